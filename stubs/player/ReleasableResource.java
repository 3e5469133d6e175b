// Stand-in for an R8-merged releasable player resource.
package player;

public interface ReleasableResource {
    void release();
}
