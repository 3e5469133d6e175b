// Stand-in for an R8-merged library interface (Releasable).
package ads;

public interface Releasable {
    void release();
}
