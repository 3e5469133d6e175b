/*
 * Single-method callback that takes no arguments and returns nothing.
 */
package billing;

public interface CompletionListener {

    void onComplete();
}
