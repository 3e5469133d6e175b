// Stands in for a Google Mobile Ads internal: the frame wrapping a native ad's view.
package q5;

import android.content.Context;
import android.widget.FrameLayout;

public class h_2 extends FrameLayout {

    public h_2(Context context) {
        super(context);
    }
}
