// Stand-in for an R8-merged library interface (CodecRanker).
package ads;

public interface CodecRanker {
    int rankCodec(Object format);
}
