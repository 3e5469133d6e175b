// Stand-in for the Kotlin compiler's FunctionClassKind: a package, a class-name prefix and a decimal arity.
package functions;

import names.FqName;

public enum FunctionClassKind {
    Function("kotlin", "Function"),
    SuspendFunction("kotlin.coroutines", "SuspendFunction"),
    KFunction("kotlin.reflect", "KFunction"),
    KSuspendFunction("kotlin.reflect", "KSuspendFunction");

    public static final Companion Companion = new Companion();

    public final FqName packageFqName;
    public final String classNamePrefix;

    FunctionClassKind(String packageFqName, String classNamePrefix) {
        this.packageFqName = new FqName(packageFqName);
        this.classNamePrefix = classNamePrefix;
    }

    public static final class Companion {
        private Companion() {}

        public KindWithArity parseClassName(String className, FqName packageFqName) {
            for (FunctionClassKind kind : FunctionClassKind.values()) {
                if (kind.packageFqName.equals(packageFqName) && className.startsWith(kind.classNamePrefix)) {
                    String digits = className.substring(kind.classNamePrefix.length());
                    // Ten or more digits give null here, though the compiler accepts any digit
                    // run; nine digits cap the arity at 999999999, within Integer.parseInt's
                    // range.
                    if (!digits.isEmpty() && digits.chars().allMatch(c -> c >= '0' && c <= '9') && digits.length() < 10) {
                        return new KindWithArity(kind, Integer.parseInt(digits));
                    }
                }
            }
            return null;
        }

        public static final class KindWithArity {
            public final FunctionClassKind kind;
            public final int arity;

            public KindWithArity(FunctionClassKind kind, int arity) {
                this.kind = kind;
                this.arity = arity;
            }
        }
    }
}
