// Stand-in for the Kotlin compiler's DynamicType (a flexible type).
package types;

import fragment.util.FlexibleType;
import fragment.util.SimpleType;

public class DynamicType extends FlexibleType {
    public DynamicType(SimpleType lowerBound, SimpleType upperBound) {
        super(lowerBound, upperBound);
    }

    @Override
    public String toString() {
        return "dynamic";
    }
}
