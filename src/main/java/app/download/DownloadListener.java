/*
 * Callbacks for one downloadable's lifecycle: just before it starts, on each progress update as an
 * int, and at finish with a success flag.
 */
package app.download;

import com.elmerio.photoeditor.download.Downloadable;

public interface DownloadListener {
    void onDownloadWillStart(Downloadable downloadable);

    void onDownloadProgressUpdate(Downloadable downloadable, int progress);

    void onDownloadFinish(Downloadable downloadable, boolean success);

}
