// Stand-in for kotlin-reflect's KDeclarationContainerImpl: finds methods of its class by name and JVM descriptor.
package properties;

import java.lang.reflect.Method;
import kotlin.text.Regex;

public class DeclarationContainer {
    public static final Regex localPropertySignature = new Regex("<v#(\\d+)>");

    public final Class<?> jClass;

    public DeclarationContainer(Class<?> jClass) {
        this.jClass = jClass;
    }

    public Method findMethodBySignature(String name, String desc) {
        // Only jClass's own declared methods are searched; kotlin-reflect's lookup also tries
        // superclasses and interfaces.
        for (Method method : jClass.getDeclaredMethods()) {
            if (method.getName().equals(name) && desc.equals(descriptor(method))) {
                return method;
            }
        }
        return null;
    }

    private static String descriptor(Method method) {
        StringBuilder sb = new StringBuilder("(");
        for (Class<?> type : method.getParameterTypes()) {
            sb.append(descriptor(type));
        }
        return sb.append(')').append(descriptor(method.getReturnType())).toString();
    }

    private static String descriptor(Class<?> type) {
        if (type.isArray()) {
            return type.getName().replace('.', '/');
        }
        if (type.isPrimitive()) {
            return String.valueOf("ZBCSIJFDV".charAt(java.util.Arrays.asList(boolean.class, byte.class, char.class, short.class,
                    int.class, long.class, float.class, double.class, void.class).indexOf(type)));
        }
        return "L" + type.getName().replace('.', '/') + ";";
    }
}
