// Stand-in for ExoPlayer's Metadata: the ID3 frames decoded from a tag.
package ads;

import java.util.List;

public final class ParsedMetadata {
    public final List<Entry> entries;

    public ParsedMetadata(List<Entry> entries) {
        this.entries = entries;
    }

    public static final class Entry {
        public final String id;
        public final byte[] data;

        public Entry(String id, byte[] data) {
            this.id = id;
            this.data = data;
        }
    }
}
