/*
 * Two requests share one callback. The get-code tap posts the phone to staff/house/passport/sms,
 * and any other tap posts phone, code and new password to staff/house/passport/forget. onSuccess
 * toasts every reply through showReply.
 */
package com.dorronor.houseStaff.activity;

import android.view.View;
import android.widget.EditText;

import com.dorronor.houseStaff.R;
import com.dorronor.houseStaff.utils.HttpUtils;
import com.dorronor.houseStaff.utils.OnRequestSuccessCallback;
import com.dorronor.houseStaff.utils.ToastUtil;
import com.dorronor.houseStaff.utils.Utils;

import org.json.JSONObject;

/**
 * Resets the password with an SMS code. The extra under typekey picks the title: "ForgetPassword"
 * shows 找回密码, anything else 修改密码. Closes once the server accepts the new password.
 */
public class ForgetPasswordActivity extends BaseActivity implements OnRequestSuccessCallback {
    /**
     * Key of the extra that picks the title. Callers put "ForgetPassword" under it for the
     * recovery wording, and any other value or none gives the change wording.
     */
    public static String typekey = "type";

    EditText mEdPhone;
    EditText mEdCode;
    EditText mEdPassword;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_forget_password);
        mEdPhone = findViewById(R.id.ed_phone);
        mEdCode = findViewById(R.id.ed_code);
        mEdPassword = findViewById(R.id.ed_password);
    }

    @Override
    protected void initData() {
        initToolbar("ForgetPassword".equals(getIntent().getStringExtra(typekey)) ? "找回密码" : "修改密码");
    }

    public void onClick(View view) {
        String phone = mEdPhone.getText().toString();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("mobile", phone);
            if (view.getId() == R.id.tv_get_code) {
                // Only the code request checks the phone. The reset request sends phone, code and
                // password without any check and leaves validation to the server.
                if (!Utils.isPhoneLegal(phone)) {
                    ToastUtil.show(this, getString(R.string.手机号不合法));
                    return;
                }
                HttpUtils.postUrl(this, "staff/house/passport/sms", jsonObject.toString(), this);
            } else {
                jsonObject.put("code", mEdCode.getText().toString());
                jsonObject.put("passwd", mEdPassword.getText().toString());
                HttpUtils.postUrl(this, "staff/house/passport/forget", jsonObject.toString(), this);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show(this, getString(R.string.数据解析异常));
        }
    }

    @Override
    public void onSuccess(String url, String response) {
        // A successful SMS reply only shows its message, so the screen stays open for the user to
        // type the code.
        if (showReply(response) && url.equals("staff/house/passport/forget")) {
            finish();
        }
    }
}
