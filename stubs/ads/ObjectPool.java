// Stand-in for an R8-merged pool object (constructed with its id).
package ads;

public final class ObjectPool {
    public final int id;

    public ObjectPool(int id) {
        this.id = id;
    }
}
