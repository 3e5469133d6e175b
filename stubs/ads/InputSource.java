// Stand-in for ExoPlayer's ExtractorInput (peeking only).
package ads;

import java.io.IOException;

public interface InputSource {
    /** Peeks the next length bytes into target; false when the input ends first. */
    boolean peekFully(byte[] target, int offset, int length) throws IOException;
}
