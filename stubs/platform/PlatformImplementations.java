// Stand-in for Kotlin's PlatformImplementations (addSuppressed).
package platform;

public class PlatformImplementations {
    public static final PlatformImplementations INSTANCE = new PlatformImplementations();

    public void addSuppressed(Throwable cause, Throwable exception) {
        cause.addSuppressed(exception);
    }
}
