/*
 * Stand-in for the "com.sdk" task SDK (not served here): a job that reports its events to its observers.
 */
package com.sdk.core;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class Task<Req, Res> {
    protected final String jobId;
    protected final String placement;
    protected final List<Object> observers = new CopyOnWriteArrayList<>();

    protected Task(String jobId, String placement) {
        this.jobId = jobId;
        this.placement = placement;
    }

    public void addObserver(Object observer) {
        if (!observers.contains(observer)) observers.add(observer);
    }

    public void removeObserver(Object observer) {
        observers.remove(observer);
    }
}
