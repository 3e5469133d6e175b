// Stand-in for the Kotlin compiler's ConstantValue.
package constants;

public class ConstantValue {
    public final Object value;

    public ConstantValue(Object value) {
        this.value = value;
    }
}
