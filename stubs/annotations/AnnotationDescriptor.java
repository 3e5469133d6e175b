// Stand-in for the Kotlin compiler's AnnotationDescriptor.
package annotations;

import constants.ConstantValue;
import java.util.Map;
import names.FqName;
import names.Name;

public interface AnnotationDescriptor {
    FqName getFqName();

    Map<Name, ConstantValue> getAllValueArguments();
}
