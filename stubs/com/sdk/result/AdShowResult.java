/*
 * Stand-in for the "com.sdk" task SDK (not served here): what a AdShow task reports, under its job id.
 */
package com.sdk.result;

public class AdShowResult {
    private final String id;

    public AdShowResult(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
