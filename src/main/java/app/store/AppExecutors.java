package app.store;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * The SDK's threads: a serial executor for session and config work, one for database writes, and
 * a small pool for work that may run side by side (init, advertising id).
 */
public final class AppExecutors {
    public static final AppExecutors instance = new AppExecutors();

    private final ExecutorService serial = Executors.newSingleThreadExecutor(daemon("optimizer-serial"));
    private final ExecutorService db = Executors.newSingleThreadExecutor(daemon("optimizer-db"));
    private final ScheduledExecutorService concurrent = Executors.newScheduledThreadPool(2, daemon("optimizer-pool"));

    public static AppExecutors getInstance() {
        return instance;
    }

    public void postToSerial(Runnable task) {
        serial.execute(task);
    }

    public void postToDb(Runnable task) {
        db.execute(task);
    }

    public static void post(Runnable task) {
        instance.concurrent.execute(task);
    }

    public static void scheduleConcurrent(Runnable task, long delayMillis) {
        instance.concurrent.schedule(task, delayMillis, TimeUnit.MILLISECONDS);
    }

    private static ThreadFactory daemon(String name) {
        return runnable -> {
            Thread thread = new Thread(runnable, name);
            thread.setDaemon(true);
            return thread;
        };
    }
}
