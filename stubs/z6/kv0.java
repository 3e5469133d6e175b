// Stands in for a Google Mobile Ads internal: a native ad's assets (plain fields, e() is its format).
package z6;

import android.view.View;

public class kv0 {

    public int format;
    public View m;
    public View d;
    public rt c;
    public wd0 j;

    public int e() {
        return format;
    }

    public wd0 j() {
        return j;
    }
}
