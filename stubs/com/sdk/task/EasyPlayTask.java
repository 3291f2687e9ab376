/*
 * Stand-in for the "com.sdk" task SDK (not served here): a EasyPlay task; with no SDK behind it, it starts and then reports onError.
 */
package com.sdk.task;

import com.sdk.core.Options;
import com.sdk.core.Task;
import com.sdk.observer.EasyPlayObserver;
import com.sdk.request.EasyPlayRequest;
import com.sdk.result.EasyPlayResult;

public class EasyPlayTask extends Task<EasyPlayRequest, EasyPlayResult> {
    public EasyPlayTask(String jobId, String placement) {
        super(jobId, placement);
    }

    public void execute(EasyPlayRequest request, Options options) {
        EasyPlayResult result = new EasyPlayResult(jobId);
        for (Object o : observers) {
            EasyPlayObserver observer = (EasyPlayObserver) o;
            observer.onStart(result, options);
            observer.onError(result, options);
        }
    }
}
