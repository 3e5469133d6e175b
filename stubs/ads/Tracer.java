// Stand-in for an R8-merged library interface (Tracer).
package ads;

public interface Tracer {
    void logWarning(Throwable t, String message, float f);
}
