package app.store;

import kotlin.jvm.internal.Intrinsics;

public final class ActionFactory {
    /**
     * Returns null for a null key or an unmatched type, so callers must skip null. Constructor
     * arguments are passed as platform, state, config, key, which differs from this method's
     * parameter order.
     */
    public static final BaseSettings createAction(OptimizerFeature platform, PlacementEntry key, Logger config, CachedValue state) {
        if (key != null) {
            Destination type = key.type;
            if (Intrinsics.areEqual(type, Destination.CONSTANTS.getDialog())) {
                return new DialogSettings(platform, state, config, key);
            } else if (Intrinsics.areEqual(type, Destination.CONSTANTS.getBanner())) {
                return new BannerSettings(platform, state, config, key);
            } else if (Intrinsics.areEqual(type, Destination.CONSTANTS.getToast())) {
                return new ToastSettings(platform, state, config, key);
            } else if (Intrinsics.areEqual(type, Destination.CONSTANTS.getWebView())) {
                return new WebViewSettings(platform, state, config, key);
            } else if (Intrinsics.areEqual(type, Destination.CONSTANTS.getFullScreen())) {
                return new FullScreenSettings(platform, state, config, key);
            } else if (Intrinsics.areEqual(type, Destination.CONSTANTS.getOverlay())) {
                return new OverlaySettings(platform, state, config, key);
            } else if (Intrinsics.areEqual(type, Destination.CONSTANTS.getEmbedded())) {
                return new EmbeddedSettings(platform, state, config, key);
            } else if (Intrinsics.areEqual(type, Destination.CONSTANTS.getBackground())) {
                return new BackgroundSettings(platform, state, config, key);
            } else if (Intrinsics.areEqual(type, Destination.CONSTANTS.getCustom())) {
                return new CustomSettings(platform, state, config, key);
            }
        }
        return null;
    }
}
