/*
 * Holds the integer resource ID of a single array resource, backColor, in a public static field.
 */
package com.ralbenex.commont;

public final class R$array {
    public static int backColor = 2130903041;

    private R$array() {
    }
}
