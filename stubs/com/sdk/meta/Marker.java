/*
 * Stand-in for the "com.sdk" task SDK (not served here): tags a centre with its SDK codes.
 */
package com.sdk.meta;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Marker {
    int[] value();
}
