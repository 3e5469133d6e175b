// Stand-in for an R8-merged no-op supplier (constructed with its id).
package ads;

public final class NoOpSupplier {
    public final int id;

    public NoOpSupplier(int id) {
        this.id = id;
    }
}
