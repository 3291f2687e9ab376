/*
 * Stand-in for the "com.sdk" task SDK (not served here): the events of a AppLifecycle task.
 */
package com.sdk.observer;

import com.sdk.core.Options;
import com.sdk.result.AppLifecycleResult;

public interface AppLifecycleObserver {
    void onStart(AppLifecycleResult result, Options options);

    void onForeground(AppLifecycleResult result, Options options);

    void onEnd(AppLifecycleResult result, Options options);

    void onBackground(AppLifecycleResult result, Options options);
}
