// Stands in for kotlinx.coroutines.CompletableDeferred under its obfuscated name.
package qf;

public interface n_2<T> {

    /** complete(value): the first completion wins, a later one returns false. */
    boolean R(T value);
}
