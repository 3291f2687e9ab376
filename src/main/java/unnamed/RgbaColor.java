/*
 * Holds one packed 32-bit color, with alpha in the top byte followed by red, green and blue, and
 * keeps per-channel copies and change flags in step with it. The packed value lives in an
 * RgbaDelegate observable property. The setters build a new packed value with Color.argb and store
 * it through storeRgbaColor, after which the delegate decodes the channels and updates the flags.
 * The static update and set helpers are the writers the delegate uses for those fields.
 */
package unnamed;

import android.graphics.Color;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.properties.ObservableProperty;
import kotlin.reflect.KProperty;

public final class RgbaColor {
   public static final KProperty[] PROPERTIES;
   public static final int LIMIT = 8;
   public final ObservableProperty<Object> rgbaColorDelegate;
   public int red;
   public int green;
   public int blue;
   public int alpha;
   public int rgbColor;
   public boolean hasRgbChange;
   public boolean hasChange;
   public boolean hasRedChange;
   public boolean hasGreenChange;
   public boolean hasBlueChange;
   public boolean hasAlphaChange;

   static {
      // Property reference passed as the key to the delegate's getValue and setValue;
      // ObservableProperty forwards it to afterChange.
      PROPERTIES = new KProperty[]{new MutablePropertyReference1Impl(RgbaColor.class, "rgbaColor", "getRgbaColor()I", 0)};
   }

   public RgbaColor(int rgbaColor) {
      super();
      // The initial value does not go through afterChange, so the channel fields are decoded here
      // directly. For example, 0x80FF0000 gives alpha 128, red 255, green 0 and blue 0.
      this.rgbaColorDelegate = new RgbaDelegate(rgbaColor, this);
      this.red = rgbaColor >> 16 & 255;
      this.green = rgbaColor >> 8 & 255;
      this.blue = rgbaColor & 255;
      this.alpha = rgbaColor >> 24 & 255;
      // rgbColor is the same color forced fully opaque, so 0x80FF0000 becomes 0xFFFF0000.
      this.rgbColor = Color.argb(255, this.red, this.green, this.blue);
   }

   public static final void updateAlpha(RgbaColor color, int alpha) {
      color.alpha = alpha;
   }

   public static final void updateBlue(RgbaColor color, int blue) {
      color.blue = blue;
   }

   public static final void updateGreen(RgbaColor color, int green) {
      color.green = green;
   }

   public static final void setAlphaChanged(RgbaColor color, boolean changed) {
      color.hasAlphaChange = changed;
   }

   public static final void setBlueChanged(RgbaColor color, boolean changed) {
      color.hasBlueChange = changed;
   }

   public static final void setChanged(RgbaColor color, boolean changed) {
      color.hasChange = changed;
   }

   public static final void setGreenChanged(RgbaColor color, boolean changed) {
      color.hasGreenChange = changed;
   }

   public static final void setRedChanged(RgbaColor color, boolean changed) {
      color.hasRedChange = changed;
   }

   public static final void setRgbChanged(RgbaColor color, boolean changed) {
      color.hasRgbChange = changed;
   }

   public static final void updateRed(RgbaColor color, int red) {
      color.red = red;
   }

   public static final void setRgbColor(RgbaColor color, int rgbColor) {
      color.rgbColor = rgbColor;
   }

   public final int getRgbaColor() {
      return (Integer)this.rgbaColorDelegate.getValue(this, PROPERTIES[0]);
   }

   public final void storeRgbaColor(int value) {
      // setValue triggers RgbaDelegate.afterChange, which refreshes the channel fields and flags
      // only when the value differs.
      this.rgbaColorDelegate.setValue(this, PROPERTIES[0], value);
   }

   public final int getRed() {
      return this.red;
   }

   public final int getGreen() {
      return this.green;
   }

   public final int getBlue() {
      return this.blue;
   }

   public final int getAlpha() {
      return this.alpha;
   }

   public final int getRgbColor() {
      return this.rgbColor;
   }

   public final boolean hasRgbChanged() {
      return this.hasRgbChange;
   }

   public final boolean hasChanged() {
      return this.hasChange;
   }

   public final boolean hasRedChanged() {
      return this.hasRedChange;
   }

   public final boolean hasGreenChanged() {
      return this.hasGreenChange;
   }

   public final boolean hasBlueChanged() {
      return this.hasBlueChange;
   }

   public final boolean hasAlphaChanged() {
      return this.hasAlphaChange;
   }

   public final void setRgb(int rgb) {
      // Keeps the current alpha and takes the low 24 bits of rgb: with alpha 128, setRgb(0x00FF00)
      // stores 0x8000FF00.
      this.storeRgbaColor(Color.argb(this.alpha, rgb >> 16 & 255, rgb >> 8 & 255, rgb & 255));
   }

   public final void setRed(int value) {
      // Each single-channel setter rebuilds the whole packed value from the cached fields, so only
      // the named channel differs from the current color.
      this.storeRgbaColor(Color.argb(this.alpha, value, this.green, this.blue));
   }

   public final void setGreen(int value) {
      this.storeRgbaColor(Color.argb(this.alpha, this.red, value, this.blue));
   }

   public final void setBlue(int value) {
      this.storeRgbaColor(Color.argb(this.alpha, this.red, this.green, value));
   }

   public final void setAlpha(int value) {
      this.storeRgbaColor(Color.argb(value, this.red, this.green, this.blue));
   }

   public final void setRgbaDirect(int value) {
      this.storeRgbaColor(value);
   }

   /**
    * Sets every flag without touching the value. The flags stay set until a later store of a
    * different value recomputes them, because storing an equal value leaves them as they are.
    */
   public final void markAllChanged() {
      this.hasRedChange = true;
      this.hasGreenChange = true;
      this.hasBlueChange = true;
      this.hasAlphaChange = true;
      this.hasRgbChange = true;
      this.hasChange = true;
   }

   @Override
   public String toString() {
      return "RGBAColor(rgbaColor=" + this.getRgbaColor() + ", red=" + this.red + ", green=" + this.green + ", blue=" + this.blue + ", alpha=" + this.alpha + ", rgbColor=" + this.rgbColor + ", hasRgbChange=" + this.hasRgbChange + ", hasChange=" + this.hasChange + ", hasRedChange=" + this.hasRedChange + ", hasGreenChange=" + this.hasGreenChange + ", hasBlueChange=" + this.hasBlueChange + ", hasAlphaChange=" + this.hasAlphaChange + ")";
   }
}
