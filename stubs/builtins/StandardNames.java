// Stand-in for the Kotlin compiler's StandardNames.
package builtins;

import names.FqName;

public final class StandardNames {
    private StandardNames() {}

    public static final class FqNames {
        private FqNames() {}

        public static final FqName extensionFunctionType = new FqName("kotlin.ExtensionFunctionType");
        public static final FqName parameterName = new FqName("kotlin.ParameterName");
    }
}
