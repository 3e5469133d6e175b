// Stands in for a Google Mobile Ads internal: the native-ad view renderer/controller (plain fields).
package z6;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.concurrent.Executor;

public class yv0 {

    public Reporter a;
    public AdInfo b;
    public Flags c;
    public kv0 d;
    public Executor h;
    public nt i;
    public iv0 j;

    /** Places a template view in one corner: 0 top left, 1 top right, 2 bottom right, 3 bottom left. */
    public static void b(RelativeLayout.LayoutParams params, int position) {
        params.addRule(position == 2 || position == 3
                ? RelativeLayout.ALIGN_PARENT_BOTTOM : RelativeLayout.ALIGN_PARENT_TOP);
        params.addRule(position == 1 || position == 2
                ? RelativeLayout.ALIGN_PARENT_RIGHT : RelativeLayout.ALIGN_PARENT_LEFT);
    }

    /** The stand-in has no media view to place, so this always fails. */
    public boolean c(ViewGroup container, boolean media) {
        return false;
    }

    /** Reports which ad format was rendered and whether a media slot was found. */
    public static class Reporter {

        public void t0(View adView, String format, boolean hasMediaSlot) {
        }
    }

    public static class AdInfo {

        public View f;
    }

    public static class Flags {

        public boolean e;
        public boolean d;

        public boolean e() {
            return e;
        }

        public boolean d() {
            return d;
        }
    }
}
