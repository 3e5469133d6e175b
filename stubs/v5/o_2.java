// Stands in for Google Mobile Ads' client singletons: d.c reads a flag's value.
package v5;

import z6.er;

public final class o_2 {

    public static final o_2 d = new o_2();

    public final Flags c = new Flags();

    public static final class Flags {

        public Object a(er flag) {
            return flag.value;
        }
    }
}
