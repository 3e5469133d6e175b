/*
 * Abstract contract with a readiness query and a dispatch method taking a j_2.
 */
package billing;

import billing.j_2;

public abstract class BillingCallback {

    public abstract boolean isReady();

    public abstract void dispatch(j_2 listener);
}
