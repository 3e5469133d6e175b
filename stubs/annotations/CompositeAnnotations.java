// Stand-in for the Kotlin compiler's AnnotationsImpl: holds a list of annotation descriptors.
package annotations;

import java.util.Iterator;
import java.util.List;

public class CompositeAnnotations implements Annotations {
    private final List<AnnotationDescriptor> annotations;

    public CompositeAnnotations(List<AnnotationDescriptor> annotations) {
        this.annotations = annotations;
    }

    @Override
    public Iterator<AnnotationDescriptor> iterator() {
        return annotations.iterator();
    }

    @Override
    public String toString() {
        return annotations.toString();
    }
}
