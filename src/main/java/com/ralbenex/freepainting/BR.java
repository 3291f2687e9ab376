/*
 * Assigns ids 0, 1 and 2 to the bindable names that InnerBrLookup in the mapper turns back into
 * text.
 */
package com.ralbenex.freepainting;

public class BR {
  public static final int _all = 0;

  public static final int account = 1;

  public static final int registerMode = 2;
}
