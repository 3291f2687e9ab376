/*
 * Computes the area a drawn stroke can cover: the axis-aligned box around its points, grown on
 * every side by a padding that depends on the brush kind. computeBounds makes four passes over the
 * points for the smallest and largest x and y, then asks computeShadowPadding for the margin. An
 * empty point list gives the zero rectangle with no padding. computeShadowPadding tests brush
 * predicates in a fixed order and the first match decides, so a style matching several kinds gets
 * the earliest one's padding.
 */
package unnamed;

import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.geometry.Rect;

import java.util.Iterator;
import java.util.List;

public abstract class ShadowBounds {
   public static final Rect computeBounds(PathStroke style) {
      List points = style.getPoints();
      if (points.isEmpty()) {
         return Rect.Companion.getZero();
      } else {
         float minX;
         Iterator iterator;
         if ((iterator = points.iterator()).hasNext()) {
            // An Offset packs two floats into one long: the high 32 bits hold x's bits, read by
            // shifting right 32, and the low 32 bits hold y's, kept by masking with 0xFFFFFFFF.
            minX = Float.intBitsToFloat((int)(((Offset) iterator.next()).getPackedValue() >> 32));

            while(iterator.hasNext()) {
               minX = Math.min(minX, Float.intBitsToFloat((int)(((Offset) iterator.next()).getPackedValue() >> 32)));
            }

            float minY;
            if ((iterator = points.iterator()).hasNext()) {
               minY = Float.intBitsToFloat((int)(((Offset) iterator.next()).getPackedValue() & 4294967295L));

               while(iterator.hasNext()) {
                  minY = Math.min(minY, Float.intBitsToFloat((int)(((Offset) iterator.next()).getPackedValue() & 4294967295L)));
               }

               float maxX;
               if ((iterator = points.iterator()).hasNext()) {
                  maxX = Float.intBitsToFloat((int)(((Offset) iterator.next()).getPackedValue() >> 32));

                  while(iterator.hasNext()) {
                     maxX = Math.max(maxX, Float.intBitsToFloat((int)(((Offset) iterator.next()).getPackedValue() >> 32)));
                  }

                  float maxY;
                  if ((iterator = points.iterator()).hasNext()) {
                     maxY = Float.intBitsToFloat((int)(((Offset) iterator.next()).getPackedValue() & 4294967295L));

                     while(iterator.hasNext()) {
                        maxY = Math.max(maxY, Float.intBitsToFloat((int)(((Offset) iterator.next()).getPackedValue() & 4294967295L)));
                     }

                     // For points (10,20) and (30,5) and a padding of 5, this gives Rect(5, 0, 35,
                     // 25).
                     float padding = computeShadowPadding(style);
                     return new Rect(minX - padding, minY - padding, maxX + padding, maxY + padding);
                  } else {
                     throw new java.util.NoSuchElementException();
                  }
               } else {
                  throw new java.util.NoSuchElementException();
               }
            } else {
               throw new java.util.NoSuchElementException();
            }
         } else {
            throw new java.util.NoSuchElementException();
         }
      }
   }

   public static final float computeShadowPadding(PathStroke style) {
      // The stroke width is clamped to at least 1 before halving, so a width of 0.4 gives 0.5.
      float halfWidth = kotlin.ranges.RangesKt.coerceAtLeast(style.getStrokeWidth(), 1.0F) / 2.0F;
      if (BrushTypes.hasSizedTool(style)) {
         PaintTool.Shape tool = BrushTypes.getTool(style);
         // A null tool falls back to the stroke width. A width of 10 with a tool size of 30 gives
         // max(5, 15) + 1 = 16.
         return Math.max(halfWidth, (tool != null ? tool.getSize() : style.getStrokeWidth()) / 2.0F) + 1.0F;
      } else if (BrushTypes.isWideSprayBrush(style)) {
         // sqrt(4000) is about 63.25, so this adds about 18.97 to halfWidth.
         return (float) Math.sqrt(4000.0D) * 0.3F + halfWidth;
      } else if (BrushTypes.isHairline(style)) {
         return halfWidth;
      } else if (BrushTypes.isScatterBrush(style)) {
         return (float)Math.sqrt(2000.0D) * 0.5F + halfWidth;
      } else if (BrushTypes.isSprayBrush(style)) {
         return (float)Math.sqrt(2000.0D) * 0.5F + halfWidth;
      } else if (BrushTypes.isBlurBrush(style)) {
         // Uses the raw, unclamped width, so a width of 0 gives padding 0. The fill, shape and
         // text brushes below do the same.
         return style.getStrokeWidth();
      } else if (BrushTypes.isDashBrush(style)) {
         return style.getStrokeWidth() / 4.0F + 10.0F;
      } else if (BrushTypes.isStickerBrush(style)) {
         return Math.max(halfWidth, 96.0F);
      } else if (BrushTypes.isStampBrush(style)) {
         // The floor of 70 keeps this at 74 until the width passes 600, where (w/5 + 20)/2 first
         // exceeds 70.
         return 4.0F + Math.max((style.getStrokeWidth() / 5.0F + 20.0F) / 2.0F, 70.0F);
      } else if (BrushTypes.isGlowBrush(style)) {
         return style.getStrokeWidth() + 10.0F;
      } else if (BrushTypes.isNeonBrush(style)) {
         // A width of 24 gives max(1, 2) + 64/2 = 34.
         return Math.max(1.0F, style.getStrokeWidth() / 12.0F) + (style.getStrokeWidth() + 40.0F) / 2.0F;
      } else if (BrushTypes.isPencilBrush(style)) {
         return halfWidth + 1.0F;
      } else {
         return BrushTypes.isFillBrush(style) ? style.getStrokeWidth()
                 : (BrushTypes.isShapeBrush(style) ? style.getStrokeWidth()
                 : (BrushTypes.isTextBrush(style) ? style.getStrokeWidth()
                 : halfWidth + 2.0F));
      }
   }
}
