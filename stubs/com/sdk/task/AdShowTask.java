/*
 * Stand-in for the "com.sdk" task SDK (not served here): a AdShow task; with no SDK behind it, it starts and then reports onFailed.
 */
package com.sdk.task;

import com.sdk.core.Options;
import com.sdk.core.Task;
import com.sdk.observer.AdShowObserver;
import com.sdk.request.AdShowRequest;
import com.sdk.result.AdShowResult;

public class AdShowTask extends Task<AdShowRequest, AdShowResult> {
    public AdShowTask(String jobId, String placement) {
        super(jobId, placement);
    }

    public void execute(AdShowRequest request, Options options) {
        AdShowResult result = new AdShowResult(jobId);
        for (Object o : observers) {
            AdShowObserver observer = (AdShowObserver) o;
            observer.onStart(result, options);
            observer.onFailed(result, options);
        }
    }
}
