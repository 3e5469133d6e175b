// Stand-in for an R8-merged library interface (ConfigProvider).
package ads;

public interface ConfigProvider {
    void flush();
}
