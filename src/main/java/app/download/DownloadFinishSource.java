/*
 * A single-method callback type for sending a finish event to a given download listener.
 */
package app.download;

public interface DownloadFinishSource {

    void dispatchFinish(DownloadListener listener);
}
