/*
 * Stand-in for the "com.sdk" task SDK (not served here): keeps the running tasks by job id.
 */
package com.sdk.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class BaseCenter<Req, Res> {
    protected final Map<String, Task<Req, Res>> tasks = new ConcurrentHashMap<>();

    protected void putTask(String jobId, Task<Req, Res> task) {
        tasks.put(jobId, task);
    }

    protected Task<Req, Res> getTask(String jobId) {
        return jobId == null ? null : tasks.get(jobId);
    }
}
