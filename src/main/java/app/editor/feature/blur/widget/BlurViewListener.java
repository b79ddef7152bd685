/*
 * Notified when blur starts, stops or is reset.
 */
package app.editor.feature.blur.widget;

public interface BlurViewListener {
    void onBlurReset();

    void onBlurStart();

    void onBlurStop();
}
