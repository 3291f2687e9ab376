/*
 * Draws a ring on an Android Canvas as an outer disc in fillColor, with an optional drop shadow,
 * covered by an inner disc. Position, radii, visibility, colors and shadow live in public mutable
 * fields that each draw call reads, so changes take effect on the next draw.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CircularRing {
   public float centerX;
   public float centerY;
   public float innerRadius;
   public float outerRadius;
   public boolean visible;
   public int strokeColor;
   public int fillColor;
   public boolean hasShadow;
   public float shadowRadius;
   public float shadowDx;
   public float shadowDy;
   public int shadowColor;

   public CircularRing(float centerX, float centerY, float innerRadius, float outerRadius) {
      this.centerX = centerX;
      this.centerY = centerY;
      this.innerRadius = innerRadius;
      this.outerRadius = outerRadius;
      this.visible = true;
      // Color ints are ARGB: -1 is opaque white and -16777216 is opaque black.
      this.fillColor = -1;
      this.shadowColor = -16777216;
   }

   /**
    * Each set bit in mask replaces one argument with 0: bit 1 centerX, 2 centerY, 4 innerRadius, 8
    * outerRadius. For example, mask 5 zeroes centerX and innerRadius. The marker is ignored.
    */
   public CircularRing(float centerX, float centerY, float innerRadius, float outerRadius, int mask, DefaultConstructorMarker marker) {
      this((mask & 1) != 0 ? 0.0F : centerX, (mask & 2) != 0 ? 0.0F : centerY, (mask & 4) != 0 ? 0.0F : innerRadius, (mask & 8) != 0 ? 0.0F : outerRadius);
   }

   public final boolean isVisible() {
      return this.visible;
   }

   public final void setVisible(boolean visible) {
      this.visible = visible;
   }

   public final void setStrokeColor(int strokeColor) {
      this.strokeColor = strokeColor;
   }

   public final void setCenterX(float centerX) {
      this.centerX = centerX;
   }

   public final void setCenterY(float centerY) {
      this.centerY = centerY;
   }

   public final void setCenter(float centerX, float centerY) {
      this.centerX = centerX;
      this.centerY = centerY;
   }

   /**
    * Once called, hasShadow stays true; no member of this class resets it.
    */
   public final void setShadow(float shadowRadius, float shadowDx, float shadowDy, int shadowColor) {
      this.shadowRadius = shadowRadius;
      this.shadowDx = shadowDx;
      this.shadowDy = shadowDy;
      this.shadowColor = shadowColor;
      this.hasShadow = true;
   }

   public final void draw(Canvas canvas, Paint paint) {
      canvas.getClass();
      paint.getClass();
      // Equal radii also count as collapsed, so nothing is drawn when innerRadius equals
      // outerRadius.
      boolean collapsed = this.innerRadius >= this.outerRadius;
      if (!collapsed) {
         if (this.visible) {
            Paint.Style oldStyle = paint.getStyle();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(this.fillColor);
            if (this.hasShadow) {
               paint.setShadowLayer(this.shadowRadius, this.shadowDx, this.shadowDy, this.shadowColor);
            }

            canvas.drawCircle(this.centerX, this.centerY, this.outerRadius, paint);
            if (this.hasShadow) {
               // Cleared right after the outer disc so that the inner discs are drawn without a
               // shadow.
               paint.clearShadowLayer();
            }

            // The inner disc is filled with -1 and then with strokeColor, both in the FILL style
            // set above.
            paint.setColor(-1);
            canvas.drawCircle(this.centerX, this.centerY, this.innerRadius, paint);
            paint.setColor(this.strokeColor);
            canvas.drawCircle(this.centerX, this.centerY, this.innerRadius, paint);
            // Alpha and the caller's style are restored, but the paint color is left at
            // strokeColor.
            paint.setAlpha(255);
            paint.setStyle(oldStyle);
         }
      }
   }

   public String toString() {
      return "CircularRng(cx=" + this.centerX + ", cy=" + this.centerY + ", innerRadius=" + this.innerRadius + ", outerRadius=" + this.outerRadius + ", color=" + this.fillColor + ", hasShadow=" + this.hasShadow + ", shadowRadius=" + this.shadowRadius + ", shadowDx=" + this.shadowDx + ", shadowDy=" + this.shadowDy + ", shadowColor=" + this.shadowColor + ')';
   }
}
