package app.download;

/**
 * Forwards a finish event for the downloadable reached through callbackHolder.outer.owner.
 */
public final class DownloadFinishDispatcher implements DownloadFinishSource {
    public final DownloadWriteTask callbackHolder;

    public DownloadFinishDispatcher(DownloadWriteTask callbackHolder) {
        this.callbackHolder = callbackHolder;
    }

    @Override
    public void dispatchFinish(DownloadListener listener) {
        if (listener != null) {
            // Always reports failure (false), and a null listener is skipped.
            listener.onDownloadFinish(callbackHolder.outer.owner.downloadable, false);
        }
    }
}
