package com.dorronor.houseStaff.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dorronor.houseStaff.R;
import com.dorronor.houseStaff.model.SharedResponse;
import com.dorronor.houseStaff.utils.ToastUtil;

/**
 * onCreate runs initView (layout and bindings) and then initData. Also the progress dialog of the
 * requests (shown and closed by the request callbacks' onBeforeAnimate and onErrorAnimate), the
 * missing-permission dialog and the shared toolbar's title and back arrow.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Set when the user goes to the settings screen, so the screen can ask again on its return.
     */
    protected boolean IsShowDiaglogRequestRuntimePermission = false;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    protected abstract void initView();

    protected abstract void initData();

    public void showProgressDialog(Context context) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("加载中...");
        }
        if (!isFinishing()) {
            progressDialog.show();
        }
    }

    public void dismiss(Context context) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void onBeforeAnimate() {
        showProgressDialog(this);
    }

    public void onErrorAnimate() {
        dismiss(this);
    }

    /**
     * Closes the progress dialog and shows a reply's message; true when the server took the request.
     */
    protected boolean showReply(String response) {
        dismiss(this);
        try {
            SharedResponse reply = new Gson().fromJson(response, SharedResponse.class);
            ToastUtil.show(this, reply.message);
            return reply.error.equals("0");
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show(this, getString(R.string.数据解析异常));
            return false;
        }
    }

    /**
     * Titles the shared toolbar (layout_toolbar); its arrow closes the screen.
     */
    protected void initToolbar(String title) {
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        ((Toolbar) findViewById(R.id.toolbar)).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Cancel closes the screen; settings opens this app's settings page.
     */
    protected void showMissingPermissionDialog() {
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("当前应用缺少必要权限，请点击“设置”-“权限”打开所需权限。")
                .setCancelable(false)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        IsShowDiaglogRequestRuntimePermission = true;
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        startActivity(intent);
                    }
                })
                .show();
    }
}
