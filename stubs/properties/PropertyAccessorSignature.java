// Stand-in for kotlin-reflect's JvmPropertySignature kinds.
package properties;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import proto.Signatures;

public abstract class PropertyAccessorSignature {
    public static final class MethodAndField extends PropertyAccessorSignature {
        public final Signatures.JvmPropertySignature signature;
        public final Signatures.NameResolver nameResolver;

        public MethodAndField(Signatures.JvmPropertySignature signature, Signatures.NameResolver nameResolver) {
            this.signature = signature;
            this.nameResolver = nameResolver;
        }
    }

    public static final class FieldOnly extends PropertyAccessorSignature {
        public final Field field;

        public FieldOnly(Field field) {
            this.field = field;
        }
    }

    public static final class JavaMethodOnly extends PropertyAccessorSignature {
        public final Method getterMethod;
        public final Method setterMethod;

        public JavaMethodOnly(Method getterMethod, Method setterMethod) {
            this.getterMethod = getterMethod;
            this.setterMethod = setterMethod;
        }
    }

    public static final class Accessors extends PropertyAccessorSignature {
        public final FunctionSignature.KotlinFunction getterSignature;
        public final FunctionSignature.KotlinFunction setterSignature;

        public Accessors(FunctionSignature.KotlinFunction getterSignature, FunctionSignature.KotlinFunction setterSignature) {
            this.getterSignature = getterSignature;
            this.setterSignature = setterSignature;
        }
    }
}
