// Stand-in for Glide's ResourceTranscoder.
package transform;

import engine.ResourceHandle;
import load.LoadOptions;

public interface Transformer {
    ResourceHandle transform(ResourceHandle resource, LoadOptions options);
}
