/*
 * Stores any IOException thrown by read or skip before rethrowing it, so a caller can check
 * getException afterwards even if the exception was caught elsewhere. obtain takes an instance
 * from a shared pool, or creates one, and sets the wrapped stream; release clears both fields and
 * puts the instance back. All other methods simply delegate to the wrapped stream.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Queue;

// Pooled wrapper that remembers the last IOException thrown by the wrapped stream.
public final class ExceptionRecordingInputStream extends InputStream {
    /**
     * Shared across threads, so every poll and offer is made while holding its lock.
     */
    public static final Queue POOL = com.bumptech.glide.util.Util.createQueue(0);
    public InputStream wrapped;
    public IOException exception;

    /**
     * Whether reused or new, the returned instance has exception null, because release clears it.
     */
    public static ExceptionRecordingInputStream obtain(InputStream wrapped) {
        ExceptionRecordingInputStream result;
        synchronized (POOL) {
            result = (ExceptionRecordingInputStream) POOL.poll();
        }
        if (result == null) {
            result = new ExceptionRecordingInputStream();
        }
        result.setInputStream(wrapped);
        return result;
    }

    public void setInputStream(InputStream toWrap) {
        wrapped = toWrap;
    }

    public IOException getException() {
        return exception;
    }

    @Override
    public int available() throws IOException {
        return wrapped.available();
    }

    @Override
    public void close() throws IOException {
        wrapped.close();
    }

    /**
     * The caller must stop using the instance after this, since obtain may hand it out again; the
     * wrapped stream is not closed here.
     */
    public void release() {
        wrapped = null;
        exception = null;
        synchronized (POOL) {
            POOL.offer(this);
        }
    }

    @Override
    public void mark(int readlimit) {
        wrapped.mark(readlimit);
    }

    @Override
    public boolean markSupported() {
        return wrapped.markSupported();
    }

    @Override
    public int read() throws IOException {
        try {
            return wrapped.read();
        } catch (IOException e) {
            // Recorded before rethrowing, so the failure is still visible to callers that only see
            // the pool instance.
            exception = e;
            throw e;
        }
    }

    @Override
    public synchronized void reset() throws IOException {
        wrapped.reset();
    }

    @Override
    public long skip(long byteCount) throws IOException {
        try {
            return wrapped.skip(byteCount);
        } catch (IOException e) {
            exception = e;
            throw e;
        }
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        try {
            return wrapped.read(buffer);
        } catch (IOException e) {
            exception = e;
            throw e;
        }
    }

    @Override
    public int read(byte[] buffer, int offset, int byteCount) throws IOException {
        try {
            return wrapped.read(buffer, offset, byteCount);
        } catch (IOException e) {
            exception = e;
            throw e;
        }
    }
}
