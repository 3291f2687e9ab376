/*
 * Stand-in for the "com.sdk" task SDK (not served here): what a AdLoad task reports, under its job id.
 */
package com.sdk.result;

public class AdLoadResult {
    private final String id;

    public AdLoadResult(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
