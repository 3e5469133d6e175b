/*
 * Mutable holder for one string. toString returns the stored value itself, which may be null.
 */
package billing;

public final class TextValue {

    public String value;

    public TextValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
