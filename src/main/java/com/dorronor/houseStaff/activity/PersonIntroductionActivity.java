/*
 * ButterKnife.bind in initView fills the four annotated fields and wires tv_submit to onClieck.
 * onClieck posts the text as intro to staff/house/account/set_intro, and onSuccess passes the
 * reply to showReply.
 */
package com.dorronor.houseStaff.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorronor.houseStaff.R;
import com.dorronor.houseStaff.utils.HttpUtils;
import com.dorronor.houseStaff.utils.OnRequestSuccessCallback;
import com.dorronor.houseStaff.utils.ToastUtil;

import org.json.JSONObject;

/**
 * Edits the introduction (set_intro), starting from the extra "value"; a saved text closes the
 * screen.
 */
public class PersonIntroductionActivity extends BaseActivity implements OnRequestSuccessCallback {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;
    @BindView(R.id.mEdContent)
    EditText mEdContent;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_person_introduction);
        // Must follow setContentView, because binding looks the ids up in the content just set. It
        // must also come before initData, which uses mEdContent.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        initToolbar("个人简介");
        // A missing extra leaves the box empty.
        mEdContent.setText(getIntent().getStringExtra("value"));
    }

    @OnClick(R.id.tv_submit)
    public void onClieck(View view) {
        try {
            JSONObject jsonObject = new JSONObject();
            // The text is sent as typed, including empty text, with no trim or length check.
            jsonObject.put("intro", mEdContent.getText().toString());
            HttpUtils.postUrl(this, "staff/house/account/set_intro", jsonObject.toString(), this);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show(this, getString(R.string.数据解析异常));
        }
    }

    @Override
    public void onSuccess(String url, String response) {
        // On failure the typed text stays in the box so it can be sent again.
        if (showReply(response)) {
            finish();
        }
    }
}
