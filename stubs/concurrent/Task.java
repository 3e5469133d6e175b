// Stand-in for OkHttp's okhttp3.internal.concurrent.Task.
package concurrent;

public abstract class Task {
    public final String name;
    public final boolean cancelable;

    public Task(String name, boolean cancelable) {
        this.name = name;
        this.cancelable = cancelable;
    }

    /** Runs once; returns the delay in nanoseconds before the next run, or -1 for none. */
    public abstract long runOnce();
}
