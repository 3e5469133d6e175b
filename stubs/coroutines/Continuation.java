// Stand-in for kotlin.coroutines.Continuation.
package coroutines;

public interface Continuation<T> {
}
