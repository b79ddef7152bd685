/*
 * Single-method callback that is handed one ProcessMessage per call.
 */
package app.cutout.edit;

public interface CutoutActionCallback {
    void onAction(ProcessMessage processMessage);
}
