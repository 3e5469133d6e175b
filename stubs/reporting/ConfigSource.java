// Stand-in for a GMS measurement flag supplier interface.
package reporting;

public interface ConfigSource {
    Object createSharedConfig();
}
