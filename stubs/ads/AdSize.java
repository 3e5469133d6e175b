// Stand-in for GMS AdSize: a width and height, FLUID being -3 by -4.
package ads;

public final class AdSize {
    public static final AdSize FLUID = new AdSize(-3, -4);

    private final int width;
    private final int height;

    /**
     * Unlike the GMS AdSize, which throws for a negative width other than -1 or -3, this stub
     * accepts any size.
     */
    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public boolean isFluid() {
        return width == -3 && height == -4;
    }
}
