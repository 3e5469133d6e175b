// Stand-in for protobuf-lite's TextFormatEscaper.ByteSequence: a sequence of bytes.
package measurement;

public class ByteSequence {
    private final byte[] bytes;

    public ByteSequence(byte[] bytes) {
        this.bytes = bytes;
    }

    public int length() {
        return bytes.length;
    }

    public byte charAt(int index) {
        return bytes[index];
    }
}
