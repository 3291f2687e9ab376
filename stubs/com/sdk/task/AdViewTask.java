/*
 * Stand-in for the "com.sdk" task SDK (not served here): a AdView task; with no SDK behind it, it starts and then reports onFailed.
 */
package com.sdk.task;

import com.sdk.core.Options;
import com.sdk.core.Task;
import com.sdk.observer.AdViewObserver;
import com.sdk.request.AdViewRequest;
import com.sdk.result.AdViewResult;

public class AdViewTask extends Task<AdViewRequest, AdViewResult> {
    public AdViewTask(String jobId, String placement) {
        super(jobId, placement);
    }

    public void execute(AdViewRequest request, Options options) {
        AdViewResult result = new AdViewResult(jobId);
        for (Object o : observers) {
            AdViewObserver observer = (AdViewObserver) o;
            observer.onStart(result, options);
            observer.onFailed(result, options);
        }
    }
}
