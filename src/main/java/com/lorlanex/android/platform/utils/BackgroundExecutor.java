package com.lorlanex.android.platform.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's pool for work off the main thread (update checks, channel reports).
 */
public final class BackgroundExecutor {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private BackgroundExecutor() {
    }

    public static ExecutorService getExecutor() {
        return EXECUTOR;
    }

    public static ExecutorService getInstance() {
        return EXECUTOR;
    }
}
