/*
 * Wraps a ByteBuffer as a ClosableFileSystem.Handle, holding it by reference in a final field.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class BufferSegment extends ClosableFileSystem.Handle {
    public final ByteBuffer buffer;

    public BufferSegment(ByteBuffer byteBuffer) {
        this.buffer = byteBuffer;
    }

    public final ByteBuffer getBuffer() {
        return this.buffer;
    }
}
