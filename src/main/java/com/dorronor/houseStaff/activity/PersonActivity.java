/*
 * onResume fetches the account from staff/house/account/index with a null body, and onSuccess
 * writes name, mobile and intro from ResponseUserInfo into the three rows. Each row opens
 * UpdateUserNameActivity, UpdatePhoneActivity or PersonIntroductionActivity. Returning from any of
 * them resumes this screen and repeats the request.
 */
package com.dorronor.houseStaff.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dorronor.houseStaff.R;
import com.dorronor.houseStaff.model.ResponseUserInfo;
import com.dorronor.houseStaff.utils.HttpUtils;
import com.dorronor.houseStaff.utils.OnRequestSuccessCallback;
import com.dorronor.houseStaff.utils.ToastUtil;

/**
 * Personal info: name, phone and introduction from the account, reloaded on every resume so the
 * editors' changes show on return. Each row opens its editor with the current value under "value".
 */
public class PersonActivity extends BaseActivity implements OnRequestSuccessCallback {
    TextView mTvName;
    TextView mTvPhone;
    TextView mTvIntro;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_person);
        mTvName = findViewById(R.id.mTvName);
        mTvPhone = findViewById(R.id.mTvPhone);
        mTvIntro = findViewById(R.id.mTvIntro);
    }

    @Override
    protected void initData() {
        initToolbar("个人信息");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also follows onCreate on the first start, so initData needs no request of its
        // own.
        HttpUtils.postUrl(this, "staff/house/account/index", null, this);
    }

    /**
     * The value passed is whatever the row shows at the moment, so before the first reply arrives
     * it is the layout's own text.
     */
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.mLayoutName:
                intent.setClass(this, UpdateUserNameActivity.class);
                intent.putExtra("value", mTvName.getText().toString());
                break;
            case R.id.mLayoutPhone:
                intent.setClass(this, UpdatePhoneActivity.class);
                intent.putExtra("value", mTvPhone.getText().toString());
                break;
            case R.id.mLayoutIntro:
                intent.setClass(this, PersonIntroductionActivity.class);
                intent.putExtra("value", mTvIntro.getText().toString());
                break;
        }
        // Only the three rows may call this method. For any other id the intent has no target
        // class.
        startActivity(intent);
    }

    @Override
    public void onSuccess(String url, String response) {
        // The reply is parsed whatever the url, since this screen sends only the one request.
        dismiss(this);
        try {
            ResponseUserInfo info = new Gson().fromJson(response, ResponseUserInfo.class);
            if (info.error.equals("0")) {
                mTvName.setText(info.getData().getName());
                mTvPhone.setText(info.getData().getMobile());
                mTvIntro.setText(info.getData().getIntro());
            } else {
                ToastUtil.show(this, info.message);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show(this, getString(R.string.数据解析异常));
        }
    }
}
