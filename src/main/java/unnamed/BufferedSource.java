/*
 * Declares a buffered reader that is both an okio Source and a NIO ReadableByteChannel. It exposes
 * its internal Buffer, typed reads of bytes, integers, shorts, byte strings and text, lookahead
 * through peek and snapshot, byte-count checks through request and require, and option matching
 * through select.
 */
package unnamed;

import okio.Buffer;
import okio.ByteString;
import okio.Options;
import okio.Sink;
import okio.Source;

import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

public interface BufferedSource extends Source, ReadableByteChannel {
    Buffer buffer();

    boolean exhausted();

    BufferedSource peek();

    byte readByte();

    ByteString readByteString(long byteCount);

    int readIntLe();

    long readLongLe();

    short readShortLe();

    String readUtf8LineStrict();

    boolean request(long byteCount);

    void require(long byteCount);

    int select(Options options);

    void skip(long byteCount);

    ByteString snapshot();

    String readUtf8(long byteCount);

    int readInt();

    short readShort();

    long readAll(Sink sink);

    byte[] readByteArray();

    InputStream inputStream();

    String readUtf8Line(long limit);

    String readString(Charset charset);

    int readAvailable();

    long size();
}
