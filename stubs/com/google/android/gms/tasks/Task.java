// Stands in for Google Play services' Task (not on Maven Central): a finished result or failure whose listeners run on the main looper.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

public class Task<TResult> {

    private final TResult result;
    private final Exception exception;

    /**
     * Always finished, unlike Play services, where a task may still be pending.
     */
    public Task(TResult result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        if (exception == null) new Handler(Looper.getMainLooper()).post(() -> listener.onSuccess(result));
        return this;
    }

    public Task<TResult> addOnFailureListener(OnFailureListener listener) {
        if (exception != null) new Handler(Looper.getMainLooper()).post(() -> listener.onFailure(exception));
        return this;
    }
}
