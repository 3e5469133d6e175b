// Stands in for shaded Guava's CharMatcher; e is the matcher that matches nothing (no trimming).
package f7;

public final class rb_2 {

    public static final rb_2 e = new rb_2();
}
