/*
 * initData posts the order id to staff/house/order/comment. onSuccess parses the reply with Gson
 * into ResponseComment and fills the three views. The toolbar is set in initView after
 * setContentView, because initToolbar looks up views of that layout.
 */
package com.dorronor.houseStaff.activity;

import android.widget.TextView;

import com.google.gson.Gson;
import com.dorronor.houseStaff.R;
import com.dorronor.houseStaff.model.ResponseComment;
import com.dorronor.houseStaff.utils.HttpUtils;
import com.dorronor.houseStaff.utils.OnRequestSuccessCallback;
import com.dorronor.houseStaff.utils.ToastUtil;
import com.dorronor.houseStaff.widget.RatingBar;

import org.json.JSONObject;

/**
 * Shows the customer's evaluation of the order under the extra "OrderIdKey": stars, words and
 * time, or the server's message when there is none.
 */
public class EvaluateActivity extends BaseActivity implements OnRequestSuccessCallback {
    RatingBar mRatingBar;
    TextView mTvContent;
    TextView mTvTime;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_evaluate);
        mRatingBar = findViewById(R.id.mRatingBar);
        mTvContent = findViewById(R.id.mTvContent);
        mTvTime = findViewById(R.id.mTvTime);
        initToolbar("查看评价");
    }

    @Override
    protected void initData() {
        try {
            JSONObject jsonObject = new JSONObject();
            // A missing extra gives a null value, and JSONObject.put with null removes the key, so
            // the request then carries no order_id.
            jsonObject.put("order_id", getIntent().getStringExtra("OrderIdKey"));
            HttpUtils.postUrl(this, "staff/house/order/comment", jsonObject.toString(), this);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show(this, getString(R.string.数据解析异常));
        }
    }

    @Override
    public void onSuccess(String url, String response) {
        // The dialog is closed before parsing, so it goes away even when parsing throws.
        dismiss(this);
        // Only the comment URL is handled. A reply for any other URL closes the dialog and does
        // nothing else.
        switch (url) {
            case "staff/house/order/comment":
                try {
                    ResponseComment dataModel = new Gson().fromJson(response, ResponseComment.class);
                    if (dataModel.error.equals("0")) {
                        // The score arrives as a string. Float.parseFloat throws on null or
                        // non-numeric text, which lands in the catch below and leaves all three
                        // views as laid out. For example "4.5" passes 4.5f to setStar.
                        mRatingBar.setStar(Float.parseFloat(dataModel.getData().getScore()));
                        mTvContent.setText(dataModel.getData().getContent());
                        mTvTime.setText(dataModel.getData().getAdd_time());
                    } else {
                        // When there is no evaluation, the server's message takes the place of the
                        // words, and the stars and time stay untouched.
                        mTvContent.setText(dataModel.message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(this, getString(R.string.数据解析异常));
                }
                break;
        }
    }
}
