/*
 * Stand-in for the "com.sdk" task SDK (not served here): options passed along with a task event.
 */
package com.sdk.core;

public class Options {
}
