// Stands in for Google Mobile Ads' internal flag registry; each flag holds its value (read via v5.o_2).
package z6;

public final class er {

    /** Content description of attribution content. */
    public static final er H2 = new er("Ad");
    /** Whether native media content may replace the main image. */
    public static final er y7 = new er(Boolean.TRUE);
    /** Whether the app's image scale type is used. */
    public static final er E4 = new er(Boolean.TRUE);

    public final Object value;

    private er(Object value) {
        this.value = value;
    }
}
