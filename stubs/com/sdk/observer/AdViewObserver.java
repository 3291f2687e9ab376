/*
 * Stand-in for the "com.sdk" task SDK (not served here): the events of a AdView task.
 */
package com.sdk.observer;

import com.sdk.core.Options;
import com.sdk.result.AdViewResult;

public interface AdViewObserver {
    void onStart(AdViewResult result, Options options);

    void onShow(AdViewResult result, Options options);

    void onFailed(AdViewResult result, Options options);

    void onClick(AdViewResult result, Options options);

    void onEnd(AdViewResult result, Options options);

    void onSkip(AdViewResult result, Options options);

    void onClose(AdViewResult result, Options options);
}
