package com.dorronor.houseStaff;

import android.app.Application;
import android.content.Context;
import android.media.MediaPlayer;

import cn.jpush.android.api.JPushInterface;

import com.dorronor.houseStaff.widget.CallDialog;
import com.orhanobut.hawk.Hawk;

/**
 * Starts Hawk and push, and keeps what the push receiver shares between broadcasts: one media
 * player and one confirm dialog.
 */
public class BaseApplication extends Application {
    private static Context context;
    /**
     * WebView's user agent with the app's mark, set by SplashActivity.
     */
    public static String useAgent;
    private static MediaPlayer mediaPlayer;
    private static CallDialog confirmDialog;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        Hawk.init(this).build();
        JPushInterface.init(this);
    }

    public static Context getContext() {
        return context;
    }

    public static MediaPlayer InitMediaPlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        return mediaPlayer;
    }

    /**
     * The shared dialog, made with one or two buttons when there is none.
     */
    public static CallDialog InintConfirmDialog(boolean singleButton) {
        if (confirmDialog == null) {
            confirmDialog = new CallDialog(context, singleButton);
        }
        return confirmDialog;
    }

    public static void IsNullInintConfirmDialog() {
        confirmDialog = null;
    }
}
