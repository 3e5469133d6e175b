/*
 * Gathers unrelated static helpers and one stateless object that serves several interfaces. The
 * helpers cover a Curve25519 shared-secret routine, stripping a prefix from a fully qualified
 * name, Bundle and list utilities, C-style string escaping, ad size conversion and a key factory
 * lookup. The type-system side mostly forwards to TypeSystemContext.DefaultImpls with this as the
 * context. A few queries combine those forwards: they first narrow a marker with asSimpleType or
 * asFlexibleType, then ask a narrower question, and they answer false or fall back when the
 * narrowing gives null. The static helpers share no state and can be called in any order.
 */
package app.util;

import android.content.Context;
import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

import reporting.ConfigSource;

import com.yalantis.ucrop.R;

import com.google.crypto.tink.subtle.Hex;

import crypto.Curve25519Tables;
import crypto.KeyFactorySource;

import types.DefinitelyNotNullType;
import types.DynamicType;
import fragment.util.FlexibleType;
import fragment.util.SimpleType;
import types.SourcedProjection;
import types.TypeConstructor;
import fragment.util.TypeProjection;
import fragment.util.UnwrappedType;

import measurement.ByteSequence;
import measurement.SharedConfigHolder;

import typesystem.CaptureStatus;
import typesystem.TypeSystemContext;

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

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import suppliers.TypeCheckerHooks;

import ads.AdSize;

import kotlin.text.StringsKt;

import kotlin.collections.CollectionsKt;

import descriptors.MemberDescriptor;
import descriptors.TypeParameterDescriptor;

import classes.ClassDescriptor;

import adview.AdSizeConfig;

import adrequest.AdSizeSpec;

import names.FqName;

import app.kotlin.util.TypeUtils;

import curve.Curve25519Field;

import capture.CapturedType;

public final class SharedUtils implements KeyFactorySource, TypeSystemContext, TypeCheckerHooks, ConfigSource {
    /**
     * Color-state item attributes; alpha and lStar appear twice, once as platform ids and once
     * from the imported and a second R class.
     */
    public static final int[] COLOR_STATE_LIST_ITEM = {android.R.attr.color, android.R.attr.alpha, android.R.attr.lStar,
            R.attr.alpha, com.peltemex.imagaine.R.attr.lStar};
    /**
     * Font provider attributes, all from the imported R except the last, which comes from a second
     * R class.
     */
    public static final int[] FONT_FAMILY = {R.attr.fontProviderAuthority, R.attr.fontProviderCerts,
            R.attr.fontProviderFetchStrategy, R.attr.fontProviderFetchTimeout, R.attr.fontProviderPackage,
            R.attr.fontProviderQuery, com.peltemex.imagaine.R.attr.fontProviderSystemFontFamily};
    /**
     * The platform font attributes come first, then the same five attributes from the imported R
     * in a different order.
     */
    public static final int[] FONT_FAMILY_FONT = {android.R.attr.font, android.R.attr.fontWeight,
            android.R.attr.fontStyle, android.R.attr.ttcIndex, android.R.attr.fontVariationSettings, R.attr.font,
            R.attr.fontStyle, R.attr.fontVariationSettings, R.attr.fontWeight, R.attr.ttcIndex};
    /**
     * Twelve gradient attributes, all platform ids.
     */
    public static final int[] GRADIENT_COLOR = {android.R.attr.startColor, android.R.attr.endColor,
            android.R.attr.type, android.R.attr.centerX, android.R.attr.centerY, android.R.attr.gradientRadius,
            android.R.attr.tileMode, android.R.attr.centerColor, android.R.attr.startX, android.R.attr.startY,
            android.R.attr.endX, android.R.attr.endY};
    public static final int[] GRADIENT_COLOR_ITEM = {android.R.attr.color, android.R.attr.offset};
    /**
     * Three separate instances; the class declares no instance fields, so they behave identically
     * wherever one is used.
     */
    public static final SharedUtils INSTANCE = new SharedUtils();
    public static final SharedUtils SHARED = new SharedUtils();
    public static final SharedUtils DEFAULT = new SharedUtils();

    /**
     * Returns fqName relative to prefix: with prefix a.b, the name a.b.c becomes c and a.b itself
     * becomes FqName.ROOT. Names such as a.bc or x.y are not children and come back unchanged, and
     * a root prefix also leaves fqName unchanged.
     */
    public static final FqName stripPackagePrefix(final FqName fqName, final FqName prefix) {
        Intrinsics.checkNotNullParameter(fqName, "<this>");
        Intrinsics.checkNotNullParameter(prefix, "prefix");
        boolean isChild;
        if (!Intrinsics.areEqual(fqName, prefix) && !prefix.isRoot()) {
            final String asString = fqName.asString();
            Intrinsics.checkNotNullExpressionValue(asString, "this.asString()");
            final String prefixString = prefix.asString();
            Intrinsics.checkNotNullExpressionValue(prefixString, "packageName.asString()");
            // charAt is reached only after startsWith succeeds and reads the character just past
            // the prefix, so a.bc is rejected as a child of a.b while a.b.c is accepted.
            isChild = StringsKt.startsWith(asString, prefixString, false) && asString.charAt(prefixString.length()) == '.';
        }
        else {
            // Equal names and a root prefix both count as children here; the root case is filtered
            // out again by the next condition.
            isChild = true;
        }
        FqName result = fqName;
        if (isChild && !prefix.isRoot()) {
            if (Intrinsics.areEqual(fqName, prefix)) {
                result = FqName.ROOT;
                Intrinsics.checkNotNullExpressionValue(result, "ROOT");
            }
            else {
                final String asString = fqName.asString();
                Intrinsics.checkNotNullExpressionValue(asString, "asString()");
                // The +1 skips the separating dot; for a.b.c with prefix a.b the substring starts
                // at index 4 and yields c.
                final String substring = asString.substring(prefix.asString().length() + 1);
                Intrinsics.checkNotNullExpressionValue(substring, "(this as java.lang.String).substring(startIndex)");
                result = new FqName(substring);
            }
        }
        return result;
    }

    /**
     * Multiplies the clamped private scalar by the u-coordinate in publicKey on the Montgomery
     * curve with A = 486662 and returns the product's 32-byte u-coordinate. Both inputs are copied
     * with Arrays.copyOf before being changed, so the caller's arrays keep their bytes. A wrong
     * length or a banned public key throws InvalidKeyException. A result that fails the final
     * curve check throws IllegalStateException instead of being returned.
     */
    public static byte[] computeX25519Secret(final byte[] privateKey, final byte[] publicKey) throws InvalidKeyException {
        if (privateKey.length != 32) {
            throw new InvalidKeyException("Private key must have 32 bytes.");
        }
        final long[] result = new long[11];
        final byte[] scalar = Arrays.copyOf(privateKey, 32);
        // clamp the scalar
        scalar[0] &= 0xF8;
        // Bit 7 of the last byte is cleared, then bit 6 is set, so the scalar always has bit 255
        // clear and bit 254 set; together with bits 0 to 2 cleared above, it is a multiple of 8.
        final int top = scalar[31] & 0x7F;
        scalar[31] = (byte) top;
        scalar[31] = (byte) (top | 0x40);
        // The public key length is checked only after the private key, so when both are wrong the
        // private key error is the one reported.
        if (publicKey.length != 32) {
            throw new InvalidKeyException("Public key length is not 32-byte");
        }
        final byte[] point = Arrays.copyOf(publicKey, 32);
        // The top bit of the u-coordinate is dropped before both the banned-point comparison and
        // the unpacking, so keys differing only in that bit are treated alike.
        point[31] &= 0x7F;
        // Compares against the first seven entries of the banned-point table in constant time; a
        // match throws with that entry in hex.
        for (int i = 0; i < 7; ++i) {
            final byte[][] banned = Curve25519Tables.BANNED_POINTS;
            if (TypeUtils.constantTimeEquals(banned[i], point)) {
                throw new InvalidKeyException("Banned public key: ".concat(Hex.encode(banned[i])));
            }
        }
        // unpack the u-coordinate into ten limbs
        final long[] x = new long[10];
        // Each limb reads four little-endian bytes starting at byteIndexes[i], shifts right by
        // bitShifts[i] and masks with bitMasks[i & 1], so even and odd limbs alternate between the
        // two masks.
        for (int i = 0; i < 10; ++i) {
            final int offset = Curve25519Field.byteIndexes[i];
            final long low = point[offset] & 0xFF | (long) (point[offset + 1] & 0xFF) << 8 | (long) (point[offset + 2] & 0xFF) << 16;
            x[i] = ((long) (point[offset + 3] & 0xFF) << 24 | low) >> Curve25519Field.bitShifts[i] & Curve25519Field.bitMasks[i & 1];
        }
        // Ladder state: (qX:qZ) starts as (1:0) and (pqX:pqZ) as (x:1). The two pairs always
        // differ by the input point, which lets x alone stand in for their difference in the
        // addition step. The 19-long arrays give multiplyWide room for its output before
        // reduceWide and carry bring it back.
        long[] pqX = new long[19];
        long[] pqZ = new long[19];
        pqZ[0] = 1L;
        long[] qX = new long[19];
        qX[0] = 1L;
        long[] qZ = new long[19];
        // The arrays ending in 2 receive each step's outputs and trade places with the live arrays
        // at the end of every iteration, so the state arrays are reused instead of reallocated.
        long[] pqX2 = new long[19];
        long[] pqZ2 = new long[19];
        pqZ2[0] = 1L;
        long[] qX2 = new long[19];
        long[] qZ2 = new long[19];
        qZ2[0] = 1L;
        System.arraycopy(x, 0, pqX, 0, 10);
        // Montgomery ladder over the scalar bits, most significant first
        for (int byteIndex = 0; byteIndex < 32; ++byteIndex) {
            // scalar[31] is read first, and within each byte bit 7 comes first.
            final int current = scalar[32 - byteIndex - 1] & 0xFF;
            for (int bitIndex = 0; bitIndex < 8; ++bitIndex) {
                final int bit = current >> 7 - bitIndex & 1;
                // Swapping by the bit before the step and again after it makes both bit values run
                // identical arithmetic; only which pair is doubled changes.
                Curve25519Tables.conditionalSwap(qX, pqX, bit);
                Curve25519Tables.conditionalSwap(qZ, pqZ, bit);
                // add writes qX in place, so the old qX is saved first for the subtraction that
                // follows; origPqX does the same for pqX.
                final long[] origQX = Arrays.copyOf(qX, 10);
                final long[] scaled = new long[19];
                final long[] xx = new long[19];
                final long[] zz = new long[19];
                final long[] crossA = new long[19];
                final long[] crossB = new long[19];
                final long[] diffSquared = new long[19];
                final long[] sumSquared = new long[19];
                // After these four calls qX and pqX hold X+Z of their points, and qZ and pqZ hold
                // X−Z.
                Curve25519Field.add(qX, qX, qZ);
                Curve25519Field.subtract(qZ, origQX, qZ);
                final long[] origPqX = Arrays.copyOf(pqX, 10);
                Curve25519Field.add(pqX, pqX, pqZ);
                Curve25519Field.subtract(pqZ, origPqX, pqZ);
                // Forms (X3+Z3)(X2−Z2) and (X2+Z2)(X3−Z3), with 2 the q pair and 3 the pq pair;
                // their sum squared becomes the new pq X and their difference squared times x
                // becomes its Z.
                Curve25519Field.multiplyWide(crossA, pqX, qZ);
                Curve25519Field.multiplyWide(crossB, qX, pqZ);
                Curve25519Field.reduceWide(crossA);
                Curve25519Field.carry(crossA);
                Curve25519Field.reduceWide(crossB);
                Curve25519Field.carry(crossB);
                final long[] savedPqX = pqX;
                // origPqX is reused to keep crossA, because the following add overwrites crossA in
                // place and the subtraction needs the old value.
                System.arraycopy(crossA, 0, origPqX, 0, 10);
                Curve25519Field.add(crossA, crossA, crossB);
                Curve25519Field.subtract(crossB, origPqX, crossB);
                Curve25519Field.square(sumSquared, crossA);
                Curve25519Field.square(diffSquared, crossB);
                Curve25519Field.multiplyWide(crossB, diffSquared, x);
                Curve25519Field.reduceWide(crossB);
                Curve25519Field.carry(crossB);
                System.arraycopy(sumSquared, 0, pqX2, 0, 10);
                System.arraycopy(crossB, 0, pqZ2, 0, 10);
                // Doubling: xx = (X+Z)² and zz = (X−Z)², new X = xx·zz, and after the subtraction
                // zz holds xx−zz, which equals 4XZ.
                Curve25519Field.square(xx, qX);
                Curve25519Field.square(zz, qZ);
                Curve25519Field.multiplyWide(qX2, xx, zz);
                Curve25519Field.reduceWide(qX2);
                Curve25519Field.carry(qX2);
                Curve25519Field.subtract(zz, xx, zz);
                Arrays.fill(scaled, 10, 18, 0L);
                for (int k = 0; k < 10; ++k) {
                    // The new Z is 4XZ·(121665·4XZ + (X+Z)²); 121665 equals (486662−2)/4, the
                    // curve constant A reduced for this formula.
                    scaled[k] = zz[k] * 121665L;
                }
                Curve25519Field.carry(scaled);
                Curve25519Field.add(scaled, scaled, xx);
                Curve25519Field.multiplyWide(qZ2, zz, scaled);
                Curve25519Field.reduceWide(qZ2);
                Curve25519Field.carry(qZ2);
                // Undoes the earlier swap on the new values, so q again holds the multiple built
                // from the bits read so far.
                Curve25519Tables.conditionalSwap(qX2, pqX2, bit);
                Curve25519Tables.conditionalSwap(qZ2, pqZ2, bit);
                // Rotates references so outputs become the live state and the old live arrays
                // become next iteration's output buffers; savedPqX keeps the old pqX array because
                // pqX is reassigned before pqX2 can take it.
                pqX = pqX2;
                pqX2 = savedPqX;
                long[] swap = qZ;
                qZ = qZ2;
                qZ2 = swap;
                swap = qX;
                qX = qX2;
                qX2 = swap;
                swap = pqZ;
                pqZ = pqZ2;
                pqZ2 = swap;
            }
        }
        // invert qZ by raising it to p - 2
        final long[] inverse = new long[10];
        final long[] z2 = new long[10];
        final long[] z9 = new long[10];
        final long[] z11 = new long[10];
        final long[] z2_5_0 = new long[10];
        final long[] z2_10_0 = new long[10];
        final long[] z2_20_0 = new long[10];
        final long[] z2_50_0 = new long[10];
        final long[] z2_100_0 = new long[10];
        final long[] t0 = new long[10];
        final long[] t1 = new long[10];
        // Fermat inversion with p = 2^255−19: z2 = z², z9 = z^9, z11 = z^11, and z2_5_0 =
        // z^(2^5−1) since z11² · z9 = z^31. Each later z2_N_0 holds z^(2^N−1). A zero qZ yields
        // zero, so result becomes zero.
        Curve25519Field.square(z2, qZ);
        Curve25519Field.square(t1, z2);
        Curve25519Field.square(t0, t1);
        Curve25519Field.multiply(z9, t0, qZ);
        Curve25519Field.multiply(z11, z9, z2);
        Curve25519Field.square(t0, z11);
        Curve25519Field.multiply(z2_5_0, t0, z9);
        Curve25519Field.square(t0, z2_5_0);
        Curve25519Field.square(t1, t0);
        Curve25519Field.square(t0, t1);
        Curve25519Field.square(t1, t0);
        Curve25519Field.square(t0, t1);
        Curve25519Field.multiply(z2_10_0, t0, z2_5_0);
        Curve25519Field.square(t0, z2_10_0);
        Curve25519Field.square(t1, t0);
        // Two squarings before the loop plus four passes of two make ten, so multiplying by
        // z2_10_0 gives z^(2^20−1).
        for (int k = 2; k < 10; k += 2) {
            Curve25519Field.square(t0, t1);
            Curve25519Field.square(t1, t0);
        }
        Curve25519Field.multiply(z2_20_0, t1, z2_10_0);
        Curve25519Field.square(t0, z2_20_0);
        Curve25519Field.square(t1, t0);
        // Two plus nine passes of two make twenty squarings, and the multiply leaves z^(2^40−1) in
        // t0.
        for (int k = 2; k < 20; k += 2) {
            Curve25519Field.square(t0, t1);
            Curve25519Field.square(t1, t0);
        }
        Curve25519Field.multiply(t0, t1, z2_20_0);
        Curve25519Field.square(t1, t0);
        Curve25519Field.square(t0, t1);
        // Ten more squarings times z2_10_0 give z^(2^50−1).
        for (int k = 2; k < 10; k += 2) {
            Curve25519Field.square(t1, t0);
            Curve25519Field.square(t0, t1);
        }
        Curve25519Field.multiply(z2_50_0, t0, z2_10_0);
        Curve25519Field.square(t0, z2_50_0);
        Curve25519Field.square(t1, t0);
        // Fifty squarings times z2_50_0 give z^(2^100−1); the following block's hundred squarings
        // times z2_100_0 give z^(2^200−1) in t1.
        for (int k = 2; k < 50; k += 2) {
            Curve25519Field.square(t0, t1);
            Curve25519Field.square(t1, t0);
        }
        Curve25519Field.multiply(z2_100_0, t1, z2_50_0);
        Curve25519Field.square(t1, z2_100_0);
        Curve25519Field.square(t0, t1);
        for (int k = 2; k < 100; k += 2) {
            Curve25519Field.square(t1, t0);
            Curve25519Field.square(t0, t1);
        }
        Curve25519Field.multiply(t1, t0, z2_100_0);
        Curve25519Field.square(t0, t1);
        Curve25519Field.square(t1, t0);
        // Fifty squarings times z2_50_0 give z^(2^250−1).
        for (int k = 2; k < 50; k += 2) {
            Curve25519Field.square(t0, t1);
            Curve25519Field.square(t1, t0);
        }
        Curve25519Field.multiply(t0, t1, z2_50_0);
        // Five squarings make z^(2^255−32), and multiplying by z11 gives z^(2^255−21), which is
        // p−2.
        Curve25519Field.square(t1, t0);
        Curve25519Field.square(t0, t1);
        Curve25519Field.square(t1, t0);
        Curve25519Field.square(t0, t1);
        Curve25519Field.square(t1, t0);
        Curve25519Field.multiply(inverse, t1, z11);
        // Turns the projective (qX:qZ) into the affine u-coordinate.
        Curve25519Field.multiply(result, qX, inverse);
        // verify the result against the curve equation before returning it
        final long[] product = new long[10];
        final long[] sum = new long[10];
        final long[] expected = new long[11];
        final long[] work = new long[11];
        final long[] scratch = new long[11];
        // With r = result and (X:Z) = (pqX:pqZ), the check compares 4·x·r·X·((x+r+A)·Z + X) in
        // expected against (x·r·Z − Z + (x+r)·X)² in work, with A = 486662.
        Curve25519Field.multiply(product, x, result);
        Curve25519Field.add(sum, x, result);
        final long[] montgomeryA = new long[10];
        montgomeryA[0] = 486662L;
        Curve25519Field.add(work, sum, montgomeryA);
        Curve25519Field.multiply(work, work, pqZ);
        Curve25519Field.add(work, work, pqX);
        Curve25519Field.multiply(work, work, product);
        Curve25519Field.multiply(work, work, pqX);
        // The factor 4 is applied limb by limb and then carried, so no full field multiplication
        // is needed for a small constant.
        for (int k = 0; k < 10; ++k) {
            expected[k] = work[k] * 4L;
        }
        Curve25519Field.carry(expected);
        Curve25519Field.multiply(work, product, pqZ);
        Curve25519Field.subtract(work, work, pqZ);
        Curve25519Field.multiply(scratch, sum, pqX);
        Curve25519Field.add(work, work, scratch);
        Curve25519Field.square(work, work);
        // Both sides are compared in constant time on their byte encodings; a mismatch throws with
        // the public key in hex instead of returning the result.
        if (!TypeUtils.constantTimeEquals(Curve25519Field.toBytes(expected), Curve25519Field.toBytes(work))) {
            throw new IllegalStateException("Arithmetic error in curve multiplication with the public key: "
                    .concat(Hex.encode(publicKey)));
        }
        return Curve25519Field.toBytes(result);
    }

    @Override
    public boolean isCapturedType(final SimpleTypeMarker simpleType) {
        Intrinsics.checkNotNullParameter(simpleType, "receiver");
        final SimpleType asSimple = this.asSimpleType(simpleType);
        return (asSimple == null ? null : this.asCapturedType(asSimple)) != null;
    }

    @Override
    public TypeConstructorMarker typeConstructor(final KotlinTypeMarker type) {
        Intrinsics.checkNotNullParameter(type, "receiver");
        final SimpleTypeMarker simpleType = this.asSimpleType(type);
        return this.typeConstructorOf(simpleType == null ? this.lowerBoundIfFlexible(type) : simpleType);
    }

    @Override
    public boolean isDynamic(final KotlinTypeMarker type) {
        Intrinsics.checkNotNullParameter(type, "receiver");
        final FlexibleType flexibleType = this.asFlexibleType(type);
        return (flexibleType == null ? null : this.asDynamicType(flexibleType)) != null;
    }

    @Override
    public boolean isClassType(final SimpleTypeMarker simpleType) {
        Intrinsics.checkNotNullParameter(simpleType, "receiver");
        return this.isClassTypeConstructor(this.typeConstructorOf(simpleType));
    }

    @Override
    public boolean isDefinitelyNotNullType(final KotlinTypeMarker type) {
        Intrinsics.checkNotNullParameter(type, "receiver");
        final SimpleType simpleType = this.asSimpleType(type);
        return (simpleType == null ? null : this.asDefinitelyNotNullType(simpleType)) != null;
    }

    @Override
    public boolean isIntegerLiteralType(final SimpleTypeMarker simpleType) {
        Intrinsics.checkNotNullParameter(simpleType, "receiver");
        return this.isIntegerLiteralTypeConstructor(this.typeConstructorOf(simpleType));
    }

    /**
     * A marker that is not a SimpleTypeMarker is reported as not a stub without consulting
     * isStubSimpleType.
     */
    public boolean isStubType(final KotlinTypeMarker type) {
        Intrinsics.checkNotNullParameter(type, "receiver");
        return type instanceof SimpleTypeMarker && this.isStubSimpleType((SimpleTypeMarker) type);
    }

    @Override
    public void reportIncompleteHierarchy(final ClassDescriptor classDescriptor, final ArrayList list) {
        Intrinsics.checkNotNullParameter(classDescriptor, "descriptor");
        final StringBuilder sb = new StringBuilder();
        sb.append("Incomplete hierarchy for class ");
        sb.append(classDescriptor.getName());
        sb.append(", unresolved classes ");
        sb.append(list);
        throw new IllegalStateException(sb.toString());
    }

    @Override
    public Object createSharedConfig() {
        return SharedConfigHolder.INSTANCE.getConfig().get();
    }

    /**
     * Null elements are skipped; whether duplicates are kept is left to the collection's own add.
     */
    public static final void addIfNotNull(final Object element, final AbstractCollection collection) {
        if (element != null) {
            collection.add(element);
        }
    }

    /**
     * Size 0 returns Kotlin's shared empty list. Size 1 returns a wrapper around the single element.
     * Larger lists are trimmed in place and the same instance is returned, so the caller's list is
     * modified.
     */
    public static final List compactList(final ArrayList list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        final int size = list.size();
        if (size != 0) {
            if (size != 1) {
                list.trimToSize();
                return list;
            }
            // single returns the one element, and the returned list is separate from the caller's
            // list, which stays untouched in this branch.
            return CollectionsKt.listOf(CollectionsKt.single((List<?>)list));
        }
        else {
            return CollectionsKt.emptyList();
        }
    }

    /**
     * A missing key or a null value returns defaultValue. A value whose class is not assignable
     * to clazz throws, while subclasses are accepted.
     */
    public static Object getConditionalPropertyValue(final Bundle bundle, final String key, final Class<?> clazz, final Object defaultValue) {
        final Object value = bundle.get(key);
        if (value == null) {
            return defaultValue;
        }
        // isAssignableFrom accepts subclasses: an Integer value passes when clazz is Number but
        // throws when clazz is Long, naming the key and both classes.
        if (!clazz.isAssignableFrom(value.getClass())) {
            throw new IllegalStateException(String.format("Invalid conditional user property field type. '%s' expected [%s] but was [%s]", key, clazz.getCanonicalName(), value.getClass().getCanonicalName()));
        }
        return value;
    }

    /**
     * Escapes each character C-style: quote, apostrophe and backslash get a backslash, codes 7 to
     * 13 get their letter escapes, other codes below 32 or above 126 become three octal digits,
     * and printable characters pass through.
     */
    public static String escapeStringLiteral(final ByteSequence byteSequence) {
        final StringBuilder sb = new StringBuilder(byteSequence.length());
        for (int i = 0; i < byteSequence.length(); ++i) {
            // 34, 39 and 92 are the codes of the double quote, apostrophe and backslash matched by
            // the branches below.
            int n = byteSequence.charAt(i);
            String s;
            if (n != 34) {
                if (n != 39) {
                    if (n != 92) {
                        switch (n) {
                            case 7: {
                                s = "\\a";
                                break;
                            }
                            case 8: {
                                s = "\\b";
                                break;
                            }
                            case 9: {
                                s = "\\t";
                                break;
                            }
                            case 10: {
                                s = "\\n";
                                break;
                            }
                            case 11: {
                                s = "\\v";
                                break;
                            }
                            case 12: {
                                s = "\\f";
                                break;
                            }
                            case 13: {
                                s = "\\r";
                                break;
                            }
                            default: {
                                // non-printable bytes become three-digit octal escapes
                                if (n < 32 || n > 126) {
                                    sb.append('\\');
                                    // Octal digits come from bits 6-7, 3-5 and 0-2, each plus 48,
                                    // the code of '0'; for 200 that is 3, 1 and 0, giving \310.
                                    sb.append((char)((n >>> 6 & 0x3) + 48));
                                    sb.append((char)((n >>> 3 & 0x7) + 48));
                                    n = (n & 0x7) + 48;
                                }
                                sb.append((char) n);
                                // continue skips the shared append after the switch, because this
                                // branch has already written its output.
                                continue;
                            }
                        }
                    }
                    else {
                        s = "\\\\";
                    }
                }
                else {
                    s = "\\'";
                }
            }
            else {
                s = "\\\"";
            }
            sb.append(s);
        }
        return sb.toString();
    }

    /**
     * Keeps the input order; a fluid spec becomes AdSize.FLUID whatever its width and height, and
     * an empty list yields an empty array.
     */
    public static AdSizeConfig buildAdSizes(final Context context, final List list) {
        final ArrayList sizes = new ArrayList();
        for (final AdSizeSpec adSizeSpec : (List<AdSizeSpec>) list) {
            if (adSizeSpec.isFluid) {
                sizes.add(AdSize.FLUID);
            }
            else {
                sizes.add(new AdSize(adSizeSpec.width, adSizeSpec.height));
            }
        }
        final AdSize[] adSizes = (AdSize[]) sizes.toArray(new AdSize[sizes.size()]);
        return new AdSizeConfig(context, adSizes);
    }

    /**
     * Only Double and Long keep a numeric type. Everything else, including Integer and Float, is
     * stored as its string under "value", and a null value fails on toString.
     */
    public static void putValueInBundle(final Bundle bundle, final Object value) {
        if (value instanceof Double) {
            bundle.putDouble("value", (double)value);
            return;
        }
        if (value instanceof Long) {
            bundle.putLong("value", (long)value);
            return;
        }
        bundle.putString("value", value.toString());
    }

    public static AdSizeSpec toAdResult(final AdSizeConfig adSizeConfig) {
        if (adSizeConfig.isFluid) {
            // A fluid config maps to width -3, height 0 and the fluid flag; any other config
            // copies its width and height with the flag false.
            return new AdSizeSpec(-3, 0, true);
        }
        return new AdSizeSpec(adSizeConfig.width, adSizeConfig.height, false);
    }

    @Override
    public UnwrappedType unwrapType(final KotlinTypeMarker type) {
        return TypeSystemContext.DefaultImpls.unwrapType(this, type);
    }

    @Override
    public int parametersCount(final TypeConstructorMarker typeConstructor) {
        return TypeSystemContext.DefaultImpls.parametersCount(this, typeConstructor);
    }

    @Override
    public SimpleType toSimpleType(final SimpleTypeMarker simpleType) {
        return TypeSystemContext.DefaultImpls.toSimpleType(this, simpleType);
    }

    @Override
    public TypeArgumentListMarker asArgumentList(final SimpleTypeMarker simpleType) {
        return TypeSystemContext.DefaultImpls.asArgumentList(this, simpleType);
    }

    @Override
    public int argumentVariance(final TypeArgumentMarker typeArgument) {
        return TypeSystemContext.DefaultImpls.argumentVariance(this, typeArgument);
    }

    @Override
    public SimpleTypeMarker upperBoundIfFlexible(final KotlinTypeMarker type) {
        return TypeSystemContext.DefaultImpls.upperBoundIfFlexible(this, type);
    }

    @Override
    public int argumentsCount(final KotlinTypeMarker type) {
        return TypeSystemContext.DefaultImpls.argumentsCount(this, type);
    }

    @Override
    public boolean isSingleClassifierType(final SimpleTypeMarker simpleType) {
        return TypeSystemContext.DefaultImpls.isSingleClassifierType(this, simpleType);
    }

    @Override
    public boolean isNullableType(final KotlinTypeMarker type) {
        return TypeSystemContext.DefaultImpls.isNullableType(this, type);
    }

    @Override
    public KotlinTypeMarker makeDefinitelyNotNullOrNotNull(final KotlinTypeMarker type) {
        return TypeSystemContext.DefaultImpls.makeDefinitelyNotNullOrNotNull(this, type);
    }

    @Override
    public boolean identicalArguments(final SimpleTypeMarker first, final SimpleTypeMarker second) {
        return TypeSystemContext.DefaultImpls.identicalArguments(this, first, second);
    }

    @Override
    public SimpleTypeMarker lowerBoundIfFlexible(final KotlinTypeMarker type) {
        return TypeSystemContext.DefaultImpls.lowerBoundIfFlexible(this, type);
    }

    @Override
    public DefinitelyNotNullType asDefinitelyNotNullType(final SimpleTypeMarker simpleType) {
        return TypeSystemContext.DefaultImpls.asDefinitelyNotNullType(this, simpleType);
    }

    @Override
    public int parameterVariance(final TypeParameterMarker typeParameter) {
        return TypeSystemContext.DefaultImpls.parameterVariance(this, typeParameter);
    }

    @Override
    public boolean isError(final KotlinTypeMarker type) {
        return TypeSystemContext.DefaultImpls.isError(this, type);
    }

    @Override
    public CapturedTypeConstructorMarker capturedTypeConstructor(final CapturedTypeMarker capturedType) {
        return TypeSystemContext.DefaultImpls.capturedTypeConstructor(this, capturedType);
    }

    @Override
    public SimpleType original(final DefinitelyNotNullTypeMarker definitelyNotNullType) {
        return TypeSystemContext.DefaultImpls.original(this, definitelyNotNullType);
    }

    @Override
    public TypeParameterMarker parameterAt(final TypeConstructorMarker typeConstructor, final int index) {
        return TypeSystemContext.DefaultImpls.parameterAt(this, typeConstructor, index);
    }

    @Override
    public UnwrappedType lowerType(final CapturedTypeMarker capturedType) {
        return TypeSystemContext.DefaultImpls.lowerType(this, capturedType);
    }

    @Override
    public UnwrappedType intersectTypes(final ArrayList list) {
        return TypeSystemContext.DefaultImpls.intersectTypes(this, list);
    }

    /**
     * Empty body, so subtype checks are not recorded here.
     */
    @Override
    public void recordSubtypeCheck(final SimpleTypeMarker fromType, final TypeConstructorMarker toType) {
    }

    @Override
    public SourcedProjection projectionOf(final ProjectionSourceMarker source) {
        return TypeSystemContext.DefaultImpls.projectionOf(this, source);
    }

    @Override
    public boolean hasRecursiveBounds(final TypeParameterMarker typeParameter, final TypeConstructorMarker typeConstructor) {
        return TypeSystemContext.DefaultImpls.hasRecursiveBounds(this, typeParameter, typeConstructor);
    }

    @Override
    public boolean isPrimitiveType(final SimpleTypeMarker simpleType) {
        return TypeSystemContext.DefaultImpls.isPrimitiveType(this, simpleType);
    }

    /**
     * A null provider uses the platform's default provider lookup; otherwise the given provider is
     * asked, and an unknown algorithm throws NoSuchAlgorithmException.
     */
    @Override
    public Object getInstance(final String algorithm, final Provider provider) throws NoSuchAlgorithmException {
        return provider == null ? KeyFactory.getInstance(algorithm) : KeyFactory.getInstance(algorithm, provider);
    }

    @Override
    public UnwrappedType createFlexibleType(final SimpleTypeMarker lowerBound, final SimpleTypeMarker upperBound) {
        return TypeSystemContext.DefaultImpls.createFlexibleType(this, lowerBound, upperBound);
    }

    @Override
    public SimpleType asSimpleType(final KotlinTypeMarker type) {
        return TypeSystemContext.DefaultImpls.asSimpleType(this, type);
    }

    @Override
    public boolean areEqualTypes(final TypeConstructorMarker a, final TypeConstructorMarker b) {
        return TypeSystemContext.DefaultImpls.areEqualTypes(this, a, b);
    }

    @Override
    public CapturedTypeMarker asCapturedType(final SimpleTypeMarker simpleType) {
        return TypeSystemContext.DefaultImpls.asCapturedType(this, simpleType);
    }

    @Override
    public CaptureStatus captureStatus(final CapturedTypeMarker capturedType) {
        return TypeSystemContext.DefaultImpls.captureStatus(this, capturedType);
    }

    @Override
    public SimpleType upperBound(final FlexibleTypeMarker flexibleType) {
        return TypeSystemContext.DefaultImpls.upperBound(this, flexibleType);
    }

    @Override
    public SimpleType lowerBound(final FlexibleTypeMarker flexibleType) {
        return TypeSystemContext.DefaultImpls.lowerBound(this, flexibleType);
    }

    @Override
    public void reportCannotInferVisibility(final MemberDescriptor memberDescriptor) {
        // Always throws, with the descriptor's string form appended to the message.
        Intrinsics.checkNotNullParameter(memberDescriptor, "descriptor");
        throw new IllegalStateException(Intrinsics.stringPlus("Cannot infer visibility for ", memberDescriptor));
    }

    @Override
    public SimpleType withNullability(final SimpleTypeMarker simpleType, final boolean nullable) {
        return TypeSystemContext.DefaultImpls.withNullability(this, simpleType, nullable);
    }

    @Override
    public boolean isIntegerLiteralTypeConstructor(final TypeConstructorMarker typeConstructor) {
        return TypeSystemContext.DefaultImpls.isIntegerLiteralTypeConstructor(this, typeConstructor);
    }

    @Override
    public TypeConstructor typeConstructorOf(final SimpleTypeMarker simpleType) {
        return TypeSystemContext.DefaultImpls.typeConstructorOf(this, simpleType);
    }

    @Override
    public int argumentListSize(final TypeArgumentListMarker argumentList) {
        return TypeSystemContext.DefaultImpls.argumentListSize(this, argumentList);
    }

    @Override
    public Set possibleIntegerTypes(final SimpleTypeMarker simpleType) {
        return TypeSystemContext.DefaultImpls.possibleIntegerTypes(this, simpleType);
    }

    @Override
    public boolean isCapturedTypeInstance(final CapturedTypeMarker capturedType) {
        // Checks the concrete class directly instead of going through DefaultImpls, so any other
        // CapturedTypeMarker implementation returns false.
        Intrinsics.checkNotNullParameter(capturedType, "receiver");
        return capturedType instanceof CapturedType;
    }

    @Override
    public boolean isAnyConstructor(final TypeConstructorMarker typeConstructor) {
        return TypeSystemContext.DefaultImpls.isAnyConstructor(this, typeConstructor);
    }

    @Override
    public boolean isProjectionNotNull(final CapturedTypeMarker capturedType) {
        return TypeSystemContext.DefaultImpls.isProjectionNotNull(this, capturedType);
    }

    @Override
    public TypeArgumentMarker argumentOfSimpleType(final SimpleTypeMarker simpleType, final int index) {
        return TypeSystemContext.DefaultImpls.argumentOfSimpleType(this, simpleType, index);
    }

    @Override
    public boolean isMarkedNullable(final SimpleTypeMarker simpleType) {
        return TypeSystemContext.DefaultImpls.isMarkedNullable(this, simpleType);
    }

    @Override
    public boolean isStarProjection(final TypeArgumentMarker typeArgument) {
        return TypeSystemContext.DefaultImpls.isStarProjection(this, typeArgument);
    }

    @Override
    public TypeArgumentMarker argumentFromList(final TypeArgumentListMarker argumentList, final int index) {
        return TypeSystemContext.DefaultImpls.argumentFromList(this, argumentList, index);
    }

    @Override
    public Collection supertypes(final TypeConstructorMarker typeConstructor) {
        return TypeSystemContext.DefaultImpls.supertypes(this, typeConstructor);
    }

    @Override
    public boolean isDenotable(final TypeConstructorMarker typeConstructor) {
        return TypeSystemContext.DefaultImpls.isDenotable(this, typeConstructor);
    }

    @Override
    public boolean isClassTypeConstructor(final TypeConstructorMarker typeConstructor) {
        return TypeSystemContext.DefaultImpls.isClassTypeConstructor(this, typeConstructor);
    }

    @Override
    public boolean hasFlexibleNullability(final KotlinTypeMarker type) {
        return TypeSystemContext.DefaultImpls.hasFlexibleNullability(this, type);
    }

    public DynamicType asDynamicType(final FlexibleTypeMarker flexibleType) {
        // Not marked as an override, yet isDynamic relies on it after asFlexibleType succeeds.
        return TypeSystemContext.DefaultImpls.asDynamicType(this, flexibleType);
    }

    @Override
    public TypeParameterDescriptor originalTypeParameter(final TypeVariableConstructorMarker typeVariableConstructor) {
        return TypeSystemContext.DefaultImpls.originalTypeParameter(this, typeVariableConstructor);
    }

    @Override
    public boolean isNothingConstructor(final TypeConstructorMarker typeConstructor) {
        return TypeSystemContext.DefaultImpls.isNothingConstructor(this, typeConstructor);
    }

    public KotlinTypeMarker makeNullable(final KotlinTypeMarker type) {
        // Only simple types are made nullable; any other marker is returned as passed in.
        final SimpleType simpleType = this.asSimpleType(type);
        return simpleType != null ? this.withNullability(simpleType, true) : type;
    }

    @Override
    public boolean isIntersection(final TypeConstructorMarker typeConstructor) {
        return TypeSystemContext.DefaultImpls.isIntersection(this, typeConstructor);
    }

    @Override
    public FlexibleType asFlexibleType(final KotlinTypeMarker type) {
        return TypeSystemContext.DefaultImpls.asFlexibleType(this, type);
    }

    @Override
    public boolean isStubSimpleType(final SimpleTypeMarker simpleType) {
        return TypeSystemContext.DefaultImpls.isStubSimpleType(this, simpleType);
    }

    @Override
    public boolean isUnitTypeConstructor(final TypeConstructorMarker typeConstructor) {
        return TypeSystemContext.DefaultImpls.isUnitTypeConstructor(this, typeConstructor);
    }

    @Override
    public UnwrappedType getType(final TypeArgumentMarker typeArgument) {
        return TypeSystemContext.DefaultImpls.getType(this, typeArgument);
    }

    @Override
    public TypeArgumentMarker getArgument(final KotlinTypeMarker type, final int index) {
        return TypeSystemContext.DefaultImpls.getArgument(this, type, index);
    }

    @Override
    public TypeProjection asTypeArgument(final KotlinTypeMarker type) {
        return TypeSystemContext.DefaultImpls.asTypeArgument(this, type);
    }
}
