/*
 * Dagger factory with no inputs: each get() calls CommunityModule.provideEditSaveConfig, receives
 * a fresh CommunityFlurryData, and throws a NullPointerException if the module ever returns null.
 */
package app.di;

import app.community.flurry.CommunityFlurryData;

public final class SaveConfigFactory implements dagger.internal.Factory {
    public final CommunityModule module;

    public SaveConfigFactory(CommunityModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        CommunityFlurryData instance = module.provideEditSaveConfig();
        dagger.internal.Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
        return instance;
    }
}
