// Stand-in for an R8-merged library interface (Logger).
package ads;

public interface Logger {
    void logError(String tag, Throwable e);
}
