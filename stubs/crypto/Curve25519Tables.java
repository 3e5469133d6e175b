// Stand-in for Tink's Curve25519 banned public keys and constant-time swap.
package crypto;

public final class Curve25519Tables {
    private Curve25519Tables() {}

    /** Low-order points and the encodings of 0, p - 1, p and p + 1 (little-endian u-coordinates). */
    public static final byte[][] BANNED_POINTS = {
        hex("0000000000000000000000000000000000000000000000000000000000000000"),
        hex("0100000000000000000000000000000000000000000000000000000000000000"),
        hex("e0eb7a7c3b41b8ae1656e3faf19fc46ada098deb9c32b1fd866205165f49b800"),
        hex("5f9c95bca3508c24b1d0b1559c83ef5b04445cc4581c8e86d8224eddd09f1157"),
        hex("ecffffffffffffffffffffffffffffffffffffffffffffffffffffffffffff7f"),
        hex("edffffffffffffffffffffffffffffffffffffffffffffffffffffffffffff7f"),
        hex("eeffffffffffffffffffffffffffffffffffffffffffffffffffffffffffff7f"),
    };

    /** Swaps limbs 0..9 of a and b when bit is 1, without branching on bit. */
    public static void conditionalSwap(long[] a, long[] b, int bit) {
        long mask = -bit;
        for (int i = 0; i < 10; i++) {
            long x = mask & (a[i] ^ b[i]);
            a[i] ^= x;
            b[i] ^= x;
        }
    }

    private static byte[] hex(String s) {
        byte[] bytes = new byte[s.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
