// Stand-in for ExoPlayer's ParsableBitArray: bits read most significant first.
package ads;

public final class BitReader {
    private final byte[] data;
    private int bitOffset;

    public BitReader(byte[] data) {
        this.data = data;
    }

    public int readBits(int numBits) {
        int result = 0;
        for (int i = 0; i < numBits; i++) {
            int bit = (data[bitOffset >> 3] >> (7 - (bitOffset & 7))) & 1;
            result = result << 1 | bit;
            bitOffset++;
        }
        return result;
    }

    public boolean readBit() {
        return readBits(1) == 1;
    }

    public void skipBits(int numBits) {
        bitOffset += numBits;
    }
}
