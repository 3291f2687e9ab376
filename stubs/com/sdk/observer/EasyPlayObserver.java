/*
 * Stand-in for the "com.sdk" task SDK (not served here): the events of a EasyPlay task.
 */
package com.sdk.observer;

import com.sdk.core.Options;
import com.sdk.result.EasyPlayResult;

public interface EasyPlayObserver {
    void onStart(EasyPlayResult result, Options options);

    void onPrepared(EasyPlayResult result, Options options);

    void onEnd(EasyPlayResult result, Options options);

    void onPlay(EasyPlayResult result, Options options);

    void onPause(EasyPlayResult result, Options options);

    void onResume(EasyPlayResult result, Options options);

    void onStop(EasyPlayResult result, Options options);

    void onError(EasyPlayResult result, Options options);
}
