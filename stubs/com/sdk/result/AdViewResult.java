/*
 * Stand-in for the "com.sdk" task SDK (not served here): what a AdView task reports, under its job id.
 */
package com.sdk.result;

public class AdViewResult {
    private final String id;

    public AdViewResult(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
