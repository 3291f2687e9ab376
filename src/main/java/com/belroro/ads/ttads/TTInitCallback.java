/*
 * Forwards the SDK start result to a consumer as a Boolean, setting TTAdsSdk.initialized before
 * reporting success so a TRUE answer always finds the flag already set.
 */
package com.belroro.ads.ttads;

import androidx.core.util.Consumer;

import unnamed.AdSdk;

public final class TTInitCallback implements AdSdk.InitCallback {

    public final Consumer consumer;

    public TTInitCallback(Consumer consumer){
        this.consumer = consumer;
    }

    @Override
    public void onFailure(int code, String msg) {
        consumer.accept(Boolean.FALSE);
    }

    @Override
    public void onSuccess() {
        TTAdsSdk.setInitialized(true);
        consumer.accept(Boolean.TRUE);
    }
}
