// Stands in for a shaded Guava class whose static field StringSplitter.create reads for class initialisation.
package f7;

public final class ng_2 {

    public static int a;
}
