// Stand-in for ExoPlayer's Id3Decoder.NO_FRAMES_PREDICATE (rejects every frame).
package bindings;

import ads.FramePredicate;

public final class ViewBindings {
    private ViewBindings() {}

    public static final FramePredicate FRAME_PREDICATE = (majorVersion, id0, id1, id2, id3) -> false;
}
