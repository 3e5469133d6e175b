// Stand-in for ExoPlayer's ParsableByteArray: big-endian reads at a position.
package ads;

public final class ByteArrayWriter {
    public byte[] data;
    private int position;
    private int limit;

    public ByteArrayWriter() {
        this(new byte[0]);
    }

    public ByteArrayWriter(byte[] data) {
        this.data = data;
        this.limit = data.length;
    }

    public void reset(int limit) {
        if (data.length < limit) {
            data = new byte[limit];
        }
        position = 0;
        this.limit = limit;
    }

    public int getPosition() {
        return position;
    }

    public void skipBytes(int bytes) {
        int newPosition = position + bytes;
        if (newPosition < 0 || newPosition > limit) {
            throw new IllegalArgumentException("position " + newPosition + " outside 0.." + limit);
        }
        position = newPosition;
    }

    public int readUnsignedInt24() {
        return (data[position++] & 0xFF) << 16 | (data[position++] & 0xFF) << 8 | (data[position++] & 0xFF);
    }

    public long readLong() {
        long result = 0;
        for (int i = 0; i < 8; i++) {
            result = result << 8 | (data[position++] & 0xFF);
        }
        return result;
    }
}
