// Stand-in for an R8-merged library interface (destroy).
package platform;

public interface Platform {
    void destroy(Object obj);
}
