/*
 * Runnable that does one of two small jobs, chosen by taskType, casting target to the type that
 * job needs.
 */
package billing;

import m7.j4_2;

public final class BillingTask implements Runnable {
    public final int taskType;
    public final Object target;

    public BillingTask(int i, Object obj) {
        this.taskType = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            // Case 0 handles a failed setup. It resets the client's connection state to 0 and
            // clears pendingTask, then reports setupFailed to the listener. The listener is read
            // and called while holding the connection's lock.
            case 0: {
                BillingServiceConnection connection = (BillingServiceConnection) this.target;
                connection.client.connectionState = 0;
                connection.client.pendingTask = null;
                BillingResult result = BillingResponses.setupFailed;
                synchronized (connection.lock) {
                    BillingSetupListener listener = connection.listener;
                    if (listener != null) {
                        listener.onBillingSetupFinished(result);
                    }
                    return;
                }
            }
            // Any other taskType copies field j into field e of the j4_2 target.
            default: {
                j4_2 item = (j4_2) this.target;
                item.e = item.j;
                return;
            }
        }
    }
}
