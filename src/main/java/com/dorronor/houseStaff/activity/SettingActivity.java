/*
 * Runs the settings screen: it shows the app version, a locally stored vibration toggle, a
 * server-backed order reminder toggle, an update check and logout. Every network action goes
 * through HttpUtils.postUrl with this activity as callback. onBeforeAnimate shows a progress
 * dialog, and onSuccess or onErrorAnimate dismisses it. onSuccess picks its handler by comparing
 * the url string, so each request's url literal must match a case label exactly. initData reads
 * the bound views, so it relies on initView having bound them first.
 */
package com.dorronor.houseStaff.activity;

import android.app.ProgressDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.dorronor.houseStaff.R;
import com.dorronor.houseStaff.api.Api;
import com.dorronor.houseStaff.model.AppInfo;
import com.dorronor.houseStaff.model.EventBusModel;
import com.dorronor.houseStaff.model.SharedResponse;
import com.dorronor.houseStaff.utils.HttpUtils;
import com.dorronor.houseStaff.utils.OnRequestSuccessCallback;
import com.dorronor.houseStaff.utils.ToastUtil;
import com.dorronor.houseStaff.utils.Utils;
import com.orhanobut.hawk.Hawk;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

public class SettingActivity extends BaseActivity implements OnRequestSuccessCallback {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.OrderRemind)
    ToggleButton mOrderRemind;
    @BindView(R.id.OrderShock)
    ToggleButton mOrderShock;
    @BindView(R.id.mTvVersionNumber)
    TextView mTvVersionNumber;
    @BindView(R.id.mLayoutVersion)
    LinearLayout mLayoutVersion;
    @BindView(R.id.mTvLoginOut)
    TextView mTvLoginOut;
    /**
     * Local copy of the reminder state, re-read from Hawk before each toggle request and written
     * back to Hawk only by the set_remind response.
     */
    boolean remind_status = false;

    @Override
    protected void initData() {
        initActionBar();
        // Storing false on first run gives the click handler's boolean cast a stored value to
        // unbox.
        if (!Hawk.contains(Api.IsShockKey)) {
            Hawk.put(Api.IsShockKey, false);
            mOrderShock.setSelected(false);
        } else {
            // The toggles show state through setSelected rather than their checked state, and the
            // click handlers keep that selected flag in step with Hawk.
            if ((boolean) Hawk.get(Api.IsShockKey)) {
                mOrderShock.setSelected(true);
            } else {
                mOrderShock.setSelected(false);
            }
        }
        initOrderShock();

        // The reminder state comes only from Hawk here; no request is made when the screen opens.
        remind_status = Hawk.get("remind_status");
        mOrderRemind.setSelected(remind_status);


    }

    /**
     * Vibration flips locally and at once, while the reminder changes only after the server
     * confirms it in onSuccess.
     */
    private void initOrderShock() {
        mOrderShock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the stored flag and writes its inverse to both the view and Hawk; for
                // example, stored true gives an unselected view and stored false.
                if ((boolean) Hawk.get(Api.IsShockKey)) {
                    view.setSelected(false);
                    Hawk.put(Api.IsShockKey, false);
                } else {
                    view.setSelected(true);
                    Hawk.put(Api.IsShockKey, true);
                }
            }
        });

        mOrderRemind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing changes locally here; the view and Hawk are updated when the set_remind
                // reply arrives.
                RequestReadmind();
            }
        });
    }

    /**
     * Asks the server for the opposite of the current state: remind_status true sends status 0,
     * and false sends status 1.
     */
    private void RequestReadmind() {
        try {
            JSONObject jsonObject = new JSONObject();
            remind_status = Hawk.get("remind_status");
            Log.i("--------------", String.valueOf(remind_status));
            if (remind_status) {
                jsonObject.put("status", 0);
            } else {
                jsonObject.put("status", 1);
            }

            // This url string must equal the set_remind case label in onSuccess, or the reply is
            // ignored.
            HttpUtils.postUrl(this, "staff/house/account/set_remind", jsonObject.toString(), this);
        } catch (Exception e) {
            // If building the JSON fails, the exception is only printed and no request is sent.
            e.printStackTrace();
        }
    }

    private void initActionBar() {
        mTvTitle.setText(getResources().getString(R.string.设置));
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The same Utils.getVersion value is the installed version that the update check compares
        // against.
        mTvVersionNumber.setText(Utils.getVersion());
        initProgressDialog();
    }


    ProgressDialog downloadDialog;

    /**
     * Builds a horizontal progress dialog that back presses and outside touches cannot dismiss,
     * and keeps it in downloadDialog.
     */
    private void initProgressDialog() {
        downloadDialog = new ProgressDialog(this);
        downloadDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        downloadDialog.setCancelable(false);
        downloadDialog.setCanceledOnTouchOutside(false);
        downloadDialog.setTitle(R.string.正在下载);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_setting);
        // Binding runs after setContentView so that the ids resolve against the inflated layout.
        ButterKnife.bind(this);
    }


    @OnClick({R.id.mLayoutVersion, R.id.mTvLoginOut})
    public void onViewClicked(View view) {
        // Only the version row and the logout text reach this handler; any other id falls through
        // and does nothing.
        switch (view.getId()) {
            case R.id.mLayoutVersion:
                RequestAppInfo();
                break;
            case R.id.mTvLoginOut:
                RequestLoginout();
                break;
        }
    }

    /**
     * 获取新版本信息
     */
    private void RequestAppInfo() {
        // Sends a null body; the reply is handled under the magic/appver case.
        HttpUtils.postUrl(this, "magic/appver", null, this);
    }

    private void RequestLoginout() {
        try {
            JSONObject jsonObject = new JSONObject();
            // REGISTRATION_ID is the push registration id that SplashActivity.onResume stores.
            jsonObject.put("register_id", Api.REGISTRATION_ID);
            HttpUtils.postUrl(this, "staff/house/passport/loginout", jsonObject.toString(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(String url, String result) {
        // The progress dialog is dismissed before the reply is parsed, so it closes whichever
        // branch runs.
        dismiss(this);
        Gson gson = new Gson();
        // A url with no matching case is dismissed and otherwise ignored.
        switch (url) {
            case "staff/house/passport/loginout":
                try {
                    SharedResponse  response1 = gson.fromJson(result, SharedResponse .class);
                    // An error value of "0" means success; any other value shows the server's
                    // message instead.
                    if (response1.error.equals("0")) {
                        // Clears the token both in memory and in Hawk, so the next launch's token
                        // check sees no login.
                        Api.TOKEN = "";
                        Hawk.delete(Api.TokenKey);
                        if (TextUtils.isEmpty(Api.TOKEN)){
                            // Push is stopped only if it is still running.
                            if (!JPushInterface.isPushStopped(getApplicationContext())){
                                JPushInterface.stopPush(getApplicationContext());
                            }
                        }
                        // Posts a type 1 EventBusModel with a message string before closing this
                        // screen.
                        EventBusModel eventBusModel=new EventBusModel();
                        eventBusModel.setType(1);
                        eventBusModel.setMessage("从设置界面回到登录见面----from ----》SettingActivity");
                        EventBus.getDefault().post(eventBusModel);
                        finish();
                    } else {
                        ToastUtil.show(this, response1.message);
                    }
                } catch (Exception e) {
                    // Any failure, such as a null error field in the parsed response, ends in the
                    // parse-error toast.
                    ToastUtil.show(this, getString(R.string.数据解析异常));
                }
                break;
            case "magic/appver":
                try {
                    AppInfo appInfo = gson.fromJson(result, AppInfo.class);
                    if (appInfo.getError().equals("0")) {

                        // The update dialog shows only when the installed version is older than
                        // staff_version, compared part by part as numbers. An empty installed
                        // version always goes to the up-to-date toast.
                        if (!TextUtils.isEmpty(Utils.getVersion()) && Utils.compareVersion(Utils.getVersion(), appInfo.getData().getStaff_version()) < 0) { //如果后台的大于安装版本就更新

                            // The intro text and the download address from the reply's data are
                            // passed to the update dialog.
                            Utils.showUpdateDialog(this, appInfo.getData().getStaff_intro(), appInfo.getData().getStaff_download());

                        } else {
                            ToastUtil.show(this, getString(R.string.当前已是最新本版));
                        }
                    } else {
                        ToastUtil.show(this, appInfo.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(this, getString(R.string.数据解析异常));
                }
                break;
            case "staff/house/account/set_remind":
                try {
                    SharedResponse response1 = gson.fromJson(result, SharedResponse.class);
                    if (response1.error.equals("0")) {
                        // A status of "0" turns the reminder off, unselecting the view and storing
                        // false; any other status, such as "1", selects it and stores true.
                        if (response1.status.equals("0")) {
                            mOrderRemind.setSelected(false);
                            Hawk.put("remind_status",false);
                        } else {
                            mOrderRemind.setSelected(true);
                            Hawk.put("remind_status",true);
                        }
                    } else {
                        ToastUtil.show(this, response1.message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(this, getString(R.string.数据解析异常));
                }
                break;
        }
    }

    @Override
    public void onBeforeAnimate() {
        // Called before each request; the matching dismiss happens in onSuccess or onErrorAnimate.
        showProgressDialog(this);
    }

    @Override
    public void onErrorAnimate() {
        dismiss(this);
    }
}
