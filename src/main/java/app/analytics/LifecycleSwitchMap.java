/*
 * Maps each EventUploader.AppState ordinal to a fixed case number (Init 1, Background 2,
 * Foreground 3) so a switch over the state can use these numbers. An ordinal not listed here stays
 * 0.
 */
package app.analytics;

public final class LifecycleSwitchMap {
    public static final int[] $SwitchMap$app$sdk$core$analytics$EventUploader$AppState = new int[EventUploader.AppState.values().length];

    static {
        $SwitchMap$app$sdk$core$analytics$EventUploader$AppState[EventUploader.AppState.Init.ordinal()] = 1;
        $SwitchMap$app$sdk$core$analytics$EventUploader$AppState[EventUploader.AppState.Background.ordinal()] = 2;
        $SwitchMap$app$sdk$core$analytics$EventUploader$AppState[EventUploader.AppState.Foreground.ordinal()] = 3;
    }
}
