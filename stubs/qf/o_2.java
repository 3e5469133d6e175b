// Stands in for kotlinx.coroutines' CompletableDeferredImpl under its obfuscated name; hands on to CompletableDeferred.
package qf;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;
import kotlinx.coroutines.Job;

public final class o_2<T> implements n_2<T> {

    public final CompletableDeferred<T> deferred;

    public o_2(Job parent) {
        deferred = CompletableDeferredKt.CompletableDeferred(parent);
    }

    @Override
    public boolean R(T value) {
        return deferred.complete(value);
    }

    /** await() in compiled form: the value, or COROUTINE_SUSPENDED and a later resume of the continuation. */
    public Object T(vc.c_2 continuation) {
        return deferred.await(continuation);
    }
}
