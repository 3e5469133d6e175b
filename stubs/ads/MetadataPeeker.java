// Stand-in for ExoPlayer's Id3Peeker: peeks the ID3 tags at the start of an input and decodes the first one's frames.
package ads;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class MetadataPeeker {
    public final int id;

    public MetadataPeeker(int id) {
        this.id = id;
    }

    /** Null when the input does not start with an ID3 tag; frames the predicate rejects are left out. */
    public ParsedMetadata peek(InputSource input, FramePredicate predicate) throws IOException {
        ParsedMetadata metadata = null;
        byte[] header = new byte[10];
        while (input.peekFully(header, 0, 10) && header[0] == 'I' && header[1] == 'D' && header[2] == '3') {
            int tagSize = synchsafe(header, 6);
            byte[] tag = new byte[tagSize];
            if (!input.peekFully(tag, 0, tagSize)) {
                break;
            }
            if (metadata == null) {
                metadata = decode(header[3], tag, predicate);
            }
        }
        return metadata;
    }

    /**
     * Unlike ExoPlayer's Id3Decoder, this keeps each frame's raw bytes instead of typed frames and
     * ignores the unsynchronization and extended-header flags. It also reads major versions other
     * than 2 and 4 as version 3, where ExoPlayer skips the tag.
     */
    private static ParsedMetadata decode(int majorVersion, byte[] tag, FramePredicate predicate) {
        List<ParsedMetadata.Entry> entries = new ArrayList<>();
        int idLength = majorVersion == 2 ? 3 : 4;
        int headerLength = majorVersion == 2 ? 6 : 10;
        int position = 0;
        while (position + headerLength <= tag.length && tag[position] != 0) {
            int frameSize;
            if (majorVersion == 2) {
                frameSize = (tag[position + 3] & 0xFF) << 16 | (tag[position + 4] & 0xFF) << 8 | (tag[position + 5] & 0xFF);
            } else if (majorVersion == 4) {
                frameSize = synchsafe(tag, position + 4);
            } else {
                frameSize = (tag[position + 4] & 0xFF) << 24 | (tag[position + 5] & 0xFF) << 16 | (tag[position + 6] & 0xFF) << 8 | (tag[position + 7] & 0xFF);
            }
            int end = position + headerLength + frameSize;
            if (frameSize < 0 || end > tag.length) {
                break;
            }
            int id3 = idLength == 4 ? tag[position + 3] : 0;
            if (predicate == null || predicate.evaluate(majorVersion, tag[position], tag[position + 1], tag[position + 2], id3)) {
                byte[] data = new byte[frameSize];
                System.arraycopy(tag, position + headerLength, data, 0, frameSize);
                entries.add(new ParsedMetadata.Entry(new String(tag, position, idLength, java.nio.charset.StandardCharsets.ISO_8859_1), data));
            }
            position = end;
        }
        return new ParsedMetadata(entries);
    }

    private static int synchsafe(byte[] bytes, int offset) {
        return (bytes[offset] & 0x7F) << 21 | (bytes[offset + 1] & 0x7F) << 14 | (bytes[offset + 2] & 0x7F) << 7 | (bytes[offset + 3] & 0x7F);
    }
}
