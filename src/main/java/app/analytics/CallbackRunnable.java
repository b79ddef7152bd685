package app.analytics;

public final class CallbackRunnable implements Runnable {
    public final EventUploader.UploadTask task;

    public CallbackRunnable(EventUploader.UploadTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        EventStore.INSTANCE.deleteEvents(this.task.events);
        this.task.callback.invoke(true);
    }
}
