// Stand-in for kotlinx.coroutines' SystemProps holder (read to run its class init).
package system;

public final class SystemProps {
    private SystemProps() {}

    public static int value = Runtime.getRuntime().availableProcessors();
}
