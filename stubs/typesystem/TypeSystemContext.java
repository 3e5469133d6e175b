// Stand-in for the Kotlin compiler's ClassicTypeSystemContext, its default bodies answering from the stand-in types.
package typesystem;

import capture.CapturedType;
import descriptors.ClassDescriptor;
import descriptors.ClassifierDescriptor;
import descriptors.TypeParameterDescriptor;
import fragment.util.FlexibleType;
import fragment.util.KotlinType;
import fragment.util.KotlinTypeFactory;
import fragment.util.SimpleType;
import fragment.util.TypeConstructor;
import fragment.util.TypeProjection;
import fragment.util.TypeProjectionImpl;
import fragment.util.UnwrappedType;
import fragment.util.Variance;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import lookup.DescriptorNames;
import markers.CapturedTypeConstructorMarker;
import markers.CapturedTypeMarker;
import markers.DefinitelyNotNullTypeMarker;
import markers.FlexibleTypeMarker;
import markers.KotlinTypeMarker;
import markers.ProjectionSourceMarker;
import markers.SimpleTypeMarker;
import markers.TypeArgumentListMarker;
import markers.TypeArgumentMarker;
import markers.TypeConstructorMarker;
import markers.TypeParameterMarker;
import markers.TypeVariableConstructorMarker;
import types.DefinitelyNotNullType;
import types.DynamicType;
import types.SourcedProjection;

public interface TypeSystemContext {
    boolean isCapturedType(SimpleTypeMarker simpleType);
    TypeConstructorMarker typeConstructor(KotlinTypeMarker type);
    boolean isDynamic(KotlinTypeMarker type);
    boolean isClassType(SimpleTypeMarker simpleType);
    boolean isDefinitelyNotNullType(KotlinTypeMarker type);
    boolean isIntegerLiteralType(SimpleTypeMarker simpleType);
    UnwrappedType unwrapType(KotlinTypeMarker type);
    int parametersCount(TypeConstructorMarker typeConstructor);
    SimpleType toSimpleType(SimpleTypeMarker simpleType);
    TypeArgumentListMarker asArgumentList(SimpleTypeMarker simpleType);
    int argumentVariance(TypeArgumentMarker typeArgument);
    SimpleTypeMarker upperBoundIfFlexible(KotlinTypeMarker type);
    int argumentsCount(KotlinTypeMarker type);
    boolean isSingleClassifierType(SimpleTypeMarker simpleType);
    boolean isNullableType(KotlinTypeMarker type);
    KotlinTypeMarker makeDefinitelyNotNullOrNotNull(KotlinTypeMarker type);
    boolean identicalArguments(SimpleTypeMarker first, SimpleTypeMarker second);
    SimpleTypeMarker lowerBoundIfFlexible(KotlinTypeMarker type);
    DefinitelyNotNullType asDefinitelyNotNullType(SimpleTypeMarker simpleType);
    int parameterVariance(TypeParameterMarker typeParameter);
    boolean isError(KotlinTypeMarker type);
    CapturedTypeConstructorMarker capturedTypeConstructor(CapturedTypeMarker capturedType);
    SimpleType original(DefinitelyNotNullTypeMarker definitelyNotNullType);
    TypeParameterMarker parameterAt(TypeConstructorMarker typeConstructor, int index);
    UnwrappedType lowerType(CapturedTypeMarker capturedType);
    UnwrappedType intersectTypes(ArrayList list);
    SourcedProjection projectionOf(ProjectionSourceMarker source);
    boolean hasRecursiveBounds(TypeParameterMarker typeParameter, TypeConstructorMarker typeConstructor);
    boolean isPrimitiveType(SimpleTypeMarker simpleType);
    UnwrappedType createFlexibleType(SimpleTypeMarker lowerBound, SimpleTypeMarker upperBound);
    SimpleType asSimpleType(KotlinTypeMarker type);
    boolean areEqualTypes(TypeConstructorMarker a, TypeConstructorMarker b);
    CapturedTypeMarker asCapturedType(SimpleTypeMarker simpleType);
    CaptureStatus captureStatus(CapturedTypeMarker capturedType);
    SimpleType upperBound(FlexibleTypeMarker flexibleType);
    SimpleType lowerBound(FlexibleTypeMarker flexibleType);
    SimpleType withNullability(SimpleTypeMarker simpleType, boolean nullable);
    boolean isIntegerLiteralTypeConstructor(TypeConstructorMarker typeConstructor);
    types.TypeConstructor typeConstructorOf(SimpleTypeMarker simpleType);
    int argumentListSize(TypeArgumentListMarker argumentList);
    Set possibleIntegerTypes(SimpleTypeMarker simpleType);
    boolean isCapturedTypeInstance(CapturedTypeMarker capturedType);
    boolean isAnyConstructor(TypeConstructorMarker typeConstructor);
    boolean isProjectionNotNull(CapturedTypeMarker capturedType);
    TypeArgumentMarker argumentOfSimpleType(SimpleTypeMarker simpleType, int index);
    boolean isMarkedNullable(SimpleTypeMarker simpleType);
    boolean isStarProjection(TypeArgumentMarker typeArgument);
    TypeArgumentMarker argumentFromList(TypeArgumentListMarker argumentList, int index);
    Collection supertypes(TypeConstructorMarker typeConstructor);
    boolean isDenotable(TypeConstructorMarker typeConstructor);
    boolean isClassTypeConstructor(TypeConstructorMarker typeConstructor);
    boolean hasFlexibleNullability(KotlinTypeMarker type);
    TypeParameterDescriptor originalTypeParameter(TypeVariableConstructorMarker typeVariableConstructor);
    boolean isNothingConstructor(TypeConstructorMarker typeConstructor);
    boolean isIntersection(TypeConstructorMarker typeConstructor);
    FlexibleType asFlexibleType(KotlinTypeMarker type);
    boolean isStubSimpleType(SimpleTypeMarker simpleType);
    boolean isUnitTypeConstructor(TypeConstructorMarker typeConstructor);
    UnwrappedType getType(TypeArgumentMarker typeArgument);
    TypeArgumentMarker getArgument(KotlinTypeMarker type, int index);
    TypeProjection asTypeArgument(KotlinTypeMarker type);

    /** The default bodies; ctx is the context that forwards here, so its overrides are used for callbacks. */
    final class DefaultImpls {
        private DefaultImpls() {}

        /** A simple type's argument list: the type's arguments. */
        public static final class ArgumentList implements TypeArgumentListMarker {
            public final List<TypeProjection> arguments;

            public ArgumentList(List<TypeProjection> arguments) {
                this.arguments = arguments;
            }
        }

        private static String classifierName(TypeConstructorMarker typeConstructor) {
            ClassifierDescriptor classifier = ((TypeConstructor) typeConstructor).getDeclarationDescriptor();
            return classifier instanceof ClassDescriptor ? DescriptorNames.getFqNameUnsafe(classifier).asString() : null;
        }

        public static UnwrappedType unwrapType(TypeSystemContext ctx, KotlinTypeMarker type) {
            return ((KotlinType) type).unwrap();
        }

        public static int parametersCount(TypeSystemContext ctx, TypeConstructorMarker typeConstructor) {
            return ((TypeConstructor) typeConstructor).getParameters().size();
        }

        public static SimpleType toSimpleType(TypeSystemContext ctx, SimpleTypeMarker simpleType) {
            return (SimpleType) simpleType;
        }

        public static TypeArgumentListMarker asArgumentList(TypeSystemContext ctx, SimpleTypeMarker simpleType) {
            return new ArgumentList(((SimpleType) simpleType).getArguments());
        }

        public static int argumentVariance(TypeSystemContext ctx, TypeArgumentMarker typeArgument) {
            return ((TypeProjection) typeArgument).getProjectionKind().ordinal();
        }

        public static SimpleTypeMarker upperBoundIfFlexible(TypeSystemContext ctx, KotlinTypeMarker type) {
            FlexibleType flexible = ctx.asFlexibleType(type);
            return flexible != null ? ctx.upperBound(flexible) : ctx.asSimpleType(type);
        }

        public static int argumentsCount(TypeSystemContext ctx, KotlinTypeMarker type) {
            return ((KotlinType) type).getArguments().size();
        }

        public static boolean isSingleClassifierType(TypeSystemContext ctx, SimpleTypeMarker simpleType) {
            return !ctx.isError(simpleType) && ((SimpleType) simpleType).getConstructor().getDeclarationDescriptor() != null;
        }

        public static boolean isNullableType(TypeSystemContext ctx, KotlinTypeMarker type) {
            // Only the nullable mark decides here, unlike TypeUtils.isNullableType in the Kotlin
            // compiler, which also counts a type parameter type with a nullable upper bound as
            // nullable.
            KotlinType kotlinType = (KotlinType) type;
            FlexibleType flexible = ctx.asFlexibleType(type);
            return flexible != null ? flexible.upperBound.isMarkedNullable() : kotlinType.isMarkedNullable();
        }

        /** A type parameter's type becomes T & Any; any other type becomes its not-null form. */
        public static KotlinTypeMarker makeDefinitelyNotNullOrNotNull(TypeSystemContext ctx, KotlinTypeMarker type) {
            SimpleType simple = ctx.asSimpleType(type);
            if (simple == null) {
                return type;
            }
            if (simple instanceof DefinitelyNotNullType) {
                return simple;
            }
            return simple.getConstructor().getDeclarationDescriptor() instanceof TypeParameterDescriptor
                    ? new fragment.util.DefinitelyNotNullType(simple.makeNullableAsSpecified(false))
                    : simple.makeNullableAsSpecified(false);
        }

        public static boolean identicalArguments(TypeSystemContext ctx, SimpleTypeMarker first, SimpleTypeMarker second) {
            return ((SimpleType) first).getArguments() == ((SimpleType) second).getArguments();
        }

        public static SimpleTypeMarker lowerBoundIfFlexible(TypeSystemContext ctx, KotlinTypeMarker type) {
            FlexibleType flexible = ctx.asFlexibleType(type);
            return flexible != null ? ctx.lowerBound(flexible) : ctx.asSimpleType(type);
        }

        public static DefinitelyNotNullType asDefinitelyNotNullType(TypeSystemContext ctx, SimpleTypeMarker simpleType) {
            return simpleType instanceof DefinitelyNotNullType ? (DefinitelyNotNullType) simpleType : null;
        }

        public static int parameterVariance(TypeSystemContext ctx, TypeParameterMarker typeParameter) {
            return ((TypeParameterDescriptor) typeParameter).variance.ordinal();
        }

        /** The stand-in model has no error types. */
        public static boolean isError(TypeSystemContext ctx, KotlinTypeMarker type) {
            // Always false, whereas the Kotlin compiler's context reports true for error types.
            return false;
        }

        public static CapturedTypeConstructorMarker capturedTypeConstructor(TypeSystemContext ctx, CapturedTypeMarker capturedType) {
            return ((CapturedType) capturedType).constructor;
        }

        public static SimpleType original(TypeSystemContext ctx, DefinitelyNotNullTypeMarker definitelyNotNullType) {
            return ((DefinitelyNotNullType) definitelyNotNullType).original;
        }

        public static TypeParameterMarker parameterAt(TypeSystemContext ctx, TypeConstructorMarker typeConstructor, int index) {
            return ((TypeConstructor) typeConstructor).getParameters().get(index);
        }

        /** The lower type of a captured "in T" is T; other captured types have none. */
        public static UnwrappedType lowerType(TypeSystemContext ctx, CapturedTypeMarker capturedType) {
            TypeProjection projection = ((CapturedType) capturedType).typeProjection;
            return projection.getProjectionKind() == Variance.IN_VARIANCE ? projection.getType().unwrap() : null;
        }

        /** One type, or several equal ones, intersect to that type; the model has no intersection types. */
        public static UnwrappedType intersectTypes(TypeSystemContext ctx, ArrayList list) {
            // Throws unless all entries are equal, whereas the Kotlin compiler builds a real
            // intersection of differing types.
            if (list.isEmpty() || !list.stream().allMatch(list.get(0)::equals)) {
                throw new UnsupportedOperationException("Intersection of " + list);
            }
            return ((KotlinType) list.get(0)).unwrap();
        }

        public static SourcedProjection projectionOf(TypeSystemContext ctx, ProjectionSourceMarker source) {
            return new SourcedProjection(source);
        }

        /** True when an upper bound of the parameter refers to the given constructor. */
        public static boolean hasRecursiveBounds(TypeSystemContext ctx, TypeParameterMarker typeParameter, TypeConstructorMarker typeConstructor) {
            for (KotlinType bound : ((TypeParameterDescriptor) typeParameter).getUpperBounds()) {
                if (containsConstructor(bound, typeConstructor == null ? ((TypeParameterDescriptor) typeParameter).getTypeConstructor() : typeConstructor)) {
                    return true;
                }
            }
            return false;
        }

        private static boolean containsConstructor(KotlinType type, TypeConstructorMarker typeConstructor) {
            if (type.getConstructor().equals(typeConstructor)) {
                return true;
            }
            for (TypeProjection argument : type.getArguments()) {
                if (!argument.isStarProjection() && containsConstructor(argument.getType(), typeConstructor)) {
                    return true;
                }
            }
            return false;
        }

        public static boolean isPrimitiveType(TypeSystemContext ctx, SimpleTypeMarker simpleType) {
            String name = classifierName(((SimpleType) simpleType).getConstructor());
            return !((SimpleType) simpleType).isMarkedNullable() && name != null
                    && name.matches("kotlin\\.(Boolean|Char|Byte|Short|Int|Float|Long|Double)");
        }

        public static UnwrappedType createFlexibleType(TypeSystemContext ctx, SimpleTypeMarker lowerBound, SimpleTypeMarker upperBound) {
            return KotlinTypeFactory.flexibleType((SimpleType) lowerBound, (SimpleType) upperBound);
        }

        public static SimpleType asSimpleType(TypeSystemContext ctx, KotlinTypeMarker type) {
            UnwrappedType unwrapped = ((KotlinType) type).unwrap();
            return unwrapped instanceof SimpleType ? (SimpleType) unwrapped : null;
        }

        public static boolean areEqualTypes(TypeSystemContext ctx, TypeConstructorMarker a, TypeConstructorMarker b) {
            return a.equals(b);
        }

        public static CapturedTypeMarker asCapturedType(TypeSystemContext ctx, SimpleTypeMarker simpleType) {
            return simpleType instanceof CapturedType ? (CapturedType) simpleType : null;
        }

        public static CaptureStatus captureStatus(TypeSystemContext ctx, CapturedTypeMarker capturedType) {
            // Always FOR_SUBTYPING, whereas the Kotlin compiler returns the capture status stored
            // in the captured type.
            return CaptureStatus.FOR_SUBTYPING;
        }

        public static SimpleType upperBound(TypeSystemContext ctx, FlexibleTypeMarker flexibleType) {
            return ((FlexibleType) flexibleType).upperBound;
        }

        public static SimpleType lowerBound(TypeSystemContext ctx, FlexibleTypeMarker flexibleType) {
            return ((FlexibleType) flexibleType).lowerBound;
        }

        public static SimpleType withNullability(TypeSystemContext ctx, SimpleTypeMarker simpleType, boolean nullable) {
            return ((SimpleType) simpleType).makeNullableAsSpecified(nullable);
        }

        /** The stand-in model has no integer literal types. */
        public static boolean isIntegerLiteralTypeConstructor(TypeSystemContext ctx, TypeConstructorMarker typeConstructor) {
            // Always false, whereas the Kotlin compiler answers true for an
            // IntegerLiteralTypeConstructor.
            return false;
        }

        public static types.TypeConstructor typeConstructorOf(TypeSystemContext ctx, SimpleTypeMarker simpleType) {
            return ((SimpleType) simpleType).getConstructor();
        }

        public static int argumentListSize(TypeSystemContext ctx, TypeArgumentListMarker argumentList) {
            return ((ArgumentList) argumentList).arguments.size();
        }

        public static Set possibleIntegerTypes(TypeSystemContext ctx, SimpleTypeMarker simpleType) {
            // An empty set for every type, whereas the Kotlin compiler requires an integer literal
            // type and returns its possible types.
            return Collections.emptySet();
        }

        public static boolean isAnyConstructor(TypeSystemContext ctx, TypeConstructorMarker typeConstructor) {
            return "kotlin.Any".equals(classifierName(typeConstructor));
        }

        public static boolean isProjectionNotNull(TypeSystemContext ctx, CapturedTypeMarker capturedType) {
            // Always false, whereas the Kotlin compiler returns the flag kept in the captured
            // type.
            return false;
        }

        public static TypeArgumentMarker argumentOfSimpleType(TypeSystemContext ctx, SimpleTypeMarker simpleType, int index) {
            return ((SimpleType) simpleType).getArguments().get(index);
        }

        public static boolean isMarkedNullable(TypeSystemContext ctx, SimpleTypeMarker simpleType) {
            return ((SimpleType) simpleType).isMarkedNullable();
        }

        public static boolean isStarProjection(TypeSystemContext ctx, TypeArgumentMarker typeArgument) {
            return ((TypeProjection) typeArgument).isStarProjection();
        }

        public static TypeArgumentMarker argumentFromList(TypeSystemContext ctx, TypeArgumentListMarker argumentList, int index) {
            return ((ArgumentList) argumentList).arguments.get(index);
        }

        public static Collection supertypes(TypeSystemContext ctx, TypeConstructorMarker typeConstructor) {
            return ((TypeConstructor) typeConstructor).getSupertypes();
        }

        public static boolean isDenotable(TypeSystemContext ctx, TypeConstructorMarker typeConstructor) {
            return ((TypeConstructor) typeConstructor).isDenotable();
        }

        public static boolean isClassTypeConstructor(TypeSystemContext ctx, TypeConstructorMarker typeConstructor) {
            return ((TypeConstructor) typeConstructor).getDeclarationDescriptor() instanceof ClassDescriptor;
        }

        public static boolean hasFlexibleNullability(TypeSystemContext ctx, KotlinTypeMarker type) {
            return ctx.isMarkedNullable(ctx.lowerBoundIfFlexible(type)) != ctx.isMarkedNullable(ctx.upperBoundIfFlexible(type));
        }

        public static DynamicType asDynamicType(TypeSystemContext ctx, FlexibleTypeMarker flexibleType) {
            return flexibleType instanceof DynamicType ? (DynamicType) flexibleType : null;
        }

        /** The stand-in model has no type variables. */
        public static TypeParameterDescriptor originalTypeParameter(TypeSystemContext ctx, TypeVariableConstructorMarker typeVariableConstructor) {
            // Always null, whereas the Kotlin compiler returns the type parameter that the type
            // variable was made for.
            return null;
        }

        public static boolean isNothingConstructor(TypeSystemContext ctx, TypeConstructorMarker typeConstructor) {
            return "kotlin.Nothing".equals(classifierName(typeConstructor));
        }

        /** The stand-in model has no intersection type constructors. */
        public static boolean isIntersection(TypeSystemContext ctx, TypeConstructorMarker typeConstructor) {
            // Always false, whereas the Kotlin compiler answers true for an
            // IntersectionTypeConstructor.
            return false;
        }

        public static FlexibleType asFlexibleType(TypeSystemContext ctx, KotlinTypeMarker type) {
            UnwrappedType unwrapped = ((KotlinType) type).unwrap();
            return unwrapped instanceof FlexibleType ? (FlexibleType) unwrapped : null;
        }

        /** The stand-in model has no stub types. */
        public static boolean isStubSimpleType(TypeSystemContext ctx, SimpleTypeMarker simpleType) {
            return false;
        }

        public static boolean isUnitTypeConstructor(TypeSystemContext ctx, TypeConstructorMarker typeConstructor) {
            return "kotlin.Unit".equals(classifierName(typeConstructor));
        }

        public static UnwrappedType getType(TypeSystemContext ctx, TypeArgumentMarker typeArgument) {
            return ((TypeProjection) typeArgument).getType().unwrap();
        }

        public static TypeArgumentMarker getArgument(TypeSystemContext ctx, KotlinTypeMarker type, int index) {
            return ((KotlinType) type).getArguments().get(index);
        }

        public static TypeProjection asTypeArgument(TypeSystemContext ctx, KotlinTypeMarker type) {
            return new TypeProjectionImpl(Variance.INVARIANT, (KotlinType) type);
        }
    }
}
