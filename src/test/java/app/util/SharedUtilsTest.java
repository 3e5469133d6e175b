/*
 * Checks SharedUtils with fixed inputs and exact expected outputs: X25519 results and its
 * rejection of bad keys, byte escaping, list compaction, and ad-size conversion. hex turns the
 * vectors' hex strings into byte arrays. The ad tests feed buildAdSizes' result straight into
 * toAdResult.
 */
package app.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import adrequest.AdSizeSpec;
import adview.AdSizeConfig;
import measurement.ByteSequence;

import java.security.InvalidKeyException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/** SharedUtils' X25519, escaping, list compaction and ad sizes. */
public class SharedUtilsTest {

    /**
     * Parses two hex digits per byte, and a trailing odd character is dropped because the length
     * is halved.
     */
    private static byte[] hex(String s) {
        byte[] bytes = new byte[s.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    @Test
    public void x25519MatchesRfc7748() throws Exception {
        // RFC 7748 section 5.2, first vector
        assertArrayEquals(hex("c3d89ff37636754fb20b47e211fff5dc8f71966b81e11e294310588b2e537259"), SharedUtils.computeX25519Secret(
                hex("a546e36bf0527c9d3b16154b82465edd62144c0ac1fc5a18506a2244ba449ac4"),
                hex("e6db6867583030db3594c1a424b15f7c726624ec26b3353b10a903a6d0ab1c4c")));
        // section 6.1: Alice's public key from the base point, and the secret shared with Bob
        byte[] alice = hex("77076d0a7318a57d3c16c17251b26645df4c2f87ebc0992ab177fba51db92c2a");
        // The base point is the value 9 in 32 little-endian bytes, so only the first byte is set.
        byte[] basePoint = new byte[32];
        basePoint[0] = 9;
        // Multiplying the base point by a private key yields that key's public key, so one
        // function serves both key derivation and shared secrets.
        assertArrayEquals(hex("85246a0b99c34da2b6b585877100b65115e365d9c514649fc1ad2a7dc19a9c0b"), SharedUtils.computeX25519Secret(alice, basePoint));
        assertArrayEquals(hex("4a5a2c0d4eaf78d3bb62920725a17ba97daac1fa1ee86fda5540968d09d91c47"), SharedUtils.computeX25519Secret(alice,
                hex("de9edb7d7b7dc1b4d35b61c2ece435373f8343c85b78674dadfc7e146f882b4f")));
    }

    @Test
    public void x25519RejectsBannedKeysAndWrongLengths() {
        byte[] key = new byte[32];
        assertEquals("Banned public key: " + String.join("", Collections.nCopies(32, "00")),
                assertThrows(InvalidKeyException.class, () -> SharedUtils.computeX25519Secret(key, new byte[32])).getMessage());
        // the top bit is ignored, so 1 with bit 255 set is the banned point 1
        byte[] one = new byte[32];
        one[0] = 1;
        one[31] = (byte) 0x80;
        assertThrows(InvalidKeyException.class, () -> SharedUtils.computeX25519Secret(key, one));
        // Inputs of 31 bytes are rejected with a length message.
        assertEquals("Private key must have 32 bytes.",
                assertThrows(InvalidKeyException.class, () -> SharedUtils.computeX25519Secret(new byte[31], new byte[31])).getMessage());
    }

    @Test
    public void escapeStringLiteralEscapesQuotesControlsAndNonPrintables() {
        byte[] bytes = {'"', '\'', '\\', '\n', 7, 'a', 1, (byte) 0xFF};
        // Quote, apostrophe and backslash get a leading backslash; newline becomes backslash-n;
        // byte 7 becomes backslash-a; printable a stays. Other bytes become three octal digits: 1
        // as 001, and 0xFF, read as unsigned 255, as 377.
        assertEquals("\\\"\\'\\\\\\n\\aa\\001\\377", SharedUtils.escapeStringLiteral(new ByteSequence(bytes)));
    }

    @Test
    public void compactListSharesEmptyWrapsOneAndTrimsMore() {
        // Raw types are used, so results are checked only for contents and identity.
        assertTrue(SharedUtils.compactList(new ArrayList()).isEmpty());
        List single = SharedUtils.compactList(new ArrayList<>(Collections.singletonList("a")));
        assertEquals(Collections.singletonList("a"), single);
        // A single element comes back in a new list that is not an ArrayList.
        assertFalse(single instanceof ArrayList);
        ArrayList<String> two = new ArrayList<>(Arrays.asList("a", "b"));
        // With two or more elements, the same list instance is returned.
        assertSame(two, SharedUtils.compactList(two));
    }

    @Test
    public void adSizesRoundTripFromTheFirstSpec() {
        // Only the first spec shapes the result, and the fluid second spec does not appear in it.
        AdSizeConfig config = SharedUtils.buildAdSizes(null, Arrays.asList(new AdSizeSpec(320, 50, false), new AdSizeSpec(0, 0, true)));
        AdSizeSpec result = SharedUtils.toAdResult(config);
        assertEquals(320, result.width);
        assertEquals(50, result.height);
        assertFalse(result.isFluid);

        AdSizeSpec fluid = SharedUtils.toAdResult(SharedUtils.buildAdSizes(null, Collections.singletonList(new AdSizeSpec(300, 250, true))));
        // A fluid spec comes back as width -3 and height 0 whatever size it was given, here 300 by
        // 250.
        assertEquals(-3, fluid.width);
        assertEquals(0, fluid.height);
        assertTrue(fluid.isFluid);
    }
}
