package app.imagecache;

import java.io.FilterInputStream;
import java.io.IOException;

/**
 * An input stream that, after {@link #mark(int)}, lets at most the given number of bytes be
 * read or skipped until {@link #reset()} is called.
 */
public final class MarkLimitInputStream extends FilterInputStream {
    /**
     * Integer.MIN_VALUE means no mark is active and reads are not limited. Any other value is the
     * number of bytes still allowed before reset.
     */
    public int markLimit = Integer.MIN_VALUE;

    public MarkLimitInputStream(BufferedStream in) {
        super(in);
    }

    /**
     * Returns -1 if the mark limit is 0, the mark limit if {@code byteCount} exceeds it,
     * and {@code byteCount} otherwise.
     */
    public final long getAllowedBytes(long byteCount) {
        if (markLimit == 0) {
            // we've reached the end
            return -1;
        } else if (markLimit != Integer.MIN_VALUE && byteCount > markLimit) {
            // Caps a request at the remaining limit. For example, a limit of 10 with a request of
            // 64 allows 10.
            return markLimit;
        } else {
            return byteCount;
        }
    }

    /** Reduces the mark limit by the given bytesCount if necessary. */
    public final void consumeMarkLimit(long bytesCount) {
        // A -1 count means end of stream and must not be subtracted, or the limit would grow by
        // one.
        if (markLimit != Integer.MIN_VALUE && bytesCount != -1) {
            markLimit -= bytesCount;
        }
    }

    @Override
    public int available() throws IOException {
        if (markLimit == Integer.MIN_VALUE) {
            return super.available();
        } else {
            // Never reports more bytes than the mark still allows.
            return Math.min(markLimit, super.available());
        }
    }

    @Override
    public synchronized void mark(int readLimit) {
        super.mark(readLimit);
        // Reads after mark are capped at readLimit, so they never go past the byte count mark was
        // asked to keep.
        markLimit = readLimit;
    }

    @Override
    public int read() throws IOException {
        if (getAllowedBytes(1) == -1) {
            return -1;
        }

        int value = super.read();
        consumeMarkLimit(1);
        return value;
    }

    @Override
    public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
        long bytesToRead = getAllowedBytes(byteCount);
        if (bytesToRead == -1L) {
            return -1;
        }

        int bytesRead = super.read(buffer, byteOffset, (int)bytesToRead);
        consumeMarkLimit(bytesRead);
        return bytesRead;
    }

    @Override
    public synchronized void reset() throws IOException {
        super.reset();
        // After reset, reads are unlimited again until the next mark.
        markLimit = Integer.MIN_VALUE;
    }

    @Override
    public long skip(long byteCount) throws IOException {
        long bytesToSkip = getAllowedBytes(byteCount);
        if (bytesToSkip == -1L) {
            return 0;
        }

        long bytesSkipped = super.skip(bytesToSkip);
        consumeMarkLimit(bytesSkipped);
        return bytesSkipped;
    }
}
