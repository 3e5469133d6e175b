// Stands in for Firebase Storage's OnPausedListener (not on Maven Central).
package com.google.firebase.storage;

public interface OnPausedListener<TResult> {
    void onPaused(TResult snapshot);
}
