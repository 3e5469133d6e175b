/*
 * Plain JUnit tests, with no Android runtime, of TypeUtils' Kotlin type helpers and of how it
 * picks a reflective caller for a property accessor. Types and descriptors are built by hand from
 * one BuiltIns: function types from a receiver, parameters and a result, and annotated types for
 * the JVM name. Accessor objects wrap the Holder class, and the Caller that is chosen really
 * invokes its getter or field.
 */
package app.kotlin.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import annotations.Annotations;
import annotations.BuiltInAnnotationDescriptor;
import annotations.CompositeAnnotations;
import builtins.BuiltIns;
import builtins.StandardNames;
import calls.Caller;
import calls.CallerImpl;
import calls.NoCaller;
import constants.StringValue;
import descriptors.ClassDescriptor;
import descriptors.PropertyDescriptor;
import descriptors.Visibilities;
import fragment.util.KotlinType;
import fragment.util.KotlinTypeFactory;
import fragment.util.SimpleType;
import fragment.util.TypeProjection;
import functions.FunctionClassKind;
import names.Name;
import properties.DeclarationContainer;
import properties.FunctionSignature;
import properties.KPropertyImpl;
import properties.KotlinReflectionInternalError;
import properties.PropertyAccessorSignature;
import proto.Signatures;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.UInt;

import org.junit.Test;

/** TypeUtils' Kotlin function-type helpers and its choice of property accessor caller. */
public class FunctionTypesAndAccessorsTest {
    /**
     * One BuiltIns supplies every class that the types below are built from.
     */
    private final BuiltIns builtIns = new BuiltIns();

    /**
     * A non-null type of the named built-in class, carrying the given annotations and no type
     * arguments.
     */
    private KotlinType type(String name, Annotations annotations) {
        return KotlinTypeFactory.simpleNotNullType(annotations, builtIns.getBuiltInClassByName(name), Collections.emptyList());
    }

    /**
     * The projections come as List<?>, so each one is cast before its type is read.
     */
    private static List<KotlinType> types(List<?> projections) {
        List<KotlinType> types = new ArrayList<>();
        for (Object projection : projections) {
            types.add(((TypeProjection) projection).getType());
        }
        return types;
    }

    @Test
    public void replacingWithoutBit4LeavesTheUpperBoundAlone() {
        KotlinType string = type("String", Annotations.Companion.EMPTY);
        // Flags 3 set only the 1 and 2 bits, so the bit worth 4 is clear and the same instance
        // comes back.
        assertSame(string, TypeUtils.copyKotlinTypeWithArguments(string, null, null, 3));
    }

    @Test
    public void functionTypesCountReceiverAndParameters() {
        KotlinType receiver = type("String", Annotations.Companion.EMPTY);
        KotlinType a = type("Int", Annotations.Companion.EMPTY);
        KotlinType b = type("Long", Annotations.Companion.EMPTY);
        KotlinType result = type("Unit", Annotations.Companion.EMPTY);

        // A receiver plus two parameters makes three inputs, hence Function3; the result is not
        // counted.
        SimpleType extension = TypeUtils.createFunctionType(builtIns, Annotations.Companion.EMPTY, receiver, new ArrayList<>(Arrays.asList(a, b)), result, false);
        assertEquals("Function3", extension.getConstructor().getDeclarationDescriptor().getName().asString());
        assertTrue(TypeUtils.isFunctionType(extension));
        assertFalse(TypeUtils.isSuspendFunctionType(extension));
        assertSame(receiver, TypeUtils.getExtensionReceiverType(extension));
        assertEquals(Arrays.asList(a, b), types(TypeUtils.getValueParameters(extension)));

        // One parameter, no receiver and the suspend flag give a SuspendFunction kind.
        SimpleType suspend = TypeUtils.createFunctionType(builtIns, Annotations.Companion.EMPTY, null, new ArrayList<>(Collections.singletonList(a)), result, true);
        assertEquals(FunctionClassKind.SuspendFunction, TypeUtils.getFunctionClassKind(suspend.getConstructor().getDeclarationDescriptor()));
        assertTrue(TypeUtils.isSuspendFunctionType(suspend));
        // Without a receiver, the extension receiver type is null.
        assertNull(TypeUtils.getExtensionReceiverType(suspend));
        assertEquals(Collections.singletonList(a), types(TypeUtils.getValueParameters(suspend)));

        // A plain String type is not a function type.
        assertFalse(TypeUtils.isFunctionType(receiver));
    }

    @Test
    public void extractJvmNameTakesAValidParameterName() {
        // A simple name is returned as a Name, while a dotted name or a missing annotation gives
        // null.
        assertEquals(Name.identifier("count"), TypeUtils.extractJvmName(type("Int", named("count"))));
        assertNull(TypeUtils.extractJvmName(type("Int", named("a.b"))));
        assertNull(TypeUtils.extractJvmName(type("Int", Annotations.Companion.EMPTY)));
    }

    private Annotations named(String name) {
        // A single parameterName annotation whose "name" argument is the given string.
        return new CompositeAnnotations(Collections.singletonList(new BuiltInAnnotationDescriptor(builtIns,
                StandardNames.FqNames.parameterName, Collections.singletonMap(Name.identifier("name"), new StringValue(name)))));
    }

    /**
     * Public, so reflection can reach both the getter and the field; value starts at 5.
     */
    public static class Holder {
        public int value = 5;

        public int getValue() {
            return value;
        }
    }

    /**
     * An accessor for a public Int property "value" of Holder, with the given signature string,
     * JVM signature and optional bound receiver.
     */
    private KPropertyImpl.Accessor accessor(String signature, PropertyAccessorSignature jvmSignature, Object boundReceiver) {
        PropertyDescriptor descriptor = new PropertyDescriptor(null, Name.identifier("value"), type("Int", Annotations.Companion.EMPTY), Visibilities.PUBLIC);
        descriptor.jvmSignature = jvmSignature;
        return new KPropertyImpl.Accessor(new KPropertyImpl(new DeclarationContainer(Holder.class), signature, descriptor, boundReceiver));
    }

    @Test
    public void propertyAccessorPicksMethodFieldOrNoCaller() throws Exception {
        Holder holder = new Holder();
        // The name table holds index 0 "getValue" and index 1 "()I", which JvmMethodSignature(0,
        // 1) refers to.
        Signatures.NameResolver names = new Signatures.NameResolver("getValue", "()I");
        PropertyAccessorSignature withGetter = new PropertyAccessorSignature.MethodAndField(
                new Signatures.JvmPropertySignature(4, new Signatures.JvmMethodSignature(0, 1), null), names);

        // The "<v#0>" signature yields the NoCaller singleton even though a getter is present.
        assertSame(NoCaller.INSTANCE, TypeUtils.createPropertyAccessor(accessor("<v#0>", withGetter, null), true));

        // Unbound, so call takes the receiver as its argument.
        Caller getter = TypeUtils.createPropertyAccessor(accessor("value", withGetter, null), true);
        assertTrue(getter instanceof CallerImpl.Method.Instance);
        assertEquals(5, getter.call(holder));
        // Bound to holder, so call takes no arguments.
        Caller bound = TypeUtils.createPropertyAccessor(accessor("value", withGetter, holder), true);
        assertTrue(bound instanceof CallerImpl.Method.InstanceBound);
        assertEquals(5, bound.call());

        // without the setter bit the backing field is used
        Caller setter = TypeUtils.createPropertyAccessor(accessor("value", withGetter, null), false);
        assertTrue(setter instanceof CallerImpl.FieldCaller);
        // The field caller writes straight into the field, turning 5 into 7.
        setter.call(holder, 7);
        assertEquals(7, holder.value);

        PropertyAccessorSignature javaGetterOnly = new PropertyAccessorSignature.JavaMethodOnly(Holder.class.getMethod("getValue"), null);
        // A Java getter with no setter method fails when a setter is requested.
        assertTrue(assertThrows(KotlinReflectionInternalError.class, () -> TypeUtils.createPropertyAccessor(accessor("value", javaGetterOnly, null), false))
                .getMessage().startsWith("No source found for setter of Java method property"));

        PropertyAccessorSignature accessors = new PropertyAccessorSignature.Accessors(
                new FunctionSignature.KotlinFunction(new FunctionSignature.MethodSignature("getValue", "()I")), null);
        // holder.value is 7 from the earlier field write, so the Kotlin getter returns 7.
        assertEquals(7, TypeUtils.createPropertyAccessor(accessor("value", accessors, holder), true).call());
        // The message includes the property rendered as "val value: Int".
        assertEquals("No setter found for property val value: Int",
                assertThrows(KotlinReflectionInternalError.class, () -> TypeUtils.createPropertyAccessor(accessor("value", accessors, null), false)).getMessage());

        // an inline class's internal underlying value is read through the class's unbox method
        ClassDescriptor uInt = new ClassDescriptor(null, Name.identifier("UInt"));
        uInt.inlineClass = UInt.class;
        PropertyDescriptor data = new PropertyDescriptor(uInt, Name.identifier("data"), type("Int", Annotations.Companion.EMPTY), Visibilities.INTERNAL);
        // This signature has neither getter nor field, so the caller must come from the inline
        // class itself.
        data.jvmSignature = new PropertyAccessorSignature.MethodAndField(new Signatures.JvmPropertySignature(0, null, null), names);
        Caller unbox = TypeUtils.createPropertyAccessor(new KPropertyImpl.Accessor(new KPropertyImpl(new DeclarationContainer(UInt.class), "data", data, null)), true);
        // box-impl wraps 250 in a UInt, and the unbox caller returns the underlying 250.
        assertEquals(250, unbox.call(UInt.class.getMethod("box-impl", int.class).invoke(null, 250)));
    }
}
