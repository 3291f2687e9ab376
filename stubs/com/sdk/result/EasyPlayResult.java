/*
 * Stand-in for the "com.sdk" task SDK (not served here): what a EasyPlay task reports, under its job id.
 */
package com.sdk.result;

public class EasyPlayResult {
    private final String id;

    public EasyPlayResult(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
