/*
 * Holds integer resource IDs for drawables, one per name.
 */
package com.ralbenex.permissions;

public final class R$drawable {
  private R$drawable() {}

  public static int bgls_dialog_top_bg = 2131230882;

  public static int ic_gray_back = 2131230956;
}
