/*
 * Reads EXIF orientation from an image source and applies it to a decoded bitmap. readOrientation
 * asks the ExifPolicy first and returns ExifInfo.NONE when reading is not allowed.
 * applyOrientation flips and rotates the bitmap around its center, shifts the result back to the
 * origin, draws it into a new bitmap and recycles the input.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.exifinterface.media.ExifInterface;

public final class ExifTransformer {

  public static final ExifTransformer INSTANCE = new ExifTransformer();

  public static final Paint DEFAULT_PAINT = new Paint(3);

  public final ExifInfo readOrientation(
      String contentType, PeekableSource source, ExifPolicy parser) {
    try {
      if (parser.shouldRead(contentType, source)) {
        ExifInterface exif = new ExifInterface(
            new ExifStreamWrapper(source.peek().asInputStream()));
        return new ExifInfo(
          exif.isFlipped(),
          exif.getRotationDegrees());
      } else {
        return ExifInfo.NONE;
      }
    } catch (Throwable thrown) {
      // Any failure, checked or not, propagates unchanged instead of being wrapped.
      throw rethrow(thrown);
    }
  }

  public final Bitmap applyOrientation(
      Bitmap bitmap, ExifInfo orientation) {

    // With no flip and no rotation, the input bitmap is returned unchanged and is not recycled.
    if (!orientation.isFlipped() && !ExifInfoUtils.isRotated(orientation)) {
      return bitmap;
    }

    Matrix matrix = new Matrix();
    float cx = bitmap.getWidth() / 2f;
    float cy = bitmap.getHeight() / 2f;

    // The flip is applied before the rotation, because postScale and postRotate append in call
    // order.
    if (orientation.isFlipped()) matrix.postScale(-1.0f, 1.0f,cx, cy);
    if (ExifInfoUtils.isRotated(orientation))
      matrix.postRotate(orientation.getRotationDegrees(), cx, cy);

    // Sometimes (for 90 or 270 degree rotation), the bitmap must be transposed and thus the
    // dimensions of the RectF must also be transposed.
    RectF rect = new RectF(0, 0,
        bitmap.getWidth(),
        bitmap.getHeight());
    matrix.mapRect(rect);
    float dx = rect.left;
    float dy = rect.top;
    // Example: a 100x50 bitmap rotated 90 degrees about (50,25) maps to left 25, top -25, so
    // translating by (-25, 25) moves it back to the origin.
    if (dx != 0f || dy != 0f) matrix.postTranslate(-dx, -dy);

    // create the new bitmap
    Bitmap result;
    // When the orientation is swapped, the new bitmap's width and height are exchanged, e.g.
    // 100x50 becomes 50x100.
    if (ExifInfoUtils.isSwapped(orientation)) {
      result = Bitmap.createBitmap(bitmap.getHeight(), bitmap.getWidth(),
          BitmapUtils.getSafeConfig(bitmap));
    } else {
      result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
          BitmapUtils.getSafeConfig(bitmap));
    }

    Canvas canvas = new Canvas(result);
    canvas.drawBitmap(bitmap, matrix, DEFAULT_PAINT);

    // The input is recycled, so callers must not use it after this call.
    bitmap.recycle();
    return result;
  }

  // Rethrows any throwable, checked ones included, without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

}
