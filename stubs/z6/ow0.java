// Stands in for a Google Mobile Ads internal: the app's native-ad view holder.
package z6;

import android.view.View;
import android.view.ViewGroup;

public interface ow0 {

    View R2(String assetId);

    View d();

    ViewGroup b();

    Object l();

    void r0(Object clickListener, View adView);

    x6.a_2 i();
}
