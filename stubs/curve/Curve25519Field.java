// Stand-in for Tink's Field25519: arithmetic modulo 2^255 - 19 on ten signed limbs in radix 2^25.5.
package curve;

import java.math.BigInteger;

public final class Curve25519Field {
    private Curve25519Field() {}

    /** Limb i starts at bit 8 * byteIndexes[i] + bitShifts[i]; even limbs hold 26 bits and odd limbs 25. */
    public static final int[] byteIndexes = {0, 3, 6, 9, 12, 16, 19, 22, 25, 28};
    public static final int[] bitShifts = {0, 2, 3, 5, 6, 0, 1, 3, 4, 6};
    public static final int[] bitMasks = {0x3ffffff, 0x1ffffff};

    private static final BigInteger P = BigInteger.ONE.shiftLeft(255).subtract(BigInteger.valueOf(19));

    public static void add(long[] out, long[] a, long[] b) {
        for (int i = 0; i < 10; i++) {
            out[i] = a[i] + b[i];
        }
    }

    public static void subtract(long[] out, long[] a, long[] b) {
        for (int i = 0; i < 10; i++) {
            out[i] = a[i] - b[i];
        }
    }

    /** out[0..18] = a * b; a term of two odd limbs counts twice because both limbs miss half a bit. */
    public static void multiplyWide(long[] out, long[] a, long[] b) {
        long[] product = new long[19];
        for (int i = 0; i < 10; i++) {
            for (int j = 0; j < 10; j++) {
                product[i + j] += ((i & j & 1) == 1 ? 2 : 1) * a[i] * b[j];
            }
        }
        System.arraycopy(product, 0, out, 0, 19);
    }

    /** Folds limbs 10..18 into 0..8, since 2^255 = 19 modulo p. */
    public static void reduceWide(long[] t) {
        for (int k = 8; k >= 0; k--) {
            t[k] += 19 * t[k + 10];
        }
    }

    /** Brings limbs 0..9 back to 26 and 25 bits; t[10] is used as scratch. */
    public static void carry(long[] t) {
        t[10] = 0;
        for (int i = 0; i < 10; i += 2) {
            long c = t[i] / (1 << 26);
            t[i] -= c << 26;
            t[i + 1] += c;
            c = t[i + 1] / (1 << 25);
            t[i + 1] -= c << 25;
            t[i + 2] += c;
        }
        t[0] += 19 * t[10];
        t[10] = 0;
        long c = t[0] / (1 << 26);
        t[0] -= c << 26;
        t[1] += c;
    }

    public static void multiply(long[] out, long[] a, long[] b) {
        long[] t = new long[19];
        multiplyWide(t, a, b);
        reduceWide(t);
        carry(t);
        System.arraycopy(t, 0, out, 0, 10);
    }

    public static void square(long[] out, long[] a) {
        multiply(out, a, a);
    }

    /** The value reduced into [0, p), as 32 little-endian bytes. */
    public static byte[] toBytes(long[] limbs) {
        // Reduces with BigInteger mod, where Tink's Field25519 works on the limbs directly.
        BigInteger value = BigInteger.ZERO;
        for (int i = 0; i < 10; i++) {
            value = value.add(BigInteger.valueOf(limbs[i]).shiftLeft(8 * byteIndexes[i] + bitShifts[i]));
        }
        byte[] bigEndian = value.mod(P).toByteArray();
        byte[] result = new byte[32];
        for (int i = 0; i < 32 && i < bigEndian.length; i++) {
            result[i] = bigEndian[bigEndian.length - 1 - i];
        }
        return result;
    }
}
