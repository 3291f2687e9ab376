/*
 * Holds integer resource IDs for colors, one static field per color name.
 */
package com.ralbenex.permissions;

public final class R$color {
  private R$color() {}

  public static int black = 2131099720;

  public static int hint_text_color = 2131099915;

  public static int main_bg_color_gray = 2131100407;

  public static int text_select_color1 = 2131100726;

  public static int white = 2131100732;
}
