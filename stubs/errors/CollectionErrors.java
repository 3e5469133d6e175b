// Stand-in for Kotlin's throwIndexOverflow.
package errors;

public final class CollectionErrors {
    private CollectionErrors() {}

    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }
}
