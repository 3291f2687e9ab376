/*
 * Stand-in for the "com.sdk" task SDK (not served here): the events of a AdLoad task.
 */
package com.sdk.observer;

import com.sdk.core.Options;
import com.sdk.result.AdLoadResult;

public interface AdLoadObserver {
    void onStart(AdLoadResult result, Options options);

    void onFailed(AdLoadResult result, Options options);

    void onLoaded(AdLoadResult result, Options options);

    void onCancelled(AdLoadResult result, Options options);
}
