/*
 * Creates one ad-load task per job id, attaches the shared loadObserver and stores the task
 * through the inherited putTask; dispatch later looks that task up by id and runs it. loadAd must
 * come first, since dispatch never creates a task. Only onLoaded removes a task from tasks, so a
 * task that ends in onFailed or onCancelled stays stored.
 */
package com.sdk.center;

import com.sdk.core.BaseCenter;
import com.sdk.core.Options;
import com.sdk.core.Task;
import com.sdk.log.Logger;
import com.sdk.meta.Marker;
import com.sdk.observer.AdLoadObserver;
import com.sdk.request.AdLoadRequest;
import com.sdk.result.AdLoadResult;
import com.sdk.task.AdLoadTask;

@Marker(value = {0, 1, 900, 33})
public class AdLoadCenter extends BaseCenter<AdLoadRequest, AdLoadResult> {

    public final AdLoadObserver loadObserver = new AdLoadObserver() {
        @Override
        public void onStart(AdLoadResult result, Options options) {
        }

        @Override
        public void onFailed(AdLoadResult result, Options options) {
        }

        @Override
        public void onLoaded(AdLoadResult result, Options options) {
            Logger.log("Tmee_lifecycle", "mAdLoadCenterObserver onLoaded");
            // Removal finds the task only when the result id equals the jobId given to loadAd.
            if (result == null || result.getId() == null) return;
            // The finished task is dropped and stops notifying this observer.
            Task pendingTask = (Task) tasks.remove(result.getId());
            if (pendingTask != null) pendingTask.removeObserver(loadObserver);
        }

        @Override
        public void onCancelled(AdLoadResult result, Options options) {
        }
    };

    public void loadAd(String jobId, String placement) {
        if (jobId == null) return;
        Task<AdLoadRequest, AdLoadResult> task = new AdLoadTask(jobId, placement);
        task.addObserver(loadObserver);
        putTask(jobId, task);
    }

    public void dispatch(String jobId, AdLoadRequest params) {
        dispatch(jobId, params, null);
    }

    public void dispatch(String jobId, AdLoadRequest params, Options options) {
        Task<AdLoadRequest, AdLoadResult> track = getTask(jobId);
        // instanceof is false for null, so an unknown id makes dispatch a silent no-op.
        if (track instanceof AdLoadTask) {
            ((AdLoadTask) track).execute(params, options);
        }
    }
}
