/*
 * Observable property behind RgbaColor that decodes each new packed color into the owner's channel
 * fields and recomputes its change flags.
 */
package unnamed;

import android.graphics.Color;

import kotlin.properties.ObservableProperty;
import kotlin.reflect.KProperty;

public final class RgbaDelegate extends ObservableProperty<Object> {
   public final RgbaColor rgbaColor;

   public RgbaDelegate(Object initialValue, RgbaColor color) {
      super(initialValue);
      this.rgbaColor = color;
   }

   // Recomputes the channel values and change flags whenever the packed color changes
   @Override
   protected void afterChange(KProperty<?> property, Object oldValue, Object newValue) {
      if (((Number)oldValue).intValue() != ((Number)newValue).intValue()) {
         int red = ((Number)newValue).intValue() >> 16 & 255;
         int green = ((Number)newValue).intValue() >> 8 & 255;
         int blue = ((Number)newValue).intValue() & 255;
         int alpha = ((Number)newValue).intValue() >> 24 & 255;
         // The flags compare against the old channel fields, so they must be set before the update
         // calls below overwrite them. Going from 0xFF102030 to 0x80102030 sets only
         // hasAlphaChange, leaves hasRgbChange false and sets hasChange.
         RgbaColor.setRedChanged(this.rgbaColor, this.rgbaColor.getRed() != red);
         RgbaColor.setGreenChanged(this.rgbaColor, this.rgbaColor.getGreen() != green);
         RgbaColor.setBlueChanged(this.rgbaColor, this.rgbaColor.getBlue() != blue);
         RgbaColor.setAlphaChanged(this.rgbaColor, this.rgbaColor.getAlpha() != alpha);
         RgbaColor.setRgbChanged(this.rgbaColor, this.rgbaColor.hasRedChanged() | this.rgbaColor.hasGreenChanged() | this.rgbaColor.hasBlueChanged());
         RgbaColor target = this.rgbaColor;
         RgbaColor.setChanged(target, target.hasRgbChanged() | this.rgbaColor.hasAlphaChanged());
         RgbaColor.updateRed(this.rgbaColor, red);
         RgbaColor.updateGreen(this.rgbaColor, green);
         RgbaColor.updateBlue(this.rgbaColor, blue);
         RgbaColor.updateAlpha(this.rgbaColor, alpha);
         // The opaque copy is rebuilt from the newly stored channels with alpha fixed at 255.
         RgbaColor.setRgbColor(this.rgbaColor, Color.argb(255, this.rgbaColor.getRed(), this.rgbaColor.getGreen(), this.rgbaColor.getBlue()));
      }

   }
}
