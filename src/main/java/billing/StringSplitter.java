/*
 * Holds two untyped slots whose meaning depends on the constructor used. With two capacities, both
 * slots are lists that addToLeft and addToRight fill before build passes them to dl2. create()
 * compiles the pattern [.-], rejects it if it matches the empty string, and stores a y1.a_2
 * strategy in rightItems. splitToList then drains that strategy's iterator into a list. A third
 * constructor instead stores a BillingResult and a list.
 */
package billing;

import f7.i3_2;
import f7.jf_2;
import f7.ng_2;
import f7.r1_2;
import f7.rb_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import z6.dl2;
import z6.fl2;

public final class StringSplitter {
    public final Object leftItems;
    public final Object rightItems;

    public StringSplitter(int leftCapacity, int rightCapacity) {
        final List items1;
        // A zero capacity gives the shared immutable empty list, so adding to that side throws
        // UnsupportedOperationException.
        if(leftCapacity == 0) items1 = Collections.emptyList();
        else items1 = new ArrayList(leftCapacity);
        leftItems = items1;

        final List items2;
        if(rightCapacity == 0) items2 = Collections.emptyList();
        else items2 = new ArrayList(rightCapacity);
        rightItems = items2;
    }

    public static StringSplitter create() {
        int ignored = ng_2.a;
        jf_2 regex = new jf_2(Pattern.compile("[.-]"));
        Matcher matcher = regex.a.matcher("");
        // getClass is called only to throw NullPointerException on a null value before any further
        // work.
        matcher.getClass();
        // Matching the empty string tests whether the pattern accepts zero-length input. [.-]
        // needs one character, so this branch is not taken here.
        if (matcher.matches()) {
            throw new IllegalArgumentException(i3_2.b("The pattern may not match the empty string: %s", regex));
        }
        return new StringSplitter(new y1.a_2(regex));
    }

    public StringSplitter(r1_2 strategy) {
        rb_2 itemsLeft = rb_2.e;
        rightItems = strategy;
        leftItems = itemsLeft;
    }

    public StringSplitter(BillingResult billingResBuilder, ArrayList arrayList) {
        this.leftItems = arrayList;
        this.rightItems = billingResBuilder;
    }

    public final void addToRight(fl2 item) {
        ((List)this.rightItems).add(item);
    }

    public final void addToLeft(fl2 item) {
        ((List)this.leftItems).add(item);
    }

    public final dl2 build() {
        return new dl2((List)this.leftItems, (List)this.rightItems);
    }

    public final List splitToList(CharSequence sequence) {
        sequence.getClass();
        // The strategy receives this splitter and the text and returns an iterator of pieces. Each
        // piece is cast to String, copied, and returned as an unmodifiable list.
        Iterator iterator = ((r1_2)rightItems).a(this, sequence);
        ArrayList arrayList = new ArrayList();
        while (iterator.hasNext()) arrayList.add((String)iterator.next());
        return Collections.unmodifiableList(arrayList);
    }
}
