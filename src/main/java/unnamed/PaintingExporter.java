/*
 * Renders a painting to PNG in two ways: exportToFile streams a full-size image into a cache file
 * strip by strip, and renderPreviewPng draws a downscaled copy into one bitmap and compresses it
 * in memory. Sizes are packed longs, with width in the high 32 bits and height in the low 32. For
 * export, indexByRow first buckets strokes by the strips they touch. writePng then redraws each
 * strip with drawStrip and converts it with encodeRows, feeding rows top to bottom to
 * PngStreamWriter.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;

public final class PaintingExporter {
   public final DrawContext2 layerRenderer;
   public final BitmapCache background;
   public final Context appContext;
   public static final int STABILITY = 8;
   public static final Companion Companion = new Companion(null);

   public PaintingExporter(Context context, DrawContext2 layerRenderer, BitmapCache background) {
      super();
      this.layerRenderer = layerRenderer;
      this.background = background;
      this.appContext = context.getApplicationContext();
   }

   /**
    * Returns null without creating a file when either dimension is not positive. Errors from
    * creating the file propagate, but any failure while writing deletes the partial file and
    * yields null.
    */
   public final File exportToFile(PaintingDocument painting, boolean includeBackground) {
      int width = (int) (painting.getSize() >> 32);
      int height = (int) (painting.getSize() & 0xffffffffL);
      File exported = null;
      if (width > 0 && height > 0) {
         File file = createExportFile();
         Throwable failure = null;

         try {
            FileOutputStream output = new FileOutputStream(file);

            try {
               writePng(painting, includeBackground, output);
            } catch (Throwable e) {
               // closeFinally closes the stream and attaches any close error to the write error as
               // suppressed before rethrowing.
               CloseableKt.closeFinally(output, e);
               throw e;
            }

            CloseableKt.closeFinally(output, null);
         } catch (Throwable e) {
            failure = e;
         }

         if (failure == null) {
            exported = file;
         } else {
            file.delete();
         }
      }

      return exported;
   }

   /**
    * Needs positive width and height, which exportToFile checks. One strip bitmap and one pixel
    * array of at most 512 rows are reused for the whole image, so memory does not grow with
    * height.
    */
   public final void writePng(PaintingDocument painting, boolean includeBackground, FileOutputStream output) {
      int contentWidth = (int) (painting.getSize() >> 32);
      int contentHeight = (int) (painting.getSize() & 0xffffffffL);
      int rowsPerStrip = Math.min(512, contentHeight);
      Bitmap strip = Bitmap.createBitmap(contentWidth, rowsPerStrip, Bitmap.Config.ARGB_8888);
      int[] stripPixels = new int[contentWidth * rowsPerStrip];
      PngEncodeOptions encodeOptions = new PngEncodeOptions(contentWidth, contentHeight, 8, true);
      PngStreamWriter writer = new PngStreamWriter(output, encodeOptions);
      RowBuffer rowBuffer = new RowBuffer(encodeOptions);
      Map layerIndex = indexByRow(painting, rowsPerStrip);

      try {
         // E.g. height 1300 gives strips at y 0, 512 and 1024 with 512, 512 and 276 rows;
         // stripIndex 0, 1, 2 matches the keys indexByRow built with the same rowsPerStrip.
         for(int yOffset = 0; yOffset < contentHeight; yOffset += rowsPerStrip) {
            int rows = Math.min(rowsPerStrip, contentHeight - yOffset);
            int stripIndex = yOffset / rowsPerStrip;
            List rowLayers = (List)layerIndex.get(stripIndex);
            // A strip with no strokes is still drawn and encoded, so every row reaches the writer.
            if (rowLayers == null) {
               rowLayers = kotlin.collections.CollectionsKt.emptyList();
            }

            drawStrip(strip, yOffset, rows, painting, includeBackground, rowLayers);
            strip.getPixels(stripPixels, 0, contentWidth, 0, 0, contentWidth, rows);
            encodeRows(yOffset, rows, contentWidth, stripPixels, rowBuffer, writer);
         }

         // finish runs only after the last row; the finally recycles the strip even when drawing
         // or writing throws.
         writer.finish();
      } finally {
         strip.recycle();
      }
   }

   /**
    * Splits each ARGB pixel into four samples (red, green, blue, alpha) in the row buffer's array,
    * refilled for each row before writeRow gets the row's absolute y.
    */
   public final void encodeRows(int yOffset, int rows, int contentWidth, int[] stripPixels, RowBuffer rowBuffer, PngStreamWriter writer) {
      for(int row = 0; row < rows; ++row) {
         int sourceOffset = row * contentWidth;
         int[] target = rowBuffer.getSamples();

         for(int x = 0; x < contentWidth; ++x) {
            int argb = stripPixels[sourceOffset + x];
            int destOffset = x * 4;
            target[destOffset] = Color.red(argb);
            target[destOffset + 1] = Color.green(argb);
            target[destOffset + 2] = Color.blue(argb);
            target[destOffset + 3] = Color.alpha(argb);
         }

         writer.writeRow(rowBuffer, yOffset + row);
      }

   }

   /**
    * Draws the band of the full image from yOffset to yOffset + rows into the top of the bitmap by
    * translating everything up by yOffset, so content outside the band falls off the bitmap.
    */
   public final void drawStrip(Bitmap bitmap, int yOffset, int rows, PaintingDocument painting, boolean drawBackground, List layers) {
      // Clearing to transparent removes the previous strip from the reused bitmap.
      bitmap.eraseColor(0);
      Canvas canvas = new Canvas(bitmap);
      if (drawBackground) {
         canvas.save();
         canvas.translate((float)0, (float)(-yOffset));
         BackgroundBrushes.drawBackground(canvas, painting.getBackground(), painting.getBackgroundColor(), (int) (painting.getSize() >> 32), (int) (painting.getSize() & 0xffffffffL), this.background);
         canvas.restore();
      }

      float width = (float)(int) (painting.getSize() >> 32);
      float height = (float)rows;
      // With an eraser present, strokes go into an offscreen layer merged onto the bitmap at
      // restore; its bounds are set before the translate, so they are in strip coordinates.
      if (ShapeUtils.hasEraser(layers)) {
         canvas.saveLayer(0.0F, 0.0F, width, height, new Paint(1));
      } else {
         canvas.save();
      }

      try {
         // This translate sits inside the save, so the restore in finally undoes it too.
         canvas.translate((float)0, (float)(-yOffset));
         Iterator iterator = layers.iterator();

         while(iterator.hasNext()) {
            PathStroke layer = (PathStroke)iterator.next();
            this.layerRenderer.draw(canvas, layer);
         }
      } finally {
         canvas.restore();
      }

   }

   /**
    * Draws the whole painting at size: the background directly at target size, the strokes scaled
    * from painting to target size, e.g. 2000×1000 into 1024×512 scales both axes by 0.512.
    */
   public final void drawContent(Bitmap bitmap, long size, PaintingDocument painting, boolean drawBackground) {
      Canvas canvas = new Canvas(bitmap);
      List layers = collectLayers(painting);
      if (drawBackground) {
         BackgroundBrushes.drawBackground(canvas, painting.getBackground(), painting.getBackgroundColor(), (int) (size >> 32), (int) (size & 0xffffffffL), this.background);
      }

      float targetWidth = (float)(int) (size >> 32);
      float targetHeight = (float)(int) (size & 0xffffffffL);
      if (ShapeUtils.hasEraser(layers)) {
         canvas.saveLayer(0.0F, 0.0F, targetWidth, targetHeight, new Paint(1));
      } else {
         canvas.save();
      }

      try {
         canvas.scale(targetWidth / (int) (painting.getSize() >> 32), targetHeight / (int) (painting.getSize() & 0xffffffffL));
         Iterator iterator = layers.iterator();

         while(iterator.hasNext()) {
            PathStroke layer = (PathStroke)iterator.next();
            this.layerRenderer.draw(canvas, layer);
         }
      } finally {
         canvas.restore();
      }

   }

   /**
    * Maps each strip index to the strokes whose shadow bounds touch it, with start and end rows
    * inclusive; a stroke spanning strips 1 to 3 lands in three buckets, and document order is kept
    * in each. A stroke with no tile range is in no bucket, so writePng never draws it.
    */
   public final Map indexByRow(PaintingDocument painting, int rowsPerStrip) {
      List layers = collectLayers(painting);
      TileGrid grid = new TileGrid(painting.getSize(), (int) (painting.getSize() >> 32), rowsPerStrip, null);
      Map rows = new LinkedHashMap();
      Iterator iterator = layers.iterator();

      while(iterator.hasNext()) {
         PathStroke layer = (PathStroke)iterator.next();
         TileRange range = grid.tileRangeFor(ShadowBounds.computeBounds(layer));
         if (range != null) {
            int startRow = range.getStartRow();

            for(int endRow = range.getEndRow(); startRow <= endRow; ++startRow) {
               Integer key = startRow;
               Object bucket = rows.get(key);
               if (bucket == null) {
                  bucket = new ArrayList();
                  rows.put(key, bucket);
               }

               ((List)bucket).add(layer);
            }
         }
      }

      return rows;
   }

   /**
    * The in-progress stroke goes after the committed ones, so it is drawn on top.
    */
   public final List collectLayers(PaintingDocument painting) {
      List layers = CollectionsKt.createListBuilder();
      layers.addAll(painting.getStrokes());
      PathStroke pendingLayer = painting.getCurrentStroke();
      if (pendingLayer != null) {
         layers.add(pendingLayer);
      }

      return CollectionsKt.build(layers);
   }

   /**
    * Scales so the longer side equals maxSize, keeping the aspect ratio; a size already within
    * maxSize is returned unchanged. E.g. 4000×3000 with 1024 gives scale 0.256 and 1024×768;
    * 5000×2 rounds the height to 0, which is raised to 1.
    */
   public final long fitWithin(long source, int maxSize) {
      int width = (int) (source >> 32);
      int height = (int) (source & 0xffffffffL);
      int largest = Math.max(width, height);
      if (largest <= maxSize) {
         return source;
      } else {
         float scale = (float)maxSize / (float)largest;
         int targetWidth = RangesKt.coerceAtLeast(MathKt.roundToInt((float)width * scale), 1);
         int targetHeight = RangesKt.coerceAtLeast(MathKt.roundToInt((float)height * scale), 1);
         // Packed like IntSize: width in the high 32 bits, height in the low 32 bits.
         return (long)targetHeight & 4294967295L | (long)targetWidth << 32;
      }
   }

   public final File createExportFile() {
      try {
         File dir = new File(this.appContext.getCacheDir(), "painting-exports");
         if (!dir.exists()) {
            dir.mkdirs();
         }

         // createTempFile adds a unique part to the name, so repeated exports don't overwrite each
         // other.
         File exportFile = File.createTempFile("painting_export_", ".png", dir);
         return exportFile;
      } catch (Throwable e) {
         // Checked IO errors are rethrown as they are, without a throws clause.
         throw sneakyThrow(e);
      }
   }

   /**
    * Returns null when width, height or maxSize is not positive, or when drawing or encoding
    * fails; once created, the bitmap is recycled in every case.
    */
   public final byte[] renderPreviewPng(PaintingDocument painting, boolean includeBackground, int maxSize) {
      int width = (int) (painting.getSize() >> 32);
      int height = (int) (painting.getSize() & 0xffffffffL);
      byte[] pngBytes = null;
      if (width > 0 && height > 0 && maxSize > 0) {
         long targetSize = fitWithin(painting.getSize(), maxSize);
         Bitmap bitmap = Bitmap.createBitmap((int) (targetSize >> 32), (int) (targetSize & 0xffffffffL), Bitmap.Config.ARGB_8888);

         try {
            try {
               drawContent(bitmap, targetSize, painting, includeBackground);
               ByteArrayOutputStream output = new ByteArrayOutputStream();
               byte[] encoded;

               try {
                  // A false result from compress becomes an exception, so the outer catch turns it
                  // into null.
                  if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, output)) {
                     throw new IllegalStateException("Failed to encode preview bitmap");
                  }

                  encoded = output.toByteArray();
               } catch (Throwable e) {
                  CloseableKt.closeFinally(output, e);
                  throw e;
               }

               CloseableKt.closeFinally(output, null);
               pngBytes = encoded;
            } catch (Throwable e) {
               pngBytes = null;
            }
         } finally {
            bitmap.recycle();
         }
      }

      return pngBytes;
   }

   /**
    * The cast is erased, so the throwable leaves unchanged; the return type only lets callers
    * write throw sneakyThrow(e).
    */
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   public static final class Companion {
      public Companion() {
      }

      public Companion(DefaultConstructorMarker constructorMarker) {
         this();
      }
   }
}
