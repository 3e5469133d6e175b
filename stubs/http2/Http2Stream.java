// Stand-in for OkHttp's Http2Stream: its send window limit.
package http2;

public class Http2Stream {
    public final int id;
    /** How many bytes this stream may write in total; grows with WINDOW_UPDATE and SETTINGS. */
    public long writeBytesMaximum;

    public Http2Stream(int id, long writeBytesMaximum) {
        this.id = id;
        this.writeBytesMaximum = writeBytesMaximum;
    }
}
