/*
 * A process-wide singleton holding a cached thread pool for background work and an Executor that
 * posts to the main looper.
 */
package util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** One background executor and the main thread's executor. */
public final class ThreadPool {
    private static final ThreadPool INSTANCE = new ThreadPool();
    private final ExecutorService background = Executors.newCachedThreadPool();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static ThreadPool getInstance() {
        return INSTANCE;
    }

    public Executor background() {
        return background;
    }

    public Executor mainThread() {
        // Each execute call posts the Runnable to the main thread's queue, even when it is called
        // from the main thread.
        return main::post;
    }
}
