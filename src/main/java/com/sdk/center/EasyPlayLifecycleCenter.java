/*
 * Manages easy-play tasks by job id: startEasyPlay creates an EasyPlayTask, subscribes the shared
 * easyPlayObserver and stores the task through putTask, and dispatch later retrieves it by that id
 * and executes it with the request. startEasyPlay has to run before dispatch, which never creates
 * tasks. Only onEnd drops the task and unsubscribes the observer; onStop and onError, like the
 * other playback callbacks, leave it stored.
 */
package com.sdk.center;

import com.sdk.core.BaseCenter;
import com.sdk.core.Options;
import com.sdk.core.Task;
import com.sdk.log.Logger;
import com.sdk.meta.Marker;
import com.sdk.observer.EasyPlayObserver;
import com.sdk.request.EasyPlayRequest;
import com.sdk.result.EasyPlayResult;
import com.sdk.task.EasyPlayTask;

@Marker(value = {0, 1, 900, 79})
public class EasyPlayLifecycleCenter extends BaseCenter<EasyPlayRequest, EasyPlayResult> {

    public final EasyPlayObserver easyPlayObserver = new EasyPlayObserver() {
        @Override
        public void onStart(EasyPlayResult result, Options options) {
        }

        @Override
        public void onPrepared(EasyPlayResult result, Options options) {
        }

        @Override
        public void onEnd(EasyPlayResult result, Options options) {
            Logger.log("Tmee_lifecycle", "mEasyPlayLifecycleObserver onEnd");
            // Cleanup is skipped for a null result or id; otherwise it finds the task only if the
            // id equals the jobId given to startEasyPlay.
            if (result == null || result.getId() == null) return;
            // The finished task is dropped and stops notifying this observer.
            Task pendingTask = (Task) tasks.remove(result.getId());
            if (pendingTask != null) pendingTask.removeObserver(easyPlayObserver);
        }

        @Override
        public void onPlay(EasyPlayResult result, Options options) {
        }

        @Override
        public void onPause(EasyPlayResult result, Options options) {
        }

        @Override
        public void onResume(EasyPlayResult result, Options options) {
        }

        @Override
        public void onStop(EasyPlayResult result, Options options) {
        }

        @Override
        public void onError(EasyPlayResult result, Options options) {
        }
    };

    public void startEasyPlay(String jobId, String placement) {
        // A null id returns before any task is created or stored.
        if (jobId == null) return;
        Task<EasyPlayRequest, EasyPlayResult> task = new EasyPlayTask(jobId, placement);
        task.addObserver(easyPlayObserver);
        putTask(jobId, task);
    }

    public void dispatch(String jobId, EasyPlayRequest params) {
        dispatch(jobId, params, null);
    }

    public void dispatch(String jobId, EasyPlayRequest params, Options options) {
        Task<EasyPlayRequest, EasyPlayResult> track = getTask(jobId);
        // A null lookup fails instanceof, so dispatching to an unknown id does nothing.
        if (track instanceof EasyPlayTask) {
            ((EasyPlayTask) track).execute(params, options);
        }
    }
}
