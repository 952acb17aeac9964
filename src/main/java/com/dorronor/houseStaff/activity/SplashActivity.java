/*
 * Drives the launch screen: it plays an animation, stores a user agent and then requests five
 * runtime permissions through AndPermission. When they are granted, it picks the next screen from
 * the stored token and a first-run flag and opens it after 3000 ms on a Timer. When they are
 * denied, it shows the missing-permission dialog. onResume refreshes the push registration id and
 * repeats the permission request while IsShowDiaglogRequestRuntimePermission is true. Each request
 * clears that flag first.
 */
package com.dorronor.houseStaff.activity;

import android.Manifest;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.dorronor.houseStaff.BaseApplication;
import com.dorronor.houseStaff.MainActivity;
import com.dorronor.houseStaff.R;
import com.dorronor.houseStaff.api.Api;
import com.orhanobut.hawk.Hawk;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends BaseActivity {


    @BindView(R.id.splash_img)
    ImageView splashImg;

    /**
     * Opens the chosen screen after 3000 ms; cancelled in onDestroy, so a splash left with back
     * opens nothing.
     */
    private Timer timer;

    /**
     * All five permissions are requested together under request code 100, so onSucceed runs only
     * for the grant path and onFailed handles any denial.
     */
    protected String[] needPermissions = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };

    @Override
    protected void initData() {
        // Looks the image up again in the content view set by initView before starting the
        // animation.
        splashImg = findViewById(R.id.splash_img);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.splash_launcher_anim);
        splashImg.startAnimation(animation);
        // The user agent is WebView's default string with "com.dorronor.android" appended, stored on
        // BaseApplication.
        BaseApplication.useAgent = getUserAgent();
        inintrequestRuntimePermission();
    }

    /**
     * 运行时权限授权
     */
    private void inintrequestRuntimePermission() {
        // Clearing the flag here keeps onResume from repeating the request until the flag is set
        // to true again.
        IsShowDiaglogRequestRuntimePermission = false;
        AndPermission.with(this)
                .requestCode(100)
                .permission(needPermissions)
                .callback(new PermissionListener() {
                    /**
                     * 授权成功
                     * @param requestCode
                     * @param grantPermissions
                     */
                    @Override
                    public void onSucceed(int requestCode, List<String> grantPermissions) {

                        // Loads the saved token into the shared Api.TOKEN, which SettingActivity
                        // clears on logout.
                        Api.TOKEN = Hawk.get(Api.TokenKey);
                        final Intent intent = new Intent();
                        // No token and a first run opens ProtocolActivity and stores is_first as
                        // false, so a later launch without a token opens LoginActivity; a stored
                        // token opens MainActivity.
                        if (TextUtils.isEmpty(Api.TOKEN)) {
                            // A missing is_first key reads as true, so a fresh install counts as a
                            // first run.
                            boolean is_frist = Hawk.get("is_first", true);
                            if (is_frist) {
                                Hawk.put("is_first", false);
                                intent.setClass(SplashActivity.this, ProtocolActivity.class);
                            } else {
                                intent.setClass(SplashActivity.this, LoginActivity.class);
                            }
                        } else {
                            intent.setClass(SplashActivity.this, MainActivity.class);

                        }
                        // The task runs on the Timer's own background thread, not on the main
                        // thread.
                        timer = new Timer();
                        TimerTask task = new TimerTask() {
                            @Override
                            public void run() {
                                startActivity(intent);
                                finish();
                            }
                        };
                        // Waits 3000 ms before opening the chosen screen and closing the splash.
                        timer.schedule(task, 3000);

                    }

                    /**
                     * 授权失败
                     * @param requestCode
                     * @param deniedPermissions
                     */
                    @Override
                    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                        // Any denied permission leads here instead of opening a next screen.
                        showMissingPermissionDialog();
                    }
                }).start();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed on every resume; SettingActivity sends this value in its logout request.
        Api.REGISTRATION_ID = JPushInterface.getRegistrationID(this);
        if (IsShowDiaglogRequestRuntimePermission) {
            inintrequestRuntimePermission();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer exists only after permissions were granted, hence the null check.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    protected void initView() {
        // Full screen is set before setContentView for the splash layout.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //设置内容view
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
    }

    public String getUserAgent() {
        // A new WebView is created on each call just to read its default user agent string.
        return new WebView(this).getSettings().getUserAgentString() + "com.dorronor.android";
    }


}
