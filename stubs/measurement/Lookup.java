// Stand-in for a GMS measurement flag supplier interface.
package measurement;

public interface Lookup {
    Object createSharedConfig();
}
