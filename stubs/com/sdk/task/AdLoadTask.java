/*
 * Stand-in for the "com.sdk" task SDK (not served here): a AdLoad task; with no SDK behind it, it starts and then reports onFailed.
 */
package com.sdk.task;

import com.sdk.core.Options;
import com.sdk.core.Task;
import com.sdk.observer.AdLoadObserver;
import com.sdk.request.AdLoadRequest;
import com.sdk.result.AdLoadResult;

public class AdLoadTask extends Task<AdLoadRequest, AdLoadResult> {
    public AdLoadTask(String jobId, String placement) {
        super(jobId, placement);
    }

    public void execute(AdLoadRequest request, Options options) {
        AdLoadResult result = new AdLoadResult(jobId);
        for (Object o : observers) {
            AdLoadObserver observer = (AdLoadObserver) o;
            observer.onStart(result, options);
            observer.onFailed(result, options);
        }
    }
}
