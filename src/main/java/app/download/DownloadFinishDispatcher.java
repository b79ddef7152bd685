/*
 * Hands a listener the finish event for the downloadable reached through the write task's owner
 * chain, with success passed as false on every call.
 */
package app.download;

/**
 * Forwards a finish event for the downloadable reached through writeTask.outer.owner.
 */
public final class DownloadFinishDispatcher implements DownloadFinishSource {
    public final DownloadWriteTask writeTask;

    public DownloadFinishDispatcher(DownloadWriteTask writeTask) {
        this.writeTask = writeTask;
    }

    @Override
    public void dispatchFinish(DownloadListener listener) {
        // A null listener is skipped, so callers may pass none without a check.
        if (listener != null) {
            listener.onDownloadFinish(writeTask.outer.owner.downloadable, false);
        }
    }
}
