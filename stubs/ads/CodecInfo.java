// Stand-in for ExoPlayer's MediaCodecInfo (the codec name).
package ads;

public final class CodecInfo {
    public final String name;

    public CodecInfo(String name) {
        this.name = name;
    }
}
