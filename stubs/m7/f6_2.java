// Stands in for Play-services measurement's app metadata: a is the package name, v the consent string.
package m7;

public class f6_2 {

    public String a;
    public String v;
}
