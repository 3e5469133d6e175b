// Stand-in for an R8-merged library interface (Releaser).
package ads;

public interface Releaser {
    void release(Object resource);
}
