/*
 * Stand-in for the "com.sdk" task SDK (not served here): the request of a AdView task.
 */
package com.sdk.request;

public class AdViewRequest {
}
