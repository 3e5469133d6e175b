// Stand-in for kotlin-reflect's KotlinReflectionInternalError.
package properties;

public class KotlinReflectionInternalError extends Error {
    public KotlinReflectionInternalError(String message) {
        super(message);
    }
}
