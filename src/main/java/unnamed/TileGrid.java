/*
 * Splits a content area, packed as width and height in one long, into a grid of fixed-size tiles.
 * The constructor requires both sizes to be positive and derives column and row counts by ceiling
 * division. tileRangeFor turns a float rectangle into the inclusive span of tiles it touches.
 * tileAt turns a TileKey back into a tile's pixel origin and size, trimmed at the right and bottom
 * edges. All fields are set once in the constructor.
 */
package unnamed;

import androidx.compose.ui.geometry.Rect;

public final class TileGrid {
   public static final Companion Companion = new Companion((kotlin.jvm.internal.DefaultConstructorMarker)null);
   // Width in the high 32 bits, height in the low 32 bits.
   public final long contentSize;
   public final int tileHeight;
   public final int tileWidth;
   public final int columns;
   public final int rows;

   public TileGrid(long contentSize, int tileWidth, int tileHeight) {
      this.contentSize = contentSize;
      this.tileWidth = tileWidth;
      this.tileHeight = tileHeight;
      // Non-positive tile sizes are rejected before ceilDiv runs, so it never divides by zero.
      if (tileWidth > 0 && tileHeight > 0) {
         if ((int)(contentSize >> 32) > 0 && (int)(4294967295L & contentSize) > 0) {
            // A partial tile still counts as a full column or row; for example, 1000x600 content
            // with 256x256 tiles gives 4 columns and 3 rows.
            this.columns = this.ceilDiv((int)(contentSize >> 32), tileWidth);
            this.rows = this.ceilDiv((int)(4294967295L & contentSize), tileHeight);
         } else {
            int width = (int)(contentSize >> 32);
            int height = (int)(contentSize & 4294967295L);
            throw new IllegalArgumentException("Content size must be positive, was " + width + "x" + height);
         }
      } else {
         throw new IllegalArgumentException("Tile size must be positive, was " + tileWidth + "x" + tileHeight);
      }
   }

   /**
    * Delegates to the main constructor; the marker argument is not used.
    */
   public TileGrid(long contentSize, int tileWidth, int tileHeight, kotlin.jvm.internal.DefaultConstructorMarker marker) {
      this(contentSize, tileWidth, tileHeight);
   }

   /**
    * Rounds up for positive inputs: (1000 + 256 - 1) / 256 is 4.
    */
   public final int ceilDiv(int value, int divisor) {
      return (value + divisor - 1) / divisor;
   }

   public final int getColumns() {
      return this.columns;
   }

   public final int getRows() {
      return this.rows;
   }

   // Returns the tiles touched by the given bounds, or null when the clamped bounds are empty.
   public final TileRange tileRangeFor(Rect bounds) {
      // Bounds are clamped into the content area first, so any part outside it is dropped, and a
      // rectangle lying fully outside collapses to zero width or height.
      float left = kotlin.ranges.RangesKt.coerceIn(bounds.getLeft(), 0.0F, (float)((int)(this.contentSize >> 32)));
      float top = kotlin.ranges.RangesKt.coerceIn(bounds.getTop(), 0.0F, (float)((int)(4294967295L & this.contentSize)));
      float right = kotlin.ranges.RangesKt.coerceIn(bounds.getRight(), 0.0F, (float)((int)(this.contentSize >> 32)));
      float bottom = kotlin.ranges.RangesKt.coerceIn(bounds.getBottom(), 0.0F, (float)((int)(this.contentSize & 4294967295L)));
      // TileRange receives first column, last column, first row and last row. Subtracting 0.001
      // keeps an edge that lies exactly on a tile boundary out of the next tile: with 256-wide
      // tiles, bounds from 100 to 512 cover columns 0 and 1, not 2. The last indices are also
      // capped at columns - 1 and rows - 1.
      return !(right <= left) && !(bottom <= top)
         ? new TileRange(
            kotlin.ranges.RangesKt.coerceAtLeast((int)left / this.tileWidth, 0),
            kotlin.ranges.RangesKt.coerceIn((int)kotlin.ranges.RangesKt.coerceAtLeast(right - 0.001F, left) / this.tileWidth, 0, this.columns - 1),
            kotlin.ranges.RangesKt.coerceAtLeast((int)top / this.tileHeight, 0),
            kotlin.ranges.RangesKt.coerceIn((int)kotlin.ranges.RangesKt.coerceAtLeast(bottom - 0.001F, top) / this.tileHeight, 0, this.rows - 1)
         )
         : null;
   }

   public final TileDimensions tileAt(TileKey index) {
      // The origin is the index times the tile size, and the size shrinks on the last column or
      // row. For example, column 3 of 1000-wide content with 256-wide tiles starts at 768 and is
      // 232 wide.
      int x = index.getColumn() * this.tileWidth;
      int y = index.getRow() * this.tileHeight;
      return new TileDimensions(x, y, Math.min(this.tileWidth, (int)(this.contentSize >> 32) - x), Math.min(this.tileHeight, (int)(this.contentSize & 4294967295L) - y));
   }

   public static final class Companion {
      public Companion() {
      }

      public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
         this();
      }
   }
}
