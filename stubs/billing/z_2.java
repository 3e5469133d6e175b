// Stands in for a Play-services cloud-messaging runnable queued once its Messenger connection is up.
package billing;

public final class z_2 implements Runnable {

    public final int kind;
    public final Object target;

    public z_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /** Nothing in this project queues cloud-messaging requests, so there is nothing to send. */
    @Override
    public void run() {
    }
}
