// Stands in for kotlin.coroutines.Continuation under its obfuscated name; Kotlin callers pass a bridge.
package vc;

import kotlin.coroutines.Continuation;

public interface c_2<T> extends Continuation<T> {
}
