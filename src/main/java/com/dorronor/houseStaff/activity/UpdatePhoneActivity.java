/*
 * initView inflates the layout and binds the fields, and initData titles the toolbar and shows the
 * current number. Both are BaseActivity hooks, so BaseActivity decides when they run. One click
 * handler serves both buttons and builds each request body from the number field. Every reply
 * comes back to onSuccess with its path, and only the set_mobile path can close the screen.
 */
package com.dorronor.houseStaff.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorronor.houseStaff.R;
import com.dorronor.houseStaff.utils.HttpUtils;
import com.dorronor.houseStaff.utils.OnRequestSuccessCallback;
import com.dorronor.houseStaff.utils.ToastUtil;
import com.dorronor.houseStaff.utils.Utils;
import com.dorronor.houseStaff.widget.ClearEditText;

import org.json.JSONObject;

/**
 * Changes the phone number: shows the current one (extra "value"), sends an SMS code to the new
 * one, then submits both (set_mobile); a saved number closes the screen.
 */
public class UpdatePhoneActivity extends BaseActivity implements OnRequestSuccessCallback {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvUserPhone)
    TextView mTvUserPhone;
    @BindView(R.id.ed_PhoneNumber)
    ClearEditText mEdPhoneNumber;
    @BindView(R.id.EdVerificationCode)
    ClearEditText EdVerificationCode;
    @BindView(R.id.verification)
    TextView mTverification;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;
    @BindView(R.id.mContentView)
    LinearLayout mContentView;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_update_phone);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        initToolbar("修改手机号");
        // If the extra is missing, the text reads "null" after the prefix, because string
        // concatenation turns null into "null".
        mTvUserPhone.setText("当前手机号：" + getIntent().getStringExtra("value"));
    }

    @OnClick({R.id.verification, R.id.tv_submit})
    public void onViewClicked(View view) {
        // The number is read before branching, so both requests carry the key mobile. Submit sends
        // {"mobile": typed number, "code": typed code}.
        String mobile = mEdPhoneNumber.getText().toString();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("mobile", mobile);
            if (view.getId() == R.id.verification) {
                // Only the SMS branch checks the number. The submit branch sends it as typed,
                // together with the code.
                if (!Utils.isPhoneLegal(mobile)) {
                    ToastUtil.show(this, getString(R.string.手机号不合法));
                    return;
                }
                // The reply to this request reaches onSuccess with the sms path, so showReply
                // shows it and the screen stays open.
                HttpUtils.postUrl(this, "staff/house/passport/sms", jsonObject.toString(), this);
            } else {
                jsonObject.put("code", EdVerificationCode.getText().toString());
                HttpUtils.postUrl(this, "staff/house/account/set_mobile", jsonObject.toString(), this);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception raised while building or starting either request ends here with the
            // parse-error toast.
            ToastUtil.show(this, getString(R.string.数据解析异常));
        }
    }

    @Override
    public void onSuccess(String url, String response) {
        // showReply runs first, so the reply to either request is shown. finish runs only when
        // showReply returns true for the set_mobile path.
        if (showReply(response) && url.equals("staff/house/account/set_mobile")) {
            finish();
        }
    }
}
