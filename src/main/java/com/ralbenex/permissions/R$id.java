/*
 * Holds integer view ID constants, one public static field per ID name; the private constructor
 * keeps the class from being instantiated.
 */
package com.ralbenex.permissions;

public final class R$id {
  private R$id() {}

  public static int btn_permission_negative = 2131296544;

  public static int btn_permission_positive = 2131296545;

  public static int card_permission_top_view = 2131296551;

  public static int horizontal_dividing = 2131296745;

  public static int tv_permission_content = 2131297186;

  public static int tv_permission_title = 2131297187;

  public static int vertical_dividing = 2131297225;
}
