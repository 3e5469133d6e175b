// Stand-in for the Kotlin compiler's StringValue.
package constants;

public class StringValue extends ConstantValue {
    public StringValue(String value) {
        super(value);
    }
}
