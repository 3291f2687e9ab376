/*
 * Stand-in for the "com.sdk" task SDK (not served here): the request of a AdLoad task.
 */
package com.sdk.request;

public class AdLoadRequest {
}
