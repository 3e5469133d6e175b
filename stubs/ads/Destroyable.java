// Stand-in for an R8-merged library interface (Destroyable).
package ads;

public interface Destroyable {
    void destroy();
}
