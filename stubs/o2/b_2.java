// Stands in for the obfuscated colour helper of the styled-dialog library NotificationHelper's dialogs came from.
package o2;

import android.content.Context;
import android.content.res.ColorStateList;

public class b_2 {

    /** The colour list a dialog's button text takes from one colour. */
    public static ColorStateList b(Context context, int color) {
        return ColorStateList.valueOf(color);
    }
}
