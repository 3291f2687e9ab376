/*
 * Holds integer resource IDs for layouts, one per name.
 */
package com.ralbenex.permissions;

public final class R$layout {
  private R$layout() {}

  public static int bgls_dialog_permissions = 2131492938;

  public static int bgls_dialog_permissions_top = 2131492939;
}
