// Stands in for a Google Mobile Ads internal: puts media content into a native ad's media slot.
package c5;

import android.view.ViewGroup;

import z6.ow0;

public class l_2 {

    public final ow0 a;
    public final ViewGroup b;

    public l_2(ow0 viewHolder, ViewGroup mediaSlot) {
        this.a = viewHolder;
        this.b = mediaSlot;
    }
}
