/*
 * Runs the staff login screen: it checks the phone number and password, posts them to the login
 * endpoint and, when the server accepts them, keeps the token in Api.TOKEN and in Hawk storage
 * before opening MainActivity. A view model supplies agreement and privacy URLs, which are kept in
 * Api fields for the two link views. The activity watches both input fields to set the submit
 * button's selected state. Replies and failures come back through OnRequestSuccessCallback, which
 * also opens and closes the progress dialog.
 */
package com.dorronor.houseStaff.activity;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.dorronor.houseStaff.MainActivity;
import com.dorronor.houseStaff.R;
import com.dorronor.houseStaff.api.Api;
import com.dorronor.houseStaff.model.MyProtocolViewModel;
import com.dorronor.houseStaff.model.ProtocolModel;
import com.dorronor.houseStaff.model.ResponseSingUp;
import com.dorronor.houseStaff.utils.HttpUtils;
import com.dorronor.houseStaff.utils.OnRequestSuccessCallback;
import com.dorronor.houseStaff.utils.ToastUtil;
import com.dorronor.houseStaff.utils.Utils;
import com.dorronor.houseStaff.widget.ClearEditText;
import com.orhanobut.hawk.Hawk;

import org.json.JSONObject;

/**
 * Acts as its own TextWatcher for both input fields and as its own callback for HttpUtils
 * requests.
 */
public class LoginActivity extends BaseActivity implements TextWatcher, OnRequestSuccessCallback {
    @BindView(R.id.ed_PhoneNumber)
    ClearEditText mEdPhoneNumber;
    @BindView(R.id.ed_PassWord)
    EditText mEdPassWord;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;
    @BindView(R.id.tv_ForgetPassword)
    TextView mTvForgetPassword;
    @BindView(R.id.tv_ApplyEnter)
    TextView mTvApplyEnter;
    @BindView(R.id.p_protocol)
    TextView pProtocol;
    @BindView(R.id.p_yinsi)
    TextView pYinsi;

    @Override
    protected void initData() {
        mEdPhoneNumber.addTextChangedListener(this);
        mEdPassWord.addTextChangedListener(this);

        // ViewModelProviders.of(this) scopes the model to this activity, and observe with this as
        // owner delivers values only while the activity is started.
        MyProtocolViewModel model = ViewModelProviders.of(this).get(MyProtocolViewModel.class);
        model.getContent().observe(this, new Observer<ProtocolModel>() {
            @Override
            public void onChanged(ProtocolModel protocolModel) {
                // A reply without data throws here and is caught, leaving the Api URL fields as
                // they were.
                try {
                    Api.privacy_protocol = protocolModel.getData().getPrivacy_protocol();
                    Api.privacy_policy = protocolModel.getData().getPrivacy_policy();
                    Api.protocol = protocolModel.getData().getProtocol();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // Starts unclickable; afterTextChanged makes it clickable after the first edit to either
        // field, and requestLogin checks the inputs again anyway.
        mTvSubmit.setClickable(false);
        // Restores any saved token from Hawk into Api.TOKEN; Hawk returns null when nothing is
        // stored.
        Api.TOKEN = Hawk.get(Api.TokenKey);
    }


    /**
     * Click target for all five bound views, told apart by id.
     */
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.tv_submit://登录
                requestLogin();
                break;
            case R.id.tv_ForgetPassword://找回密码
                intent.setClass(this, ForgetPasswordActivity.class);
                intent.putExtra(ForgetPasswordActivity.typekey, "ForgetPassword");
                startActivity(intent);
                break;
            case R.id.tv_ApplyEnter://申请入驻
                intent.setClass(this, ApplyEnterActivity.class);
                startActivity(intent);

                break;
            case R.id.p_protocol:
                intent.setClass(this, WebActivity.class);
                // Sends whatever URL the observer in initData has stored at the moment of the tap.
                intent.putExtra("WEBURl", Api.protocol);
                startActivity(intent);
                break;
            case R.id.p_yinsi:

                intent.setClass(this, WebActivity.class);
                intent.putExtra("WEBURl", Api.privacy_policy);
                startActivity(intent);
                break;

        }

    }

    /**
     * Checks run in order: empty phone, phone that fails Utils.isPhoneLegal, empty password; the
     * first failure shows a toast and returns without a request.
     */
    private void requestLogin() {
        if (TextUtils.isEmpty(mEdPhoneNumber.getText())) {
            ToastUtil.show(this, getString(R.string.手机号不能为空));
            return;
        }
        if (!Utils.isPhoneLegal(mEdPhoneNumber.getText().toString())) {
            ToastUtil.show(this, getString(R.string.手机号不合法));
            return;
        }
        if (TextUtils.isEmpty(mEdPassWord.getText())) {
            ToastUtil.show(this, getString(R.string.密码不为空));
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("mobile", mEdPhoneNumber.getText().toString());
            jsonObject.put("passwd", mEdPassWord.getText().toString());
            if (!TextUtils.isEmpty(Hawk.get("REGISTRATION_ID"))) {
                jsonObject.put("register_id", Api.REGISTRATION_ID);
            }
            // The reply reaches onSuccess with this same url string.
            HttpUtils.postUrl(this, "staff/house/passport/login", jsonObject.toString(), this);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show(this, getString(R.string.数据解析异常));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * One watcher serves both fields, so both are checked on every change, whichever field was
     * edited.
     */
    @Override
    public void afterTextChanged(Editable s) {//是否登录按钮设置为可点击状态
        // Both fields filled gives the selected look; otherwise it is unselected, though it stays
        // clickable in both cases.
        if (!TextUtils.isEmpty(mEdPhoneNumber.getText()) && !TextUtils.isEmpty(mEdPassWord.getText())) {//手机号，和密码有值设置按钮状态
            mTvSubmit.setSelected(true);
            mTvSubmit.setClickable(true);
        } else {
            mTvSubmit.setSelected(false);
            mTvSubmit.setClickable(true);
        }
    }

    @Override
    public void onSuccess(String url, String response) {
        dismiss(this);
        Gson gson = new Gson();
        switch (url) {
            case "staff/house/passport/login"://登录请求的接口
                try {
                    ResponseSingUp dataModel = gson.fromJson(response, ResponseSingUp.class);
                    // An error of "0" means success; other codes show the server's message and
                    // keep the user on this screen.
                    if (dataModel.error.equals("0")) {
                        Api.TOKEN = dataModel.getData().getToken();
                        // Saved to Hawk so initView can restore it into Api.TOKEN on the next
                        // launch.
                        Hawk.put(Api.TokenKey, dataModel.getData().getToken());

                        // 登录成功后，若推送已停止则恢复推送
                        if (Api.TOKEN != null && JPushInterface.isPushStopped(getApplicationContext())) {
                            JPushInterface.resumePush(getApplicationContext());
                        }
                        startActivity(new Intent(this, MainActivity.class));
                        // Finishes so that going back from MainActivity does not return to the
                        // login screen.
                        finish();
                    } else {
                        ToastUtil.show(this, dataModel.message);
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
        showProgressDialog(this);
    }

    @Override
    public void onErrorAnimate() {
        // Only closes the dialog; the user sees no message for a failed request.
        dismiss(this);
    }
}
