/*
 * Shows the user agreement and privacy policy screen: a formatted title, a WebView with the
 * privacy text, and cancel/confirm buttons. `onCreate` binds the views and then calls `initData`.
 * `initData` observes a view model whose content carries three link fields. Each update copies
 * those links into static fields on `Api` and loads the privacy-protocol one into the WebView.
 * Confirming opens the login screen and closes this one; cancelling only closes it.
 */
package com.dorronor.houseStaff.activity;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorronor.houseStaff.R;
import com.dorronor.houseStaff.api.Api;
import com.dorronor.houseStaff.model.MyProtocolViewModel;
import com.dorronor.houseStaff.model.ProtocolModel;

public class ProtocolActivity extends BaseActivity {
    
    private final static String TAG = "jyw";

    @BindView(R.id.p_title)
    TextView pTitle;
    @BindView(R.id.p_content)
    WebView pContent;
    @BindView(R.id.b_cancel)
    TextView bCancel;
    @BindView(R.id.b_confirm)
    TextView bConfirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protocol);
        ButterKnife.bind(this);

        // The string resource is a format pattern; the app name fills its placeholder.
        pTitle.setText(String.format(getString(R.string.用户协议与隐私政策), getString(R.string.app_name)));

        initData();
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // Scoped to this activity, so the same view model instance survives configuration changes.
        MyProtocolViewModel myProtocolViewModel = ViewModelProviders.of(this).get(MyProtocolViewModel.class);
        myProtocolViewModel.getContent().observe(this, new Observer<ProtocolModel>() {
            @Override
            public void onChanged(ProtocolModel s) {
                // A null model or null `getData()` throws inside the try, so the update is logged
                // and skipped rather than crashing.
                try {
                    Log.d(TAG, "initData: 数据发生变化了... " + s.getData().getPrivacy_protocol());
                    // Stored statically so other screens can read the links after this activity
                    // finishes.
                    Api.privacy_protocol = s.getData().getPrivacy_protocol();
                    Api.privacy_policy = s.getData().getPrivacy_policy();
                    Api.protocol = s.getData().getProtocol();
                    pContent.loadUrl(Api.privacy_protocol);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Any other id falls through the switch and does nothing.
     */
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.b_cancel:
                finish();
                break;
            case R.id.b_confirm:
                intent.setClass(this, LoginActivity.class);
                startActivity(intent);
                finish();
                break;
        }
    }
    
}
