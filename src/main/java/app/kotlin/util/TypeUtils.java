/*
 * Gathers unrelated helpers as static methods, plus an object with no per-instance state that
 * implements several small interfaces. The helpers fall into a few groups: index and range checks
 * with formatted messages; byte work such as XOR, concatenation and full-length comparison; a
 * bit-level audio header parser with a matching header writer; decimal system-property reading
 * with range checks; Kotlin type and function-type helpers; building reflection callers for
 * property accessors; and Android `Bundle` and view-tag helpers. The static fields and
 * `sampleRateTable` are the only shared state, and only `parseAudioHeader` reads the table. The
 * interface overrides either pass values straight through, delegate, or do nothing.
 */
package app.kotlin.util;

import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcelable;
import android.util.Size;
import android.util.SizeF;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.internal.Intrinsics;

import reflect.ReflectionHelper;
import reflect.TypeProjections;

import fragment.util.DefinitelyNotNullType;
import fragment.util.KotlinType;
import fragment.util.KotlinTypeFactory;
import fragment.util.UnwrappedType;
import fragment.util.SimpleType;
import fragment.util.FlexibleType;
import fragment.util.TypeProjection;

import config.SharedConfigHolder;

import credentials.ProviderCredentialData;

import auth.AuthCredential;
import auth.GoogleAuthCredential;
import auth.FacebookAuthCredential;
import auth.TwitterAuthCredential;
import auth.GithubAuthCredential;
import auth.PlayGamesAuthCredential;
import auth.OAuthCredential;

import binary.ClassDataFinder;
import binary.KotlinBinaryClass;

import platform.Platform;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import com.google.common.base.Strings;

import kotlin.text.CharsKt;

import app.util.SharedUtils;

import androidx.core.app.BundleCompat;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.Options;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import properties.KPropertyImpl;
import properties.AccessorResolver;
import properties.JavaPropertyAccessor;
import properties.FieldGetterFactory;
import properties.DeclarationContainer;
import properties.KotlinReflectionInternalError;
import properties.PropertySignatureMapper;
import properties.PropertyAccessorSignature;
import properties.FunctionSignature;

import calls.Caller;
import calls.CallerImpl;
import calls.InlineClassCaller;
import calls.NoCaller;

import measurement.Lookup;

import common.Preconditions;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;

import kotlin.text.Regex;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import constants.ConstantValue;
import constants.StringValue;


import builtins.BuiltIns;
import builtins.StandardNames;

import names.ClassId;
import names.FqName;
import names.FqNameUnsafe;
import names.Name;

import functions.FunctionClassKind;

import descriptors.ClassDescriptor;
import descriptors.ClassifierDescriptor;
import descriptors.PropertyDescriptor;
import descriptors.Visibilities;

import annotations.AnnotationDescriptor;
import annotations.Annotations;
import annotations.BuiltInAnnotationDescriptor;
import annotations.CompositeAnnotations;

import resolve.InlineClasses;

import lookup.DescriptorNames;

import proto.Signatures;

import ads.AudioHeader;
import ads.Releasable;
import ads.ObjectPool;
import com.google.android.exoplayer2.util.ParsableByteArray;
import ads.CharSequenceIterator;
import com.google.android.exoplayer2.util.ParsableBitArray;
import ads.Destroyable;
import ads.Factory;
import ads.Tokenizer;
import ads.Tracer;
import ads.Logger;
import ads.ResourcePool;
import ads.ConfigProvider;
import ads.ConfigProvider2;
import ads.TextSplitter;

public final class TypeUtils implements Platform, ResourceTranscoder, Factory, Lookup, Tokenizer, Tracer, Logger, ResourcePool, ConfigProvider, ConfigProvider2 {

    public static final TypeUtils defaultInstance = new TypeUtils();
    public static final TypeUtils sharedInstance = new TypeUtils();
    public static final TypeUtils emptyInstance = new TypeUtils();
    public static final ObjectPool pool = new ObjectPool(3);

    public static TypeUtils instance;

    public TypeUtils() {}

    public TypeUtils(int i) {}

    /**
     * The message is formatted only when the check fails, so callers pay nothing for
     * `String.format` on the success path. Failure throws an `Error` rather than an `Exception`,
     * so a `catch (Exception)` does not catch it.
     */
    public static void hardAssert(boolean expression, String message, Object... args) {
        if (!expression) {
            throw new AssertionError("hardAssert failed: " + String.format(message, args));
        }
    }

    /**
     * The type tests run in order on the runtime class, and each puts the token fields into fixed
     * argument positions of `ProviderCredentialData`. A subclass of several listed types takes the
     * first branch that matches. The provider id string is fixed per branch, except for the OAuth
     * branch, which uses the credential's own `providerId`.
     */
    public static ProviderCredentialData toAuthCredential(AuthCredential credential, String nonce) {
        Preconditions.checkNotNull(credential);
        if (GoogleAuthCredential.class.isAssignableFrom(credential.getClass())) {
            GoogleAuthCredential authCredential = (GoogleAuthCredential) credential;
            return new ProviderCredentialData(authCredential.idToken, authCredential.accessToken, "google.com", null, null, nonce, null, null);
        } else if (FacebookAuthCredential.class.isAssignableFrom(credential.getClass())) {
            FacebookAuthCredential authCredential = (FacebookAuthCredential) credential;
            return new ProviderCredentialData(null, authCredential.accessToken, "facebook.com", null, null, nonce, null, null);
        } else if (TwitterAuthCredential.class.isAssignableFrom(credential.getClass())) {
            TwitterAuthCredential authCredential = (TwitterAuthCredential) credential;
            return new ProviderCredentialData(null, authCredential.accessToken, "twitter.com", authCredential.secret, null, nonce, null, null);
        } else if (GithubAuthCredential.class.isAssignableFrom(credential.getClass())) {
            GithubAuthCredential authCredential = (GithubAuthCredential) credential;
            return new ProviderCredentialData(null, authCredential.accessToken, "github.com", null, null, nonce, null, null);
        } else if (PlayGamesAuthCredential.class.isAssignableFrom(credential.getClass())) {
            PlayGamesAuthCredential authCredential = (PlayGamesAuthCredential) credential;
            return new ProviderCredentialData(null, null, "playgames.google.com", null, authCredential.serverAuthCode, nonce, null, null);
        } else if (OAuthCredential.class.isAssignableFrom(credential.getClass())) {
            OAuthCredential authCredential = (OAuthCredential) credential;
            // A credential that already carries a built `cached` result returns that object as is,
            // so its other fields and the `nonce` argument are ignored.
            return authCredential.cached == null
                ? new ProviderCredentialData(authCredential.idToken, authCredential.accessToken, authCredential.providerId, authCredential.secret, null, nonce, authCredential.nonce, authCredential.serverAuthCode)
                : authCredential.cached;
        } else {
            throw new IllegalArgumentException("Unsupported credential type.");
        }
    }

    /**
     * Accepts only `0 <= index < size`. For example, index 5 with size 3 gives "index (5) must be
     * less than size (3)", and index -1 gives the negative-index message whatever the size is.
     */
    public static void checkIndex(int index, int size) {
        if (index >= 0 && index < size) {
            return;
        }
        String message;
        if (index >= 0) {
            // A negative size is reported only when the index itself is non-negative. It throws
            // `IllegalArgumentException` instead of `IndexOutOfBoundsException`.
            if (size < 0) {
                throw new IllegalArgumentException(Intrinsics.stringPlus("negative size: ", size));
            }
            message = Strings.lenientFormat("%s (%s) must be less than size (%s)", "index", index, size);
        } else {
            message = Strings.lenientFormat("%s (%s) must not be negative", "index", index);
        }
        throw new IndexOutOfBoundsException(message);
    }

    /**
     * Resizes the writer to exactly 7 bytes and fills them in. Bytes 0–3 are fixed, and `i` goes
     * big-endian into bytes 4–6. For example, `i = 0x012345` gives `0x01, 0x23, 0x45`, and any
     * bits above the low 24 are dropped. When `parseAudioHeader` reads these bytes back, bytes 2–3
     * give the 16-bit value 65535, so it takes the 24-bit size from bytes 4–6 and counts a 7-byte
     * header.
     */
    public static void writeFrameHeader(int i, ParsableByteArray writer) {
        writer.reset(7);
        byte[] header = writer.getData();
        header[0] = (byte)0xAC;
        header[1] = (byte)0x40;
        header[2] = (byte)0xFF;
        header[3] = (byte)0xFF;
        header[4] = (byte) (i >> 16 & 0xFF);
        header[5] = (byte) (i >> 8 & 0xFF);
        header[6] = (byte) (i & 0xFF);
    }

    /**
     * Builds the message for a position that may range from 0 to size inclusive. It does not check
     * that the index is actually out of range; callers call it only after their own check has
     * failed. A negative index is reported before a negative size is looked at.
     */
    public static String outOfRangeMessage(String desc, int index, int size) {
        if (index < 0) {
            return Strings.lenientFormat("%s (%s) must not be negative", new Object[]{desc, index});
        } else if (size < 0) {
            throw new IllegalArgumentException(Intrinsics.stringPlus("negative size: ", size));
        } else {
            return Strings.lenientFormat("%s (%s) must not be greater than size (%s)", new Object[]{desc, index, size});
        }
    }

    /**
     * Chooses a `Caller` that reads or writes the property. Local-property signatures get
     * `NoCaller`. Every other signature is mapped to one of four shapes (Kotlin metadata
     * method-and-field, field only, Java method only, or Kotlin accessors). Each shape resolves to
     * a method or field caller, in a bound variant when the accessor has a bound receiver. Every
     * shape except `Accessors` is then wrapped for inline-class boxing. Anything that cannot be
     * resolved throws `KotlinReflectionInternalError`.
     */
    public static final Caller createPropertyAccessor(KPropertyImpl.Accessor accessor, boolean isGetter) {
        Regex regex = DeclarationContainer.localPropertySignature;
        String signatureString = accessor.getProperty().signature;
        regex.getClass();
        Intrinsics.checkNotNullParameter(signatureString, "input");
        Caller method;

        // `matches()` needs the whole signature string to match the local-property pattern, not
        // just a part of it.
        if (regex.toPattern().matcher(signatureString).matches()) {
            method = NoCaller.INSTANCE;
        } else {
            AccessorResolver resolver = new AccessorResolver(accessor);
            JavaPropertyAccessor javaAccessor = new JavaPropertyAccessor(accessor);
            // The factory is built before the branch is chosen, but it is invoked only on the
            // paths that end up with a `Field`.
            FieldGetterFactory fieldGetterFactory = new FieldGetterFactory(accessor, isGetter, javaAccessor, resolver);
            PropertySignatureMapper mapper = PropertySignatureMapper.INSTANCE;
            PropertyDescriptor descriptor = accessor.getProperty().getDescriptor();
            mapper.getClass();
            PropertyAccessorSignature signature = PropertySignatureMapper.mapPropertySignature(descriptor);

            // In the metadata signature, bit 4 of `bitField` says a getter signature is present
            // and bit 8 says a setter is present. The getter and setter fields are read only when
            // their bit is set, so a missing accessor becomes null rather than an unset value.
            if (signature instanceof PropertyAccessorSignature.MethodAndField) {
                PropertyAccessorSignature.MethodAndField methodAndField = (PropertyAccessorSignature.MethodAndField) signature;
                Signatures.JvmPropertySignature propertySignature = methodAndField.signature;

                Signatures.JvmMethodSignature jvmMethodSignature;
                if (isGetter) {
                    jvmMethodSignature = (propertySignature.bitField & 4) == 4 ? propertySignature.getter : null;
                } else {
                    jvmMethodSignature = (propertySignature.bitField & 8) == 8 ? propertySignature.setter : null;
                }

                // The name and descriptor are stored as indexes into the metadata string table, so
                // they are resolved through `nameResolver` before the container is searched.
                Method findMethod = jvmMethodSignature != null
                    ? accessor.getProperty().container.findMethodBySignature(methodAndField.nameResolver.getString(jvmMethodSignature.name), methodAndField.nameResolver.getString(jvmMethodSignature.desc))
                    : null;

                if (findMethod != null) {
                    // An instance method is invoked on a receiver: the bound receiver when bound,
                    // otherwise the first call argument.
                    if (!Modifier.isStatic(findMethod.getModifiers())) {
                        method = accessor.isBound() ? new CallerImpl.Method.InstanceBound(findMethod, getBoundReceiver(accessor)) : new CallerImpl.Method.Instance(findMethod);
                    } else if (resolver.isJvmStaticProperty()) {
                        method = accessor.isBound() ? new CallerImpl.Method.JvmStaticObjectBound(findMethod) : new CallerImpl.Method.JvmStaticObject(findMethod);
                    } else {
                        method = accessor.isBound() ? new CallerImpl.Method.StaticBound(findMethod, getBoundReceiver(accessor)) : new CallerImpl.Method.Static(findMethod);
                    }
                } else if (InlineClasses.isUnderlyingProperty(accessor.getProperty().getDescriptor()) && Intrinsics.areEqual(accessor.getProperty().getDescriptor().getVisibility(), Visibilities.INTERNAL)) {
                    // The underlying property of an internal inline class has no accessor method,
                    // so its value is read through the inline class's unbox method instead. This
                    // needs the containing declaration to map to a Java class.
                    Class inlineClass = ReflectionHelper.toInlineClass(accessor.getProperty().getDescriptor().getContainingDeclaration());
                    if (inlineClass == null) {
                        throw new KotlinReflectionInternalError("Underlying property of inline class " + accessor.getProperty() + " should have a field");
                    }
                    Method unboxMethod = ReflectionHelper.getUnboxMethod(inlineClass, accessor.getProperty().getDescriptor());
                    method = accessor.isBound() ? new InlineClassCaller.BoundInlineCaller(unboxMethod, getBoundReceiver(accessor)) : new InlineClassCaller.UnboundInlineCaller(unboxMethod);
                } else {
                    // This is the last resort when metadata names no usable accessor: the
                    // property's backing field. If there is no field either, the property cannot
                    // be accessed.
                    Field field = (Field) accessor.getProperty().javaField.invoke();
                    if (field == null) {
                        throw new KotlinReflectionInternalError("No accessors or field is found for property " + accessor.getProperty());
                    }
                    method = fieldGetterFactory.invoke(field);
                }
            } else {
                if (signature instanceof PropertyAccessorSignature.FieldOnly) {
                    Field field = ((PropertyAccessorSignature.FieldOnly) signature).field;
                    method = fieldGetterFactory.invoke(field);
                } else if (signature instanceof PropertyAccessorSignature.JavaMethodOnly) {
                    // Java-only properties always have a getter, but may have no setter, so a
                    // missing setter is an error only when a setter caller is requested.
                    Method javaMethod;
                    if (isGetter) {
                        javaMethod = ((PropertyAccessorSignature.JavaMethodOnly) signature).getterMethod;
                    } else {
                        javaMethod = ((PropertyAccessorSignature.JavaMethodOnly) signature).setterMethod;
                        if (javaMethod == null) {
                            throw new KotlinReflectionInternalError("No source found for setter of Java method property: " + ((PropertyAccessorSignature.JavaMethodOnly) signature).getterMethod);
                        }
                    }
                    method = accessor.isBound() ? new CallerImpl.Method.InstanceBound(javaMethod, getBoundReceiver(accessor)) : new CallerImpl.Method.Instance(javaMethod);
                } else if (signature instanceof PropertyAccessorSignature.Accessors) {
                    // Here the name and descriptor are already plain strings, so no name resolver
                    // is involved. A missing method is reported instead of falling back to a
                    // field.
                    FunctionSignature.KotlinFunction accessorSignature;
                    if (isGetter) {
                        accessorSignature = ((PropertyAccessorSignature.Accessors) signature).getterSignature;
                    } else {
                        accessorSignature = ((PropertyAccessorSignature.Accessors) signature).setterSignature;
                        if (accessorSignature == null) {
                            throw new KotlinReflectionInternalError("No setter found for property " + accessor.getProperty());
                        }
                    }
                    Method findMethod = accessor.getProperty().container.findMethodBySignature(accessorSignature.signature.name, accessorSignature.signature.desc);
                    if (findMethod == null) {
                        throw new KotlinReflectionInternalError("No accessor found for property " + accessor.getProperty());
                    }
                    Modifier.isStatic(findMethod.getModifiers());
                    // accessor-only signatures are returned without the inline-class wrapping below
                    return accessor.isBound() ? new CallerImpl.Method.InstanceBound(findMethod, getBoundReceiver(accessor)) : new CallerImpl.Method.Instance(findMethod);
                } else {
                    throw new NoWhenBranchMatchedException();
                }
            }

            // The last argument is passed as `false` for every path that reaches here. Paths that
            // return early skip this wrapping.
            method = ReflectionHelper.createInlineClassAwareCaller(method, accessor.getDescriptor(), false);
        }

        return method;
    }

    /**
     * Converts key–value pairs into a `Bundle` sized to the pair count. Keys are cast to `String`,
     * so a non-string key throws `ClassCastException`, and a later pair with the same key replaces
     * the earlier value. The order of the `instanceof` tests matters. Boxed primitives are matched
     * before the general `Serializable` test, `String` falls under `CharSequence`, and `String[]`
     * is tested before `CharSequence[]`. Types that no branch accepts throw
     * `IllegalArgumentException`.
     */
    public static final Bundle bundleOf(Pair... pairs) {
        Intrinsics.checkNotNullParameter(pairs, "pairs");
        Bundle bundle = new Bundle(pairs.length);
        int length = pairs.length;
        int i = 0;
        while (i < length) {
            Pair pair = pairs[i];
            i++;
            String key = (String) pair.getFirst();
            Object value = pair.getSecond();
            // A null value is stored as a null string, so the key is present with a null value.
            if (value == null) {
                bundle.putString(key, null);
            } else if (value instanceof Boolean) {
                bundle.putBoolean(key, ((Boolean) value).booleanValue());
            } else if (value instanceof Byte) {
                bundle.putByte(key, ((Number) value).byteValue());
            } else if (value instanceof Character) {
                bundle.putChar(key, ((Character) value).charValue());
            } else if (value instanceof Double) {
                bundle.putDouble(key, ((Number) value).doubleValue());
            } else if (value instanceof Float) {
                bundle.putFloat(key, ((Number) value).floatValue());
            } else if (value instanceof Integer) {
                bundle.putInt(key, ((Number) value).intValue());
            } else if (value instanceof Long) {
                bundle.putLong(key, ((Number) value).longValue());
            } else if (value instanceof Short) {
                bundle.putShort(key, ((Number) value).shortValue());
            } else if (value instanceof Bundle) {
                bundle.putBundle(key, (Bundle) value);
            } else if (value instanceof CharSequence) {
                // This branch runs before the `Parcelable` test, so a value that is both a
                // `CharSequence` and `Parcelable` is stored as a `CharSequence`.
                bundle.putCharSequence(key, (CharSequence) value);
            } else if (value instanceof Parcelable) {
                bundle.putParcelable(key, (Parcelable) value);
            } else if (value instanceof boolean[]) {
                bundle.putBooleanArray(key, (boolean[]) value);
            } else if (value instanceof byte[]) {
                bundle.putByteArray(key, (byte[]) value);
            } else if (value instanceof char[]) {
                bundle.putCharArray(key, (char[]) value);
            } else if (value instanceof double[]) {
                bundle.putDoubleArray(key, (double[]) value);
            } else if (value instanceof float[]) {
                bundle.putFloatArray(key, (float[]) value);
            } else if (value instanceof int[]) {
                bundle.putIntArray(key, (int[]) value);
            } else if (value instanceof long[]) {
                bundle.putLongArray(key, (long[]) value);
            } else if (value instanceof short[]) {
                bundle.putShortArray(key, (short[]) value);
            } else if (value instanceof Object[]) {
                // Reference arrays are dispatched on their declared component type, not on their
                // elements. An `Object[]` holding only strings is therefore not stored as a string
                // array.
                Class componentType = value.getClass().getComponentType();
                Intrinsics.checkNotNull(componentType);
                if (Parcelable.class.isAssignableFrom(componentType)) {
                    bundle.putParcelableArray(key, (Parcelable[]) value);
                } else if (String.class.isAssignableFrom(componentType)) {
                    bundle.putStringArray(key, (String[]) value);
                } else if (CharSequence.class.isAssignableFrom(componentType)) {
                    bundle.putCharSequenceArray(key, (CharSequence[]) value);
                } else if (Serializable.class.isAssignableFrom(componentType)) {
                    // Arrays of any `Serializable` component type go in whole as one serializable
                    // value, and are not stored element by element.
                    bundle.putSerializable(key, (Serializable) value);
                } else {
                    String canonicalName = componentType.getCanonicalName();
                    throw new IllegalArgumentException("Illegal value array type " + canonicalName + " for key \"" + key + '\"');
                }
            } else if (value instanceof Serializable) {
                // Every non-null value handled by the earlier branches has already returned here.
                // This catches any remaining serializable object, and it runs before the
                // `IBinder`, `Size` and `SizeF` tests.
                bundle.putSerializable(key, (Serializable) value);
            } else if (value instanceof IBinder) {
                BundleCompat.putBinder(bundle, key, (IBinder) value);
            } else if (value instanceof Size) {
                bundle.putSize(key, (Size) value);
            } else if (value instanceof SizeF) {
                bundle.putSizeF(key, (SizeF) value);
            } else {
                String canonicalName = value.getClass().getCanonicalName();
                throw new IllegalArgumentException("Illegal value type " + canonicalName + " for key \"" + key + '\"');
            }
        }
        return bundle;
    }

    /**
     * Builds the type arguments in the order receiver (if any), then parameters, then return type,
     * and picks the `FunctionN` or suspend class whose arity counts the receiver as a parameter.
     * For example, a `String` receiver, parameter `Int` and return `Unit` give arguments `[String,
     * Int, Unit]` and the class `Function2`. A receiver also makes the type carry the
     * extension-function annotation.
     */
    public static final SimpleType createFunctionType(BuiltIns builtIns, Annotations annotations, KotlinType receiverType, ArrayList parameterTypes, KotlinType returnType, boolean suspendFunction) {
        Intrinsics.checkNotNullParameter(annotations, "annotations");
        int i = 0;
        // The capacity is exact: one slot per parameter, one for the return type, and one more
        // when there is a receiver.
        ArrayList arguments = new ArrayList(receiverType != null ? parameterTypes.size() + 1 + 1 : parameterTypes.size() + 1);
        SharedUtils.addIfNotNull(receiverType == null ? null : TypeProjections.asTypeProjection(receiverType), arguments);
        Iterator it = parameterTypes.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            int nextIndex = i + 1;
            // `i` only counts the loop steps; it wraps negative after `Integer.MAX_VALUE`
            // elements, and that case throws.
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            arguments.add(TypeProjections.asTypeProjection((KotlinType) next));
            i = nextIndex;
        }
        arguments.add(TypeProjections.asTypeProjection(returnType));
        int parameterCount = parameterTypes.size() + (receiverType != null ? 1 : 0);
        ClassDescriptor classDescriptor;
        if (suspendFunction) {
            classDescriptor = builtIns.getSuspendFunction(parameterCount);
        } else {
            classDescriptor = builtIns.getBuiltInClassByName(Intrinsics.stringPlus("Function", parameterCount));
        }
        Intrinsics.checkNotNullExpressionValue(classDescriptor, "if (isSuspendFunction) b\u2026tFunction(parameterCount)");
        if (receiverType != null) {
            FqName extensionFunctionType = StandardNames.FqNames.extensionFunctionType;
            // The annotation is added only when it is missing, so a receiver type that is already
            // marked never gets a duplicate. An empty combined list maps to the shared empty
            // annotations object.
            if (!annotations.hasAnnotation(extensionFunctionType)) {
                List combined = CollectionsKt.plus(annotations, new BuiltInAnnotationDescriptor(builtIns, extensionFunctionType, MapsKt.emptyMap()));
                annotations = combined.isEmpty() ? Annotations.Companion.EMPTY : new CompositeAnnotations(combined);
            }
        }
        return KotlinTypeFactory.simpleNotNullType(annotations, classDescriptor, arguments);
    }

    /**
     * Reads the name from the type's parameter-name annotation. It returns null when the
     * annotation is absent, when it does not have exactly one argument, when that argument is not
     * a string constant, or when the string is not a valid identifier.
     */
    public static final Name extractJvmName(KotlinType kotlinType) {
        AnnotationDescriptor annotation = kotlinType.getAnnotations().findAnnotation(StandardNames.FqNames.parameterName);
        if (annotation == null) {
            return null;
        }
        Object argument = CollectionsKt.singleOrNull(annotation.getAllValueArguments().values());
        ConstantValue constantValue = argument instanceof StringValue ? (StringValue) argument : null;
        String str;
        if (constantValue == null || (str = (String) constantValue.value) == null || !Name.isValidIdentifier(str)) {
            str = null;
        }
        if (str == null) {
            return null;
        }
        return Name.identifier(str);
    }

    /**
     * Adjusts the property's raw bound receiver to the receiver type its descriptor expects,
     * before bound callers use it.
     */
    public static final Object getBoundReceiver(KPropertyImpl.Accessor accessor) {
        Intrinsics.checkNotNullParameter(accessor, "$this$boundReceiver");
        KPropertyImpl property = accessor.getProperty();
        return ReflectionHelper.coerceToExpectedReceiverType(property.rawBoundReceiver, property.getDescriptor());
    }

    /**
     * Only class descriptors under the Kotlin package can be function classes. The fully qualified
     * name is split into its short name and parent package for parsing; for example,
     * `kotlin.Function2` becomes the short name `Function2` in package `kotlin`. Unsafe or root
     * names, and names the parser does not recognise, give null.
     */
    public static final FunctionClassKind getFunctionClassKind(ClassifierDescriptor classifierDescriptor) {
        boolean isClass = classifierDescriptor instanceof ClassDescriptor;
        FunctionClassKind kind = null;
        if (!isClass) {
            return null;
        }
        if (!BuiltIns.isUnderKotlinPackage(classifierDescriptor)) {
            return null;
        }
        FqNameUnsafe fqName = DescriptorNames.getFqNameUnsafe(classifierDescriptor);
        if (fqName.isSafe() && !fqName.isRoot()) {
            FunctionClassKind.Companion companion = FunctionClassKind.Companion;
            String className = fqName.shortName().asString();
            Intrinsics.checkNotNullExpressionValue(className, "shortName().asString()");
            FqName packageFqName = fqName.toSafe().parent();
            Intrinsics.checkNotNullExpressionValue(packageFqName, "toSafe().parent()");
            companion.getClass();
            FunctionClassKind.Companion.KindWithArity kindWithArity = FunctionClassKind.Companion.parseClassName(className, packageFqName);
            if (kindWithArity != null) {
                kind = kindWithArity.kind;
            }
        }
        return kind;
    }

    /**
     * A function type marked with the extension-function annotation carries its receiver as the
     * first type argument. Unmarked types give null.
     */
    public static final KotlinType getExtensionReceiverType(KotlinType kotlinType) {
        Intrinsics.checkNotNullParameter(kotlinType, "<this>");
        isFunctionType(kotlinType);
        if (kotlinType.getAnnotations().findAnnotation(StandardNames.FqNames.extensionFunctionType) != null) {
            return CollectionsKt.first(kotlinType.getArguments()).getType();
        }
        return null;
    }

    /**
     * Drops the last argument, which is the return type, and also drops the first argument when
     * the type is an extension function type. For example, `[String, Int, Unit]` for an extension
     * type gives `[Int]`. An argument list with no elements makes the end index -1, and `subList`
     * then throws.
     */
    public static final List getValueParameters(KotlinType kotlinType) {
        Intrinsics.checkNotNullParameter(kotlinType, "<this>");
        isFunctionType(kotlinType);
        List<TypeProjection> arguments = kotlinType.getArguments();
        // the receiver argument (if any) comes first and the return type last
        return arguments.subList(isFunctionType(kotlinType) && kotlinType.getAnnotations().findAnnotation(StandardNames.FqNames.extensionFunctionType) != null ? 1 : 0,
                arguments.size() - 1);
    }

    /**
     * The `-1` limit keeps empty pieces that `split` would otherwise drop, and the loop then
     * removes every empty piece. For example, `"/a//b/"` gives `["a", "b"]`, and `""` or `"/"`
     * gives an empty list.
     */
    public static ArrayList splitPath(String path) {
        ArrayList<String> pieces = new ArrayList<>();
        String[] split = path.split("/", -1);

        for (int i = 0; i < split.length; i++) {
            if (!split[i].isEmpty()) {
                pieces.add(split[i]);
            }
        }

        return pieces;
    }

    /**
     * Bit 4 of mask replaces min with 1 and bit 8 replaces max with Integer.MAX_VALUE. When both
     * bounds lie in int range, a parsed value has passed that range check, so the cast cannot
     * truncate it.
     */
    public static int getSystemInt(String name, int defaultValue, int min, int max, int mask) {
        // When the property is absent, `defaultValue` is returned unchanged and is not checked
        // against the range.
        return (int) getSystemLong(name, defaultValue, (mask & 4) != 0 ? 1 : min, (mask & 8) != 0 ? java.lang.Integer.MAX_VALUE : max);
    }

    /**
     * Returns the default when the property is unset or unreadable. Otherwise it requires the
     * whole value to be a signed decimal that fits in a `long` and lies within `min..max`
     * inclusive. Both failures throw `IllegalStateException` naming the property. For example,
     * `"42"` with range `1..100` returns 42, `"4x"` fails to parse, and `"0"` fails the range
     * check.
     */
    public static long getSystemLong(String name, long defaultValue, long min, long max) {
        String property;
        try {
            // A security manager that denies access is treated the same as the property being
            // unset.
            property = System.getProperty(name);
        } catch (SecurityException e) {
            property = null;
        }
        if (property != null) {
            CharsKt.checkRadix(10);
            // decimal parse that accumulates negatively so that Long.MIN_VALUE fits
            Long parsed = null;
            int length = property.length();
            if (length != 0) {
                char first = property.charAt(0);
                long limit = -Long.MAX_VALUE;
                boolean negative = false;
                int start = 0;
                boolean valid = true;
                // Only characters ordered below `'0'` can be a sign. A lone sign is rejected, and
                // any other such character makes the value invalid. Letters and other characters
                // above `'0'` stop the digit loop instead.
                if (Intrinsics.compare(first, 48) < 0) {
                    if (length == 1) {
                        valid = false;
                    } else if (first == '-') {
                        // A leading minus widens the limit to `Long.MIN_VALUE`, so
                        // `"-9223372036854775808"` can be parsed even though its magnitude does
                        // not fit as a positive number.
                        limit = Long.MIN_VALUE;
                        negative = true;
                        start = 1;
                    } else if (first == '+') {
                        start = 1;
                    } else {
                        valid = false;
                    }
                }
                if (valid) {
                    long result = 0L;
                    // This starting value is only a marker. The first time `result` drops below
                    // it, it is replaced with `limit / 10` and tested again. If `result` drops
                    // below it a second time, the value is too large and parsing stops.
                    long limitBeforeMul = -256204778801521550L;
                    int index = start;
                    while (index < length) {
                        // Only the first non-digit matters here: it ends the loop with `index <
                        // length`, so the whole value is rejected rather than read as a prefix.
                        int digit = Character.digit((int) property.charAt(index), 10);
                        if (digit < 0) {
                            break;
                        }
                        if (result < limitBeforeMul) {
                            if (limitBeforeMul != -256204778801521550L) {
                                break;
                            }
                            limitBeforeMul = limit / 10;
                            if (result < limitBeforeMul) {
                                break;
                            }
                        }
                        long shifted = result * 10;
                        // If subtracting the digit would pass `limit`, the value overflows. For
                        // example, with a positive limit, `"9223372036854775808"` stops here on
                        // its last digit.
                        if (shifted < limit + digit) {
                            break;
                        }
                        // Digits are subtracted, so `"-12"` builds up as 0, -1, -12. The sign is
                        // applied at the end: `"+7"` builds up -7 and is negated to 7.
                        result = shifted - digit;
                        index++;
                    }
                    if (index >= length) {
                        parsed = negative ? result : -result;
                    }
                }
            }
            if (parsed == null) {
                throw new IllegalStateException("System property '" + name + "' has unrecognized value '" + property + '\'');
            }
            defaultValue = parsed;
            if (!(min <= defaultValue && defaultValue <= max)) {
                throw new IllegalStateException(("System property '" + name + "' should be in range " + min + ".." + max + ", but is '" + defaultValue + '\'').toString());
            }
        }
        return defaultValue;
    }

    /**
     * Reads the fields in a fixed bit order, so every read advances the reader and must match the
     * stream layout. It returns the sample rate, the total frame size and the samples per frame.
     * Some fields are read only to move past them.
     */
    public static AudioHeader parseAudioHeader(ParsableBitArray reader) {
        int syncWord = reader.readBits(16);
        int frameSize = reader.readBits(16);
        int headerSize;
        // A 16-bit size of 65535 is an escape value: the real size follows in 24 bits and the
        // header grows from 4 to 7 bytes. The header size is then added on top of the size that
        // was read.
        if (frameSize == 65535) {
            frameSize = reader.readBits(24);
            headerSize = 7;
        } else {
            headerSize = 4;
        }
        frameSize += headerSize;
        // That particular sync word adds two more bytes to the frame size.
        if (syncWord == 0xAC41) {
            frameSize += 2;
        }
        // A 2-bit value of 3 starts a variable-length field. Its 2-bit groups continue while the
        // following flag bit is set, and all of them are discarded.
        if (reader.readBits(2) == 3) {
            do {
                reader.readBits(2);
            } while (reader.readBit());
        }
        int sequenceCounter = reader.readBits(10);
        // The 3-bit field is read only when the flag before it is set, because of the
        // short-circuit. When that field is non-zero, two more bits are skipped.
        if (reader.readBit() && reader.readBits(3) > 0) {
            reader.skipBits(2);
        }
        int sampleRate = reader.readBit() ? 48000 : 44100;
        int frameRateIndex = reader.readBits(4);
        int sampleCount;
        // At 44100 Hz only index 13 has a table entry. At 48000 Hz any index below 14 is valid.
        // Every other combination gives a sample count of 0.
        if (sampleRate == 44100 && frameRateIndex == 13) {
            sampleCount = sampleRateTable[13];
        } else if (sampleRate == 48000 && frameRateIndex < 14) {
            sampleCount = sampleRateTable[frameRateIndex];

            // some frame rates add one sample on selected frames of a five-frame cycle
            int position = sequenceCounter % 5;
            // The sequence counter picks a position in a five-frame cycle. For example, frame-rate
            // index 3 with counter 6 is position 1 and gets one extra sample. The same index with
            // counter 7 is position 2 and gets none.
            if (position == 1 || position == 3) {
                if (frameRateIndex == 3 || frameRateIndex == 8) {
                    sampleCount++;
                }
            } else if (position == 2) {
                if (frameRateIndex == 8 || frameRateIndex == 11) {
                    sampleCount++;
                }
            } else if (position == 4) {
                if (frameRateIndex == 3 || frameRateIndex == 8 || frameRateIndex == 11) {
                    sampleCount++;
                }
            }
        } else {
            sampleCount = 0;
        }

        return new AudioHeader(sampleRate, frameSize, sampleCount);
    }

    /**
     * Writes first XOR second into output, advancing all three positions by length. All sizes
     * are checked before any byte moves, so a failure leaves the positions unchanged.
     */
    public static final void xorBuffers(ByteBuffer output, ByteBuffer first, ByteBuffer second, int length) {
        // A length of 0 passes the check and moves nothing.
        if (length < 0 || first.remaining() < length || second.remaining() < length || output.remaining() < length) {
            throw new IllegalArgumentException(
                    "That combination of buffers, offsets and length to xor " +
                            "result in out-of-bond accesses.");
        } else {
            for (int i = 0; i < length; ++i) {
                output.put((byte) (first.get() ^ second.get()));
            }
        }
    }

    /**
     * Unlike `checkIndex`, an index equal to `size` is allowed, so `size` itself is a valid
     * position. For example, index 3 with size 3 passes, and index 4 fails.
     */
    public static void checkIndexUpTo(int index, int size) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(outOfRangeMessage("index", index, size));
        }
    }

    /**
     * Once the lengths match, every byte pair is combined into `difference`, so the loop runs over
     * the whole array wherever the first mismatch is. Null inputs (both null included) and
     * different lengths return false at once, without the loop.
     */
    public static final boolean constantTimeEquals(byte[] first, byte[] second) {
        if (first != null && second != null && first.length == second.length) {
            int difference = 0;
            for (int i = 0; i < first.length; i++) {
                difference |= first[i] ^ second[i];
            }
            return difference == 0;
        }
        return false;
    }

    /**
     * The first pass only sums the lengths, rejecting a total that would pass `Integer.MAX_VALUE`.
     * The test is written as a subtraction so that the check itself cannot overflow. The second
     * pass copies each array in order, so no array is allocated until the total is known to fit.
     * No input arrays give an empty result.
     */
    public static byte[] concatBytes(byte[]... arrays) throws GeneralSecurityException {
        int total = 0;
        for (byte[] array : arrays) {
            int length = array.length;
            if (total > Integer.MAX_VALUE - length) {
                throw new GeneralSecurityException("exceeded size limit");
            }
            total += length;
        }
        byte[] result = new byte[total];
        int offset = 0;
        for (byte[] array : arrays) {
            System.arraycopy(array, 0, result, offset, array.length);
            offset += array.length;
        }
        return result;
    }

    /**
     * Accepts `0 <= from <= to <= size`. The message blames the first bound found out of range.
     * For example, with size 5, `from = -1` reports the start index, `to = 7` reports the end
     * index, and `from = 2, to = 1` reports that the end is less than the start.
     */
    public static void checkFromToIndex(int from, int to, int size) {
        if (from < 0 || to < from || to > size) {
            throw new IndexOutOfBoundsException(from < 0 || from > size
                    ? outOfRangeMessage("start index", from, size)
                    : to < 0 || to > size
                    ? outOfRangeMessage("end index", to, size)
                    : Strings.lenientFormat("end index (%s) must not be less than start index (%s)", java.lang.Integer.valueOf(to), java.lang.Integer.valueOf(from)));
        }
    }

    /**
     * Equal lengths are required, and then the whole arrays are combined from offset 0 into a new
     * array.
     */
    public static final byte[] xorBytes(byte[] x, byte[] y) {
        if (x.length == y.length) {
            return xorBytesWithOffsets(0, 0, x.length, x, y);
        }
        throw new IllegalArgumentException("The lengths of x and y should match.");
    }

    public static final byte[] xorBytesWithOffsets(int xOffset, int yOffset, int length, byte[] x, byte[] y) {
        // The bounds are written as `length - offset` differences so that `offset + length` is
        // never computed and cannot overflow. For example, 10-byte arrays with length 4 allow
        // offsets up to 6, and offset 7 throws.
        if (x.length - length < xOffset || y.length - length < yOffset) {
            throw new IllegalArgumentException("That combination of buffers, offsets and length to xor result in out-of-bond accesses.");
        }
        byte[] result = new byte[length];
        for (int i = 0; i < length; i++) {
            result[i] = (byte) (x[i + xOffset] ^ y[i + yOffset]);
        }
        return result;
    }

    /**
     * Flexible and other non-simple types, after unwrapping, fail with `IllegalStateException`
     * instead of being converted.
     */
    public static final SimpleType asSimpleType(KotlinType kotlinType) {
        Intrinsics.checkNotNullParameter(kotlinType, "<this>");
        UnwrappedType unwrap = kotlinType.unwrap();
        SimpleType simpleType = unwrap instanceof SimpleType ? (SimpleType) unwrap : null;
        if (simpleType != null)
            return simpleType;

        throw new IllegalStateException(("This is should be simple type: " + kotlinType).toString());
    }

    /**
     * Returns the binary class found for the id, or null when the finder returns no result.
     */
    public static final KotlinBinaryClass findClassOrNull(ClassDataFinder classDataFinder, ClassId classId) {
        ClassDataFinder.Result.KotlinClass result;
        Intrinsics.checkNotNullParameter(classDataFinder, "<this>");
        Intrinsics.checkNotNullParameter(classId, "classId");
        result = classDataFinder.findClass(classId);
        if (result == null) {
            return null;
        } else {
            return result.kotlinClass;
        }
    }

    /**
     * True only for the plain and suspend function kinds. A type with no declaration descriptor,
     * or any other kind, gives false.
     */
    public static final boolean isFunctionType(KotlinType kotlinType) {
        Intrinsics.checkNotNullParameter(kotlinType, "<this>");
        ClassifierDescriptor classifier = kotlinType.getConstructor().getDeclarationDescriptor();
        boolean functionType = false;
        if (classifier != null) {
            FunctionClassKind kind = getFunctionClassKind(classifier);
            if (kind == FunctionClassKind.Function || kind == FunctionClassKind.SuspendFunction) {
                functionType = true;
            }
        }
        return functionType;
    }

    /**
     * A flexible type counts as definitely-not-null when its delegate does, so both the direct and
     * the flexible forms are recognised.
     */
    public static final boolean isDefinitelyNotNullType(KotlinType kotlinType) {
        Intrinsics.checkNotNullParameter(kotlinType, "<this>");
        UnwrappedType unwrap = kotlinType.unwrap();

        return unwrap instanceof DefinitelyNotNullType || (unwrap instanceof FlexibleType && (((FlexibleType) unwrap).getDelegate() instanceof DefinitelyNotNullType));
    }

    /**
     * Matches only URIs whose scheme is exactly `content` and whose authority is exactly `media`.
     * The comparisons are case-sensitive, and a null URI gives false.
     */
    public static boolean isMediaUri(Uri uri) {
        return uri != null && "content".equals(uri.getScheme()) && "media".equals(uri.getAuthority());
    }

    /**
     * Unlike `isFunctionType`, this is true only for the suspend kind.
     */
    public static final boolean isSuspendFunctionType(KotlinType kotlinType) {
        Intrinsics.checkNotNullParameter(kotlinType, "<this>");
        ClassifierDescriptor classifier = kotlinType.getConstructor().getDeclarationDescriptor();
        return (classifier == null ? null : getFunctionClassKind(classifier)) == FunctionClassKind.SuspendFunction;
    }

    /**
     * Joins the pieces with single slashes and no leading slash, except that an empty list gives
     * `"/"`. For example, `["a", "b"]` gives `"a/b"`, so `joinPath(splitPath("/a/b"))` returns
     * `"a/b"`, not the original path.
     */
    public static String joinPath(List list) {
        if (list.isEmpty()) {
            return "/";
        }
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        for (String str : (List<String>) list) {
            if (!first) {
                sb.append("/");
            }
            first = false;
            sb.append(str);
        }
        return sb.toString();
    }

    /**
     * An empty argument list means the arguments are left unchanged. The annotations are compared
     * by reference, so an equal but different annotations object still produces a copy. When
     * arguments are replaced, the type keeps its constructor and its nullability.
     */
    public static final SimpleType copySimpleTypeWith(SimpleType simpleType, List newArguments, Annotations annotations) {
        Intrinsics.checkNotNullParameter(simpleType, "<this>");
        Intrinsics.checkNotNullParameter(newArguments, "newArguments");
        Intrinsics.checkNotNullParameter(annotations, "newAnnotations");
        if (newArguments.isEmpty() && annotations == simpleType.getAnnotations()) {
            return simpleType;
        }
        return newArguments.isEmpty() ? simpleType.replaceAnnotations(annotations) :
        KotlinTypeFactory.simpleType(annotations, simpleType.getConstructor(), newArguments, simpleType.isMarkedNullable(), null);
    }

    /**
     * Bit 1 of `mask` keeps the type's own arguments, and bit 2 keeps its own annotations, in
     * place of the values passed in. For example, mask 2 with an empty argument list returns
     * `simpleType` itself.
     */
    public static final SimpleType copySimpleTypeWithArguments(SimpleType simpleType, List newArguments, Annotations annotations, int mask) {
        List arguments;
        Annotations newAnnotations;
        if ((mask & 1) != 0) {
            arguments = simpleType.getArguments();
        } else {
            arguments = newArguments;
        }
        if ((mask & 2) != 0) {
            newAnnotations = simpleType.getAnnotations();
        } else {
            newAnnotations = annotations;
        }
        return copySimpleTypeWith(simpleType, arguments, newAnnotations);
    }

    /**
     * Bits 1 and 2 of `mask` replace the passed arguments and annotations with the type's own, so
     * callers can pass null for those parameters.
     */
    public static KotlinType copyKotlinTypeWithArguments(KotlinType kotlinType, List newArguments, Annotations annotations, int mask) {
        if ((mask & 1) != 0) {
            newArguments = kotlinType.getArguments();
        }
        if ((mask & 2) != 0) {
            annotations = kotlinType.getAnnotations();
        }
        List upperBoundArguments;
        // Bit 4 gives the upper bound the same new arguments as the lower bound; without it the
        // upper bound keeps its own arguments.
        if ((mask & 4) != 0) {
            upperBoundArguments = newArguments;
        } else {
            upperBoundArguments = Collections.emptyList();
        }
        // These null checks run after the mask defaults have been applied, so they check the
        // values that are actually used.
        Intrinsics.checkNotNullParameter(kotlinType, "<this>");
        Intrinsics.checkNotNullParameter(newArguments, "newArguments");
        Intrinsics.checkNotNullParameter(annotations, "newAnnotations");
        Intrinsics.checkNotNullParameter(upperBoundArguments, "newArgumentsForUpperBound");
        // This parses as `(non-empty and a different list) || annotations changed`. When nothing
        // changes, the original type is returned as is.
        if (!newArguments.isEmpty() && newArguments != kotlinType.getArguments() || annotations != kotlinType.getAnnotations()) {
            UnwrappedType unwrap = kotlinType.unwrap();
            // A flexible type copies both of its bounds. The lower bound gets the new arguments,
            // and the upper bound gets `upperBoundArguments`, which is empty unless bit 4 was set.
            if (unwrap instanceof FlexibleType) {
                FlexibleType flexibleType = (FlexibleType) unwrap;
                kotlinType = KotlinTypeFactory.flexibleType(copySimpleTypeWith(flexibleType.lowerBound, newArguments, annotations), copySimpleTypeWith(flexibleType.upperBound, upperBoundArguments, annotations));
            } else {
                // Unwrapping is expected to give only flexible or simple types; any other result
                // throws.
                if (!(unwrap instanceof SimpleType)) {
                    throw new NoWhenBranchMatchedException();
                }
                kotlinType = copySimpleTypeWith((SimpleType) unwrap, newArguments, annotations);
            }
        }
        return kotlinType;
    }

    /**
     * Stores the owner as a view tag under the view-tree lifecycle-owner id. This replaces any
     * earlier owner tag, and passing null clears it.
     */
    public static final void setViewLifecycleOwner(View view, LifecycleOwner lifecycleOwner) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        view.setTag(com.peltemex.imagaine.R.id.view_tree_lifecycle_owner, lifecycleOwner);
    }

    @Override
    public Object createSharedConfig() {
        // Returns whatever value the shared holder currently supplies. The result is read on each
        // call and not kept here.
        return SharedConfigHolder.holder.get().value();
    }

    @Override
    public Object createKeyFactory(String algorithm, Provider provider) throws NoSuchAlgorithmException {
        // Despite the method name, the result is a `Signature` for the algorithm. A null provider
        // means the default provider lookup is used. An unknown algorithm throws
        // `NoSuchAlgorithmException` to the caller.
        return provider == null
                ? Signature.getInstance(algorithm)
                : Signature.getInstance(algorithm, provider);
    }

    @Override
    public void flush() {}

    /**
     * The logging overrides discard their arguments, so errors passed to this instance are never
     * recorded.
     */
    @Override
    public void logWarning(Throwable t, String message, float f) {}

    @Override
    public void logThrowable(Throwable t) {}

    @Override
    public void logError(String tag, Throwable e) {}

    @Override
    public Iterator iterate(TextSplitter splitter, CharSequence chars) {
        // Each call returns a new iterator over the same splitter and characters.
        return new CharSequenceIterator(splitter, chars);
    }

    @Override
    public Resource transcode(Resource resource, Options options) {
        // The resource is returned unchanged and the options are ignored.
        return resource;
    }

    /**
     * The object must implement `Releasable`; anything else fails with `ClassCastException`.
     */
    @Override
    public void release(Object obj) {
        ((Releasable) obj).release();
    }

    /**
     * The object must implement `Destroyable`; anything else fails with `ClassCastException`.
     */
    @Override
    public void destroy(Object obj) {
        ((Destroyable) obj).destroy();
    }

    /**
     * Has 14 entries indexed by the 4-bit frame-rate index. `parseAudioHeader` indexes it only
     * below 14, so the values 14 and 15 never read it.
     */
    public static final int[] sampleRateTable = new int[] { 2002, 2000, 1920,  1601, 1600, 1001, 1000,   960,  800,
            800,  480,  400, 400, 2048 };

}
