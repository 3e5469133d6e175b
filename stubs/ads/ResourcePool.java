// Stand-in for an R8-merged library interface (ResourcePool).
package ads;

public interface ResourcePool {
    void release(Object obj);
}
