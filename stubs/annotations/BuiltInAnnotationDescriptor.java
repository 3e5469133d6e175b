// Stand-in for the Kotlin compiler's BuiltInAnnotationDescriptor: holds its name and arguments.
package annotations;

import builtins.BuiltIns;
import constants.ConstantValue;
import java.util.Map;
import names.FqName;
import names.Name;

public class BuiltInAnnotationDescriptor implements AnnotationDescriptor {
    /**
     * builtIns goes unread here; the compiler's class looks up the annotation's type through it.
     */
    private final BuiltIns builtIns;
    private final FqName fqName;
    private final Map<Name, ConstantValue> allValueArguments;

    public BuiltInAnnotationDescriptor(BuiltIns builtIns, FqName fqName, Map<Name, ConstantValue> allValueArguments) {
        this.builtIns = builtIns;
        this.fqName = fqName;
        this.allValueArguments = allValueArguments;
    }

    @Override
    public FqName getFqName() {
        return fqName;
    }

    @Override
    public Map<Name, ConstantValue> getAllValueArguments() {
        return allValueArguments;
    }

    @Override
    public String toString() {
        return "@" + fqName;
    }
}
