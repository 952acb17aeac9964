/*
 * Reads the form, checks it and posts it as JSON to staff/house/passport/apply. The city comes
 * back from SelectCityActivity through onActivityResult. onSuccess passes the reply to the base
 * class's showReply, which closes the progress dialog and toasts the server's message.
 */
package com.dorronor.houseStaff.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorronor.houseStaff.R;
import com.dorronor.houseStaff.utils.HttpUtils;
import com.dorronor.houseStaff.utils.OnRequestSuccessCallback;
import com.dorronor.houseStaff.utils.ToastUtil;
import com.dorronor.houseStaff.utils.Utils;

import org.json.JSONObject;

/**
 * Applies to join as staff with a name, a phone and a city picked in SelectCityActivity. Closes
 * once the server accepts the application.
 */
public class ApplyEnterActivity extends BaseActivity implements OnRequestSuccessCallback {
    EditText mEdName;
    EditText mEdPhone;
    TextView mTvCity;
    /**
     * Set only by a city returned from SelectCityActivity (result code 1001).
     */
    String cityId;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_apply_enter);
        mEdName = findViewById(R.id.ed_name);
        mEdPhone = findViewById(R.id.ed_phone);
        mTvCity = findViewById(R.id.tv_city);
    }

    @Override
    protected void initData() {
        initToolbar("申请入驻");
    }

    /**
     * Any view other than the city row counts as submit. The city row starts SelectCityActivity
     * with request code 1, but onActivityResult checks only the result code, not the request code.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.tv_city) {
            startActivityForResult(new Intent(this, SelectCityActivity.class), 1);
        } else {
            requestApply();
        }
    }

    /**
     * Checks run in order: empty name, phone format, then no city. The first failure shows a toast
     * and sends nothing.
     */
    private void requestApply() {
        if (TextUtils.isEmpty(mEdName.getText().toString().trim())) {
            ToastUtil.show(this, "姓名不能为空");
            return;
        }
        // The phone is checked and sent untrimmed, unlike the name, so any surrounding spaces
        // reach Utils.isPhoneLegal and the server exactly as typed.
        if (!Utils.isPhoneLegal(mEdPhone.getText().toString())) {
            ToastUtil.show(this, getString(R.string.手机号不合法));
            return;
        }
        // cityId stays null until a pick returns, so this still stops the form when the city row
        // shows only the layout's own text.
        if (TextUtils.isEmpty(cityId)) {
            ToastUtil.show(this, "请选择城市");
            return;
        }
        // JSONObject.put declares a checked JSONException, hence the try. A failure toasts a parse
        // error and posts nothing.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("name", mEdName.getText().toString().trim());
            jsonObject.put("mobile", mEdPhone.getText().toString());
            jsonObject.put("city_id", cityId);
            HttpUtils.postUrl(this, "staff/house/passport/apply", jsonObject.toString(), this);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show(this, getString(R.string.数据解析异常));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For any other result code, or a null intent, the earlier cityId and its shown name stay
        // as they were.
        if (resultCode == 1001 && data != null) {
            cityId = data.getStringExtra("CityidFromSelectCityActivity");
            mTvCity.setText(data.getStringExtra("CityNameFromSelectCityActivity"));
        }
    }

    @Override
    public void onSuccess(String url, String response) {
        // After an error reply, or one that cannot be parsed, the screen stays open so the user
        // can correct the form and send again.
        if (showReply(response)) {
            finish();
        }
    }
}
