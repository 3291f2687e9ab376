/*
 * Creates one ad-view task per job id in attachView, attaches the shared viewObserver and stores
 * the task via putTask; dispatch retrieves it by the same id and executes it. attachView must come
 * before dispatch, because dispatch only looks tasks up. A task leaves the inherited tasks store
 * only when onEnd arrives with a result id equal to its job id; the other six callbacks keep it
 * stored.
 */
package com.sdk.center;

import com.sdk.core.BaseCenter;
import com.sdk.core.Options;
import com.sdk.core.Task;
import com.sdk.log.Logger;
import com.sdk.meta.Marker;
import com.sdk.observer.AdViewObserver;
import com.sdk.request.AdViewRequest;
import com.sdk.result.AdViewResult;
import com.sdk.task.AdViewTask;

@Marker(value = {0, 1, 900, 52})
public class AdViewCenter extends BaseCenter<AdViewRequest, AdViewResult> {

    // A single observer is shared by all tasks here; onEnd passes this same reference to
    // removeObserver, so it detaches from the finished task.
    public final AdViewObserver viewObserver = new AdViewObserver() {
        @Override
        public void onStart(AdViewResult result, Options options) {
        }

        @Override
        public void onShow(AdViewResult result, Options options) {
        }

        @Override
        public void onFailed(AdViewResult result, Options options) {
        }

        @Override
        public void onClick(AdViewResult result, Options options) {
        }

        @Override
        public void onEnd(AdViewResult result, Options options) {
            Logger.log("Tmee_lifecycle", "mAdViewCenterObserver onEnd");
            if (result == null || result.getId() == null) return;
            // The finished task is dropped and stops notifying this observer.
            Task pendingTask = (Task) tasks.remove(result.getId());
            if (pendingTask != null) pendingTask.removeObserver(viewObserver);
        }

        @Override
        public void onSkip(AdViewResult result, Options options) {
        }

        @Override
        public void onClose(AdViewResult result, Options options) {
        }
    };

    public void attachView(String jobId, String placement) {
        if (jobId == null) return;
        Task<AdViewRequest, AdViewResult> task = new AdViewTask(jobId, placement);
        task.addObserver(viewObserver);
        putTask(jobId, task);
    }

    public void dispatch(String jobId, AdViewRequest params) {
        // Passes null as Options to the three-argument overload.
        dispatch(jobId, params, null);
    }

    public void dispatch(String jobId, AdViewRequest params, Options options) {
        Task<AdViewRequest, AdViewResult> track = getTask(jobId);
        if (track instanceof AdViewTask) {
            ((AdViewTask) track).execute(params, options);
        }
    }
}
