// Stand-in for kotlin-reflect's JvmFunctionSignature.KotlinFunction.
package properties;

public final class FunctionSignature {
    private FunctionSignature() {}

    public static final class KotlinFunction {
        public final MethodSignature signature;

        public KotlinFunction(MethodSignature signature) {
            this.signature = signature;
        }
    }

    public static final class MethodSignature {
        public final String name;
        public final String desc;

        public MethodSignature(String name, String desc) {
            this.name = name;
            this.desc = desc;
        }
    }
}
