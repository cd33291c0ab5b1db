package app.imagecache;

import java.io.BufferedInputStream;
import java.io.InputStream;

/** A buffered stream, so that mark and reset work over any source. */
public final class BufferedStream extends BufferedInputStream {
    public BufferedStream(InputStream in) {
        super(in);
    }
}
