// Stand-in for GMS AdSizeParcel: built from the first of the requested sizes.
package adview;

import ads.AdSize;
import android.content.Context;

public final class AdSizeConfig {
    public final boolean isFluid;
    public final int width;
    public final int height;

    public AdSizeConfig(Context context, AdSize[] sizes) {
        AdSize first = sizes[0];
        this.isFluid = first.isFluid();
        this.width = first.getWidth();
        this.height = first.getHeight();
    }
}
