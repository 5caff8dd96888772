/*
 * Holds one shared instance, created under a lock on first request, that exposes an
 * ExecutorService field.
 */
package app.util;

import java.util.concurrent.ExecutorService;

public class ThreadPoolManager {
    public static ThreadPoolManager instance;
    public ExecutorService executor;
    public static final Object lock = new Object();

    /**
     * Takes the lock on every call, so creation happens at most once.
     */
    public static ThreadPoolManager getInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new ThreadPoolManager();
            }
        }
        return instance;
    }

}
