/*
 * Wraps a Runnable together with an optional delay in milliseconds, which defaults to 0 when not
 * given.
 */
package refresh.layout.util;

public class DelayedRunnable implements Runnable {
    public Runnable task = null;
    public long delayMillis;

    public DelayedRunnable(Runnable r) {
        this.task = r;
    }

    public DelayedRunnable(Runnable r, long delay) {
        this.task = r;
        this.delayMillis = delay;
    }

    // Runs the wrapped task at most once
    @Override
    public void run() {
        try {
            if (this.task != null) {
                this.task.run();
                // Clearing task after a normal run makes later calls do nothing. If the task
                // throws, it stays set and the exception is only printed.
                this.task = null;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
