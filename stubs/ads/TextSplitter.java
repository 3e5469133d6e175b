// Stand-in for Guava's Splitter on one separator character.
package ads;

public final class TextSplitter {
    public final char separator;
    public final boolean omitEmptyStrings;

    public TextSplitter(char separator, boolean omitEmptyStrings) {
        this.separator = separator;
        this.omitEmptyStrings = omitEmptyStrings;
    }
}
