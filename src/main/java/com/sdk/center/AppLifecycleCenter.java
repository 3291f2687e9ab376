/*
 * Tracks app lifecycle tasks by job id: startLifecycle builds an AppLifecycleTask, subscribes the
 * shared lifecycleObserver and stores the task; dispatch finds it by the same id and executes it.
 * startLifecycle must be called first, since dispatch only looks tasks up. Only onEnd removes the
 * task and unsubscribes the observer; onStart, onForeground and onBackground leave it registered.
 */
package com.sdk.center;

import com.sdk.core.BaseCenter;
import com.sdk.core.Options;
import com.sdk.core.Task;
import com.sdk.log.Logger;
import com.sdk.meta.Marker;
import com.sdk.observer.AppLifecycleObserver;
import com.sdk.request.AppLifecycleRequest;
import com.sdk.result.AppLifecycleResult;
import com.sdk.task.AppLifecycleTask;

@Marker(value = {0, 1, 900, 48})
public class AppLifecycleCenter extends BaseCenter<AppLifecycleRequest, AppLifecycleResult> {

    public final AppLifecycleObserver lifecycleObserver = new AppLifecycleObserver() {
        @Override
        public void onStart(AppLifecycleResult result, Options options) {
        }

        @Override
        public void onForeground(AppLifecycleResult result, Options options) {
        }

        @Override
        public void onEnd(AppLifecycleResult result, Options options) {
            Logger.log("Tmee_lifecycle", "mAppLifecycleObserver onEnd");
            // Without a result id no stored task can be found, so cleanup is skipped.
            if (result == null || result.getId() == null) return;
            // The finished task is dropped and stops notifying this observer.
            Task pendingTask = (Task) tasks.remove(result.getId());
            if (pendingTask != null) pendingTask.removeObserver(lifecycleObserver);
        }

        @Override
        public void onBackground(AppLifecycleResult result, Options options) {
        }
    };

    public void startLifecycle(String jobId, String placement) {
        // A null id returns before any task is built.
        if (jobId == null) return;
        Task<AppLifecycleRequest, AppLifecycleResult> task = new AppLifecycleTask(jobId, placement);
        task.addObserver(lifecycleObserver);
        putTask(jobId, task);
    }

    public void dispatch(String jobId, AppLifecycleRequest params) {
        dispatch(jobId, params, null);
    }

    public void dispatch(String jobId, AppLifecycleRequest params, Options options) {
        Task<AppLifecycleRequest, AppLifecycleResult> track = getTask(jobId);
        // instanceof rejects null, so a missing or differently typed task is silently ignored.
        if (track instanceof AppLifecycleTask) {
            ((AppLifecycleTask) track).execute(params, options);
        }
    }
}
