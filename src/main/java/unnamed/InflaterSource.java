/*
 * Decompresses bytes from a buffered source with java.util.zip.Inflater straight into the sink's
 * tail segment. read repeats readOrInflate until bytes appear, the inflater finishes or needs a
 * dictionary, or the source runs dry. Before each inflate, refill lends the source's head segment
 * to the inflater and records its size in pendingBytes. Afterwards, releaseConsumed skips from the
 * source only what the inflater used. close ends the inflater before closing the source, and later
 * reads are refused.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

public final class InflaterSource implements ByteSource {
    public final Inflater inflater;
    public final BufferedByteSource source;
    public int pendingBytes;
    public boolean closed;

    public InflaterSource(BufferedByteSource source, Inflater inflater) {
        this.source = source;
        this.inflater = inflater;
    }

    public InflaterSource(ByteSource source, Inflater inflater) {
        this(SourceBuffers.buffer(source), inflater);
    }

    @Override
    public long read(SegmentedBuffer sink, long byteCount) {
        do {
            long bytesInflated = readOrInflate(sink, byteCount);
            if (bytesInflated > 0L) return bytesInflated;
            // -1 marks end of stream, and a stream that needs a dictionary is also reported as
            // ended.
            if (inflater.finished() || inflater.needsDictionary()) return -1L;
        } while (!source.exhausted());
        // Reached only when the source is exhausted while the inflater still wanted more input.
        throw sneakyThrow(new EOFException("source exhausted prematurely"));
    }

    public final long readOrInflate(SegmentedBuffer sink, long byteCount) {
        if (!(byteCount >= 0L)) {
            ArgumentErrors.invalidArgument("byteCount < 0: ", byteCount);
        } else {
            if (!(!closed)) {
                CoroutineGuard.illegalState("closed");
            } else {
                if (byteCount == 0L) {
                    return 0L;
                }

                try {
                    BufferSegment tail = sink.writableSegment(1);
                    // Example: byteCount 10000 with tail.limit 192 allows 8000 bytes, the room
                    // left in the tail up to 8192.
                    int bytesRead = (int) Math.min(byteCount, 8192 - tail.limit);
                    refill();

                    int bytesInflated = inflater.inflate(tail.data, tail.limit, bytesRead);

                    releaseConsumed();
                    if (bytesInflated > 0) {
                        tail.limit += bytesInflated;
                        sink.setSize(sink.size() + bytesInflated);
                        return bytesInflated;
                    } else if (tail.pos == tail.limit) {
                        sink.head = tail.pop();
                        SegmentRecycler.recycle(tail);
                        return 0L;
                    } else {
                        return 0L;
                    }
                } catch (DataFormatException e) {
                    throw sneakyThrow(new IOException(e));
                }
            }
        }

        return 0L;
    }

    @Override
    public void close() {
        if (closed) {
            return;
        }
        inflater.end();
        closed = true;
        source.close();
    }

    public final boolean refill() {
        // Input still queued in the inflater must be used up before new bytes are given.
        if (!inflater.needsInput()) {
            return false;
        }

        if (source.exhausted()) {
            return true;
        }

        BufferSegment head = source.buffer().head;

        // The head segment stays in the source buffer. pendingBytes remembers how much was lent so
        // the consumed part can be skipped afterwards.
        pendingBytes = head.limit - head.pos;
        inflater.setInput(head.data, head.pos, pendingBytes);
        return false;
    }

    public final void releaseConsumed() {
        if (pendingBytes == 0) return;
        // Example: 100 bytes lent and 30 remaining means 70 are skipped and 30 stay pending.
        int toRelease = pendingBytes - inflater.getRemaining();
        pendingBytes -= toRelease;
        source.skip(toRelease);
    }

    @Override
    public IoTimeout timeout() {
        return source.timeout();
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
