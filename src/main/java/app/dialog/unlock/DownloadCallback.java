/*
 * Notifies a caller when a download starts and as its state changes, for each downloadable item.
 */
package app.dialog.unlock;

import com.elmerio.photoeditor.download.Downloadable;

public interface DownloadCallback {
    void onDownloadProgress(Downloadable downloadable, DownloadState downloadState);

    void onDownloadStarted(Downloadable downloadable);
}
