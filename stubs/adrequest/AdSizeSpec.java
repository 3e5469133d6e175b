// Stand-in for a GMS ad request size (width, height, fluid).
package adrequest;

public final class AdSizeSpec {
    public final int width;
    public final int height;
    public final boolean isFluid;

    public AdSizeSpec(int width, int height, boolean isFluid) {
        this.width = width;
        this.height = height;
        this.isFluid = isFluid;
    }
}
