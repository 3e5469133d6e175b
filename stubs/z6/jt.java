// Stands in for a Google Mobile Ads internal: the view showing attribution content.
package z6;

import android.content.Context;
import android.widget.RelativeLayout;

public class jt extends RelativeLayout {

    public jt(Context context, ht content, RelativeLayout.LayoutParams params) {
        super(context);
        setLayoutParams(params);
    }
}
