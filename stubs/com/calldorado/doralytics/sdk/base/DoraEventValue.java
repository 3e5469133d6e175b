// Stands in for the Doralytics SDK's numeric event value.
package com.calldorado.doralytics.sdk.base;

public final class DoraEventValue {

    public final long value;

    public DoraEventValue(long value) {
        this.value = value;
    }
}
