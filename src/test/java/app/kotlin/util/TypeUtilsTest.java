/*
 * Pins the exact behaviour of TypeUtils' static helpers and of MediaUtils' seek-table parser,
 * using return values and exception messages. Each test builds its inputs in place from literal
 * arrays, a hand-laid byte buffer or a JVM system property, then compares the results.
 * assertMessage checks an exception's type and message in one step. No state is shared between
 * tests except the global system property, which its test clears at both ends.
 */
package app.kotlin.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import ads.AudioHeader;
import com.google.android.exoplayer2.util.ParsableBitArray;
import com.google.android.exoplayer2.util.ParsableByteArray;
import ads.SeekTable;
import fragment.util.MediaUtils;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

/** TypeUtils' index checks, paths, system properties, byte utilities and the AC-4 and FLAC readers. */
public class TypeUtilsTest {

    /**
     * assertThrows returns the caught exception, so the message is compared only after the type
     * matched. An exception of another type fails the test before its message is read.
     */
    private static void assertMessage(String expected, Class<? extends Throwable> type, org.junit.function.ThrowingRunnable call) {
        assertEquals(expected, assertThrows(type, call).getMessage());
    }

    @Test
    public void indexChecksNameTheFailingBound() {
        // Boundary values that must pass: index 2 below size 3, index 3 equal to size in the up-to
        // variant, and the empty range 2..2 within size 5.
        TypeUtils.checkIndex(2, 3);
        TypeUtils.checkIndexUpTo(3, 3);
        TypeUtils.checkFromToIndex(2, 2, 5);
        assertMessage("index (5) must be less than size (3)", IndexOutOfBoundsException.class, () -> TypeUtils.checkIndex(5, 3));
        assertMessage("index (-1) must not be negative", IndexOutOfBoundsException.class, () -> TypeUtils.checkIndex(-1, 3));
        // A negative size is reported as IllegalArgumentException, not as an out-of-bounds error,
        // even though index 0 would otherwise be fine.
        assertMessage("negative size: -1", IllegalArgumentException.class, () -> TypeUtils.checkIndex(0, -1));
        assertMessage("index (4) must not be greater than size (3)", IndexOutOfBoundsException.class, () -> TypeUtils.checkIndexUpTo(4, 3));
        assertMessage("end index (1) must not be less than start index (2)", IndexOutOfBoundsException.class, () -> TypeUtils.checkFromToIndex(2, 1, 5));
        // Both ends exceed size 5 here, and the expected message names the start index, which
        // fixes the order in which the bounds are checked.
        assertMessage("start index (6) must not be greater than size (5)", IndexOutOfBoundsException.class, () -> TypeUtils.checkFromToIndex(6, 6, 5));
    }

    @Test
    public void splitPathDropsEmptyPiecesAndJoinPathHasNoLeadingSlash() {
        // Repeated, leading and trailing slashes produce no empty pieces, so "/a//b/" gives just a
        // and b, and "/" gives nothing.
        assertEquals(Arrays.asList("a", "b"), TypeUtils.splitPath("/a//b/"));
        assertTrue(TypeUtils.splitPath("/").isEmpty());
        assertEquals("a/b", TypeUtils.joinPath(Arrays.asList("a", "b")));
        // Joining does not invert splitting: an empty list becomes "/", while a non-empty list
        // gets no leading slash.
        assertEquals("/", TypeUtils.joinPath(Collections.emptyList()));
    }

    @Test
    public void systemPropertiesParseDecimalsWithinTheRange() {
        String name = "typeutils.test.value";
        System.clearProperty(name);
        // With the property cleared, the default 500 comes back unchanged although it lies outside
        // 0..10, so the range applies only to parsed values.
        assertEquals(500L, TypeUtils.getSystemLong(name, 500L, 0L, 10L));
        System.setProperty(name, "-42");
        assertEquals(-42L, TypeUtils.getSystemLong(name, 7L, -100L, 100L));
        System.setProperty(name, "-9223372036854775808");
        // The minimum must parse. The same digits without the sign are one past Long.MAX_VALUE and
        // are rejected in the loop below.
        assertEquals(Long.MIN_VALUE, TypeUtils.getSystemLong(name, 0L, Long.MIN_VALUE, Long.MAX_VALUE));
        // Trailing junk, an empty string, a bare sign and an overflowing value all fail with the
        // same unrecognized-value message rather than a NumberFormatException.
        for (String bad : new String[] {"12a", "", "-", "9223372036854775808"}) {
            System.setProperty(name, bad);
            assertMessage("System property '" + name + "' has unrecognized value '" + bad + "'", IllegalStateException.class,
                    () -> TypeUtils.getSystemLong(name, 0L, Long.MIN_VALUE, Long.MAX_VALUE));
        }
        System.setProperty(name, "200");
        assertMessage("System property '" + name + "' should be in range -100..100, but is '200'", IllegalStateException.class,
                () -> TypeUtils.getSystemLong(name, 0L, -100L, 100L));
        // bit 4 lowers min to 1 and bit 8 raises max to Integer.MAX_VALUE
        System.setProperty(name, "3");
        // Worked case: 3 fails the given range 10..20, and the expected result of 3 holds only
        // with flag 4.
        assertEquals(3, TypeUtils.getSystemInt(name, 5, 10, 20, 4));
        System.setProperty(name, "2147483647");
        // Likewise, 2147483647 exceeds the given maximum of 10 and passes only with flag 8.
        assertEquals(Integer.MAX_VALUE, TypeUtils.getSystemInt(name, 5, 1, 10, 8));
        // Clearing the property keeps later tests in the same JVM from reading it.
        System.clearProperty(name);
    }

    @Test
    public void ac4HeaderWrittenIsReadBack() {
        ParsableByteArray writer = new ParsableByteArray(new byte[10]);
        // The header goes into the start of a ten-byte array. Bytes 7 to 9 are then set by hand,
        // and the parsed frame size is expected to be the given size plus 7.
        TypeUtils.writeFrameHeader(0x012345, writer);
        // then: version 00, sequence counter 4, no wait frames, 48 kHz, frame rate index 3
        writer.getData()[7] = 0x00;
        writer.getData()[8] = 0x44;
        writer.getData()[9] = (byte) 0xC0;
        AudioHeader header = TypeUtils.parseAudioHeader(new ParsableBitArray(writer.getData()));
        // 0x012345 is 74565, so the expected frame size is 74572.
        assertEquals(0x012345 + 7, header.frameSize);
        assertEquals(48000, header.sampleRate);
        // The expected count is one above 1601, which pins that this sequence counter and frame
        // rate index at 48 kHz yield the extra sample.
        assertEquals(1601 + 1, header.sampleCount);
    }

    @Test
    public void seekTableStopsAtTheEndMarkerAndSkipsToTheBlockEnd() {
        ByteBuffer block = ByteBuffer.allocate(44);
        // Block header: type byte 3, then a three-byte big-endian length of 40 that covers
        // everything after these four bytes, up to the buffer's 44.
        block.put((byte) 3).put(new byte[] {0, 0, 40});
        // One 18-byte point: sample number 5, offset 9 and a sample count of 0.
        block.putLong(5).putLong(9).putShort((short) 0);
        // The next point starts with all bits set, which is the end marker. The zero bytes after
        // it must not be read as points.
        block.putLong(-1);
        ParsableByteArray data = new ParsableByteArray(block.array());
        SeekTable table = MediaUtils.parseSeekTable(data);
        assertArrayEquals(new long[] {5}, table.pointSampleNumbers);
        assertArrayEquals(new long[] {9}, table.pointOffsets);
        // Position 44 shows the parser skips the rest of the block after the marker rather than
        // stopping at it.
        assertEquals(44, data.getPosition());
    }

    @Test
    public void byteUtilitiesCheckLengthsBeforeTouchingData() throws Exception {
        assertArrayEquals(new byte[] {3, 0}, TypeUtils.xorBytes(new byte[] {1, 2}, new byte[] {2, 2}));
        assertThrows(IllegalArgumentException.class, () -> TypeUtils.xorBytes(new byte[1], new byte[2]));
        // Four bytes are taken from offset 4 of the first array and offset 0 of the second, and 1
        // xor 0 gives four ones.
        assertArrayEquals(new byte[] {1, 1, 1, 1}, TypeUtils.xorBytesWithOffsets(4, 0, 4, new byte[] {0, 0, 0, 0, 1, 1, 1, 1}, new byte[4]));
        // Offset 5 plus length 4 needs nine bytes from an eight-byte array, so the call is
        // refused.
        assertThrows(IllegalArgumentException.class, () -> TypeUtils.xorBytesWithOffsets(5, 0, 4, new byte[8], new byte[4]));

        ByteBuffer out = ByteBuffer.allocate(2);
        ByteBuffer a = ByteBuffer.wrap(new byte[] {1, 2});
        ByteBuffer b = ByteBuffer.wrap(new byte[] {3, 3});
        // Length 3 exceeds the two bytes each buffer holds. Position 0 afterwards shows the length
        // is checked before any byte is consumed.
        assertThrows(IllegalArgumentException.class, () -> TypeUtils.xorBuffers(out, a, b, 3));
        assertEquals(0, a.position());
        TypeUtils.xorBuffers(out, a, b, 2);
        // 1 xor 3 is 2, and 2 xor 3 is 1.
        assertArrayEquals(new byte[] {2, 1}, out.array());

        assertArrayEquals(new byte[] {1, 2, 3}, TypeUtils.concatBytes(new byte[] {1}, new byte[] {2, 3}));
        assertEquals(0, TypeUtils.concatBytes().length);

        assertTrue(TypeUtils.constantTimeEquals(new byte[0], new byte[0]));
        assertTrue(TypeUtils.constantTimeEquals(new byte[] {1, 2}, new byte[] {1, 2}));
        assertFalse(TypeUtils.constantTimeEquals(new byte[] {1, 2}, new byte[] {1, 3}));
        // Arrays of different lengths compare unequal even when the shorter is a prefix and the
        // extra byte is 0.
        assertFalse(TypeUtils.constantTimeEquals(new byte[] {1}, new byte[] {1, 0}));
        // A null argument yields false rather than an exception.
        assertFalse(TypeUtils.constantTimeEquals(null, new byte[0]));
    }
}
