/*
 * Maps animation resource names to integer IDs so that code can refer to each animation by a named
 * field instead of a raw number. Every field is a public static int in the 0x7f01xxxx range, and
 * the values ascend in the order the fields are declared. The class holds no logic, keeps no state
 * beyond these fields, and cannot be instantiated.
 */
package com.bytedance.gromore;

public final class R$anim {
  /**
   * These fields are not final, so the Java compiler will not inline them as constants. Callers
   * therefore read the current field value at run time, and any code that reassigns a field
   * changes what later readers see.
   */
  public static int abc_fade_in = 0x7f010000;
  public static int abc_fade_out = 0x7f010001;
  public static int abc_grow_fade_in_from_bottom = 0x7f010002;
  public static int abc_popup_enter = 0x7f010003;
  public static int abc_popup_exit = 0x7f010004;
  public static int abc_shrink_fade_out_from_bottom = 0x7f010005;
  public static int abc_slide_in_bottom = 0x7f010006;
  public static int abc_slide_in_top = 0x7f010007;
  public static int abc_slide_out_bottom = 0x7f010008;
  public static int abc_slide_out_top = 0x7f010009;
  public static int abc_tooltip_enter = 0x7f01000a;
  public static int abc_tooltip_exit = 0x7f01000b;
  /**
   * The numbering jumps here from 0x7f01000b to 0x7f01001a, leaving 14 values unused. IDs are
   * therefore not contiguous, and code must not compute one ID from another by adding offsets.
   */
  public static int bullet_bottom_dialog_enter = 0x7f01001a;
  public static int bullet_bottom_dialog_exit = 0x7f01001b;
  public static int cj_pay_activity_add_in_animation = 0x7f01001c;
  public static int cj_pay_activity_fade_in_animation = 0x7f01001d;
  public static int cj_pay_activity_fade_out_animation = 0x7f01001e;
  public static int cj_pay_activity_remove_out_animation = 0x7f01001f;
  public static int cj_pay_expo_easeout_interpolator = 0x7f010020;
  public static int cj_pay_fragment_down_out_animation = 0x7f010021;
  public static int cj_pay_fragment_up_in_animation = 0x7f010022;
  public static int cj_pay_quadratic_easein_interpolator = 0x7f010023;
  public static int cj_pay_slide_in_from_bottom_with_bezier = 0x7f010024;
  public static int cj_pay_slide_out_to_bottom_with_bezier = 0x7f010025;
  public static int cj_pay_slide_right_in = 0x7f010026;
  /**
   * Another jump, from 0x7f010026 to 0x7f01002b, leaves four values unused.
   */
  public static int ec_alpha_in = 0x7f01002b;
  public static int ec_alpha_out = 0x7f01002c;
  public static int ec_base_enter = 0x7f01002d;
  public static int ec_base_exit = 0x7f01002e;
  public static int ec_bottom_in = 0x7f01002f;
  public static int ec_bottom_out = 0x7f010030;
  public static int ec_commerce_activity_in = 0x7f010031;
  public static int ec_commerce_activity_out = 0x7f010032;
  public static int ec_commerce_pre_out = 0x7f010033;
  public static int ec_pop_bottom_in = 0x7f010034;
  public static int ec_pop_bottom_out = 0x7f010035;
  public static int ec_pop_slide_in = 0x7f010036;
  public static int ec_pop_slide_out = 0x7f010037;
  public static int ec_slide_in = 0x7f010038;
  public static int ec_slide_out = 0x7f010039;
  public static int ec_zoom_in = 0x7f01003a;
  public static int ec_zoom_out = 0x7f01003b;
  /**
   * The last jump, from 0x7f01003b to 0x7f010052, leaves 22 values unused.
   */
  public static int shopping_popup_fade_in = 0x7f010052;
  public static int shopping_popup_fade_out = 0x7f010053;
  /**
   * The private constructor blocks instantiation, since the class only carries static fields.
   */
  private R$anim() {}
}
