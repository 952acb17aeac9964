package com.dorronor.houseStaff.utils;

/**
 * Callback of HttpUtils.postUrl; all three run on the main thread.
 */
public interface OnRequestSuccessCallback {
    void onSuccess(String url, String response);

    void onBeforeAnimate();

    void onErrorAnimate();
}
