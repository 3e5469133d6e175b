// Stand-in for an R8-merged library interface (ConfigProvider2).
package ads;

public interface ConfigProvider2 {
    void logThrowable(Throwable t);
}
