// Stand-in for the Kotlin compiler's KotlinClassFinder.
package binary;

import names.ClassId;

public interface ClassDataFinder {
    Result.KotlinClass findClass(ClassId classId);

    abstract class Result {
        public static final class KotlinClass extends Result {
            public final KotlinBinaryClass kotlinClass;

            public KotlinClass(KotlinBinaryClass kotlinClass) {
                this.kotlinClass = kotlinClass;
            }
        }
    }
}
