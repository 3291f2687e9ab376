/*
 * Stand-in for the "com.sdk" task SDK (not served here): the events of a AdShow task.
 */
package com.sdk.observer;

import com.sdk.core.Options;
import com.sdk.result.AdShowResult;

public interface AdShowObserver {
    void onStart(AdShowResult result, Options options);

    void onShow(AdShowResult result, Options options);

    void onFailed(AdShowResult result, Options options);

    void onClick(AdShowResult result, Options options);

    void onEnd(AdShowResult result, Options options);

    void onSkip(AdShowResult result, Options options);

    void onClose(AdShowResult result, Options options);
}
