/*
 * Stand-in for the "com.sdk" task SDK (not served here): a AppLifecycle task; with no SDK behind it, it starts and then reports onEnd.
 */
package com.sdk.task;

import com.sdk.core.Options;
import com.sdk.core.Task;
import com.sdk.observer.AppLifecycleObserver;
import com.sdk.request.AppLifecycleRequest;
import com.sdk.result.AppLifecycleResult;

public class AppLifecycleTask extends Task<AppLifecycleRequest, AppLifecycleResult> {
    public AppLifecycleTask(String jobId, String placement) {
        super(jobId, placement);
    }

    public void execute(AppLifecycleRequest request, Options options) {
        AppLifecycleResult result = new AppLifecycleResult(jobId);
        for (Object o : observers) {
            AppLifecycleObserver observer = (AppLifecycleObserver) o;
            observer.onStart(result, options);
            observer.onEnd(result, options);
        }
    }
}
