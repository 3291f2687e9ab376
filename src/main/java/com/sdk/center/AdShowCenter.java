/*
 * Creates one ad-show task per job id, attaches the shared showObserver and stores the task
 * through the inherited putTask; dispatch looks the task up by the same id and runs it with the
 * request and optional Options. showAd must run before dispatch, which never creates a task. Of
 * the observer's seven callbacks only onEnd removes the task; onFailed, onSkip and onClose leave
 * it stored.
 */
package com.sdk.center;

import com.sdk.core.BaseCenter;
import com.sdk.core.Options;
import com.sdk.core.Task;
import com.sdk.log.Logger;
import com.sdk.meta.Marker;
import com.sdk.observer.AdShowObserver;
import com.sdk.request.AdShowRequest;
import com.sdk.result.AdShowResult;
import com.sdk.task.AdShowTask;

@Marker(value = {0, 1, 900, 7})
public class AdShowCenter extends BaseCenter<AdShowRequest, AdShowResult> {

    public final AdShowObserver showObserver = new AdShowObserver() {
        @Override
        public void onStart(AdShowResult result, Options options) {
        }

        @Override
        public void onShow(AdShowResult result, Options options) {
        }

        @Override
        public void onFailed(AdShowResult result, Options options) {
        }

        @Override
        public void onClick(AdShowResult result, Options options) {
        }

        @Override
        public void onEnd(AdShowResult result, Options options) {
            Logger.log("Tmee_lifecycle", "mAdShowCenterObserver onEnd");
            // Results without an id cannot be matched to a stored task, so they are skipped.
            if (result == null || result.getId() == null) return;
            // The finished task is dropped and stops notifying this observer.
            Task pendingTask = (Task) tasks.remove(result.getId());
            if (pendingTask != null) pendingTask.removeObserver(showObserver);
        }

        @Override
        public void onSkip(AdShowResult result, Options options) {
        }

        @Override
        public void onClose(AdShowResult result, Options options) {
        }
    };

    public void showAd(String jobId, String placement) {
        // A null id is ignored, so nothing is created or stored.
        if (jobId == null) return;
        Task<AdShowRequest, AdShowResult> task = new AdShowTask(jobId, placement);
        task.addObserver(showObserver);
        putTask(jobId, task);
    }


    public void dispatch(String jobId, AdShowRequest params) {
        dispatch(jobId, params, null);
    }

    public void dispatch(String jobId, AdShowRequest params, Options options) {
        Task<AdShowRequest, AdShowResult> track = getTask(jobId);
        // This check is also false when getTask returns null, so an unknown id does nothing.
        if (track instanceof AdShowTask) {
            ((AdShowTask) track).execute(params, options);
        }
    }
}
