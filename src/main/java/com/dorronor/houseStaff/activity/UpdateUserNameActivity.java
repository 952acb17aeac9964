/*
 * initView inflates and binds, and initData titles the toolbar and prefills the field; both are
 * BaseActivity hooks. The submit click trims the name, sends it as {"name": ...}, and the reply
 * comes back to onSuccess.
 */
package com.dorronor.houseStaff.activity;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorronor.houseStaff.R;
import com.dorronor.houseStaff.utils.HttpUtils;
import com.dorronor.houseStaff.utils.OnRequestSuccessCallback;
import com.dorronor.houseStaff.utils.ToastUtil;
import com.dorronor.houseStaff.widget.ClearEditText;

import org.json.JSONObject;

/**
 * Edits the name (set_name), starting from the extra "value". An empty name is refused here
 * without a request; a saved name closes the screen.
 */
public class UpdateUserNameActivity extends BaseActivity implements OnRequestSuccessCallback {
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.mEdUserName)
    ClearEditText mEdUsername;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_update_user_name);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        initToolbar("修改姓名");
        // If the extra is missing, the field stays empty, because TextView shows null text as
        // empty.
        mEdUsername.setText(getIntent().getStringExtra("value"));
    }

    @OnClick(R.id.tv_submit)
    public void onViewClicked() {
        // Trimming makes an all-space entry count as empty and sends a padded name without its
        // spaces: "  Li " is sent as "Li".
        String name = mEdUsername.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.show(this, "姓名不能为空");
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("name", name);
            HttpUtils.postUrl(this, "staff/house/account/set_name", jsonObject.toString(), this);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show(this, getString(R.string.数据解析异常));
        }
    }

    @Override
    public void onSuccess(String url, String response) {
        // This screen sends only set_name, so any reply that showReply accepts closes it.
        if (showReply(response)) {
            finish();
        }
    }
}
