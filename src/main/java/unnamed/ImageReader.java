/*
 * Puts three image sources, a parcel file descriptor, an input stream and a byte buffer, behind
 * one interface. That interface decodes a Bitmap and reads the image type and orientation through
 * a list of header parsers and a buffer pool. The descriptor and stream readers each build one
 * Glide rewinder in the constructor and keep it, so decoding and both header queries go through
 * the same wrapper. The buffer reader passes its buffer through ByteBufferUtils.rewind on every
 * use instead. Only the stream reader does work in close(), so it belongs after all queries and
 * decoding are finished.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.data.InputStreamRewinder;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public interface ImageReader {
   Bitmap decodeBitmap(BitmapFactory.Options options);

   void close();

   ImageHeaderParser.ImageType getImageType() throws IOException;

   int getImageOrientation() throws IOException;

   public static final class FileDescriptorImageReader implements ImageReader {
      public final BufferPool arrayPool;
      public final List parsers;
      public final ParcelFileDescriptorRewinder rewinder;

      public FileDescriptorImageReader(ParcelFileDescriptor parcelFileDescriptor, List parsers, BufferPool arrayPool) {
         // arrayPool and parsers go through Checks.checkNotNull here and in StreamImageReader,
         // while ByteBufferImageReader stores its arguments as given.
         this.arrayPool = (BufferPool)Checks.checkNotNull(arrayPool);
         this.parsers = (List)Checks.checkNotNull(parsers);
         this.rewinder = new ParcelFileDescriptorRewinder(parcelFileDescriptor);
      }

      @Override
      public Bitmap decodeBitmap(BitmapFactory.Options options) {
         return BitmapFactory.decodeFileDescriptor(this.rewinder.a().getFileDescriptor(), null, options);
      }

      @Override
      public void close() {
      }

      @Override
      public ImageHeaderParser.ImageType getImageType() throws IOException {
         return ImageHeaderParserUtils.e(this.parsers, this.rewinder, this.arrayPool);
      }

      @Override
      public int getImageOrientation() throws IOException {
         return ImageHeaderParserUtils.a(this.parsers, this.rewinder, this.arrayPool);
      }
   }

   public static final class StreamImageReader implements ImageReader {
      public final BufferPool arrayPool;
      public final InputStreamRewinder streamRewinder;
      public final List parsers;

      public StreamImageReader(InputStream is, List parsers, BufferPool arrayPool) {
         this.arrayPool = (BufferPool)Checks.checkNotNull(arrayPool);
         this.parsers = (List)Checks.checkNotNull(parsers);
         // The same arrayPool is handed to the rewinder and to each header-parsing call below.
         this.streamRewinder = new InputStreamRewinder(is, arrayPool);
      }

      @Override
      public Bitmap decodeBitmap(BitmapFactory.Options options) {
         return BitmapFactory.decodeStream(this.streamRewinder.a(), null, options);
      }

      @Override
      public void close() {
         this.streamRewinder.c();
      }

      @Override
      public ImageHeaderParser.ImageType getImageType() throws IOException {
         return ImageHeaderParserUtils.f(this.parsers, this.streamRewinder.a(), this.arrayPool);
      }

      @Override
      public int getImageOrientation() throws IOException {
         return ImageHeaderParserUtils.b(this.parsers, this.streamRewinder.a(), this.arrayPool);
      }
   }

   public static final class ByteBufferImageReader implements ImageReader {
      public final ByteBuffer buffer;
      public final List parsers;
      public final BufferPool arrayPool;

      public ByteBufferImageReader(ByteBuffer buffer, List parsers, BufferPool arrayPool) {
         this.buffer = buffer;
         this.parsers = parsers;
         this.arrayPool = arrayPool;
      }

      @Override
      public Bitmap decodeBitmap(BitmapFactory.Options options) {
         return BitmapFactory.decodeStream(this.getInputStream(), null, options);
      }

      @Override
      public void close() {
      }

      @Override
      public ImageHeaderParser.ImageType getImageType() throws IOException {
         // The type query, orientation query and decode all read this one buffer object, so each
         // goes through ByteBufferUtils.rewind first rather than using the buffer directly. The
         // type query passes no pool, unlike the orientation query.
         return ImageHeaderParserUtils.g(this.parsers, ByteBufferUtils.rewind(this.buffer));
      }

      @Override
      public int getImageOrientation() throws IOException {
         return ImageHeaderParserUtils.c(this.parsers, ByteBufferUtils.rewind(this.buffer), this.arrayPool);
      }

      public final InputStream getInputStream() {
         return ByteBufferUtils.toStream(ByteBufferUtils.rewind(this.buffer));
      }
   }
}
