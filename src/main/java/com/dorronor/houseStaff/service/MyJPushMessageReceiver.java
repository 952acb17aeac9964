/*
 * Extends the JPush message receiver only to write a debug log line when a notification arrives,
 * after first letting the base class handle it.
 */
package com.dorronor.houseStaff.service;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

/**
 * 自定义的接收器，处理来自jpush的通知信息
 */

public class MyJPushMessageReceiver extends JPushMessageReceiver {
    private static final String TAG = "jyw";

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {

        super.onNotifyMessageArrived(context, message);

        Log.d(TAG, "onNotifyMessageArrived: 收到一条消息");
    }
}
