/*
 * Asks whether an item may be downloaded, and reports when it completes.
 */
package app.dialog.unlock;

import com.elmerio.photoeditor.download.Downloadable;

public interface DownloadListener {
    boolean canDownload(Downloadable downloadable);

    void onDownloadCompleted(Downloadable downloadable);
}
