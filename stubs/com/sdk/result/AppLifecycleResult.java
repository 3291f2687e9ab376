/*
 * Stand-in for the "com.sdk" task SDK (not served here): what a AppLifecycle task reports, under its job id.
 */
package com.sdk.result;

public class AppLifecycleResult {
    private final String id;

    public AppLifecycleResult(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
