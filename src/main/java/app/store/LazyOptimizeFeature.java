/*
 * A feature that is enabled only when the provider supplies UpdateSettings. A successful isEnabled
 * creates the StoreHolder that the other methods rely on; until then onStateChanged does nothing
 * and isSmlEnabled returns false.
 */
package app.store;

import org.jetbrains.annotations.NotNull;

public final class LazyOptimizeFeature extends OptimizerFeature implements StateSink {
    public StoreHolder helper;

    @Override
    public boolean isEnabled() {
        ComponentProvider provider = this.provider;
        UpdateSettings settings = (provider != null) ? provider.getComponent(UpdateSettings.class) : null;
        if (settings == null) {
            return false;
        }
        StoreHolder helper = new StoreHolder(settings);
        this.helper = helper;
        return true;
    }

    @Override
    public void onStateChanged(@NotNull AdResponse state) {
        if (helper != null) {
            state.flush();
        }
    }

    @Override
    public boolean isSmlEnabled() {
        StoreHolder helper = this.helper;
        if (helper != null) {
            // An unset "sml" preference reads as false.
            return ((PrefsSettings) helper.store).getPrefs().getBoolean("sml", false);
        }
        return false;
    }
}
