/*
 * Single-method callback that receives a float progress value.
 */
package photo.crop.callback;

public interface ProgressCallback {
    void onProgress(float progress);
}
