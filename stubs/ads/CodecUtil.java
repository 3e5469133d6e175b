// Stand-in for ExoPlayer's MediaCodecUtil (its profile pattern; read for its class init).
package ads;

import java.util.regex.Pattern;

public final class CodecUtil {
    private CodecUtil() {}

    public static final Pattern PATTERN = Pattern.compile("^\\D?(\\d+)$");
}
