package com.lorlanex.android.tiku.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The background executor of a question screen: made when the screen starts, shut down when it
 * ends.
 */
public class TaskExecutor {

    private static TaskExecutor instance;

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static synchronized void init() {
        if (instance == null || instance.executor.isShutdown()) {
            instance = new TaskExecutor();
        }
    }

    public static synchronized TaskExecutor getInstance() {
        init();
        return instance;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }

    public void shutdown() {
        executor.shutdown();
    }
}
