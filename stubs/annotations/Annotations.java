// Stand-in for the Kotlin compiler's Annotations: a list of annotation descriptors searched by name.
package annotations;

import java.util.Collections;
import names.FqName;

public interface Annotations extends Iterable<AnnotationDescriptor> {
    default AnnotationDescriptor findAnnotation(FqName fqName) {
        for (AnnotationDescriptor annotation : this) {
            // A null getFqName() throws here; the compiler's null-safe comparison skips it.
            if (annotation.getFqName().equals(fqName)) {
                return annotation;
            }
        }
        return null;
    }

    default boolean hasAnnotation(FqName fqName) {
        return findAnnotation(fqName) != null;
    }

    final class Companion {
        private Companion() {}

        public static final Annotations EMPTY = new CompositeAnnotations(Collections.emptyList());
    }
}
