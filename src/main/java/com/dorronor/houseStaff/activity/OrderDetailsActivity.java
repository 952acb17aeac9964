/*
 * initView sets the layout and the toolbar, and initData posts the order id to
 * staff/house/order/detail. onSuccess parses the reply into ResponseOrderDetail and writes each
 * field of its OrderModel, behind a label, through show. No views are kept as fields: show finds
 * each one by id when the reply arrives.
 */
package com.dorronor.houseStaff.activity;

import android.widget.TextView;

import com.google.gson.Gson;
import com.dorronor.houseStaff.R;
import com.dorronor.houseStaff.model.OrderModel;
import com.dorronor.houseStaff.model.ResponseOrderDetail;
import com.dorronor.houseStaff.utils.HttpUtils;
import com.dorronor.houseStaff.utils.OnRequestSuccessCallback;
import com.dorronor.houseStaff.utils.ToastUtil;

import org.json.JSONObject;

/**
 * Shows one order, whose id comes under the extra "OrderKey", as the server details it.
 */
public class OrderDetailsActivity extends BaseActivity implements OnRequestSuccessCallback {

    @Override
    protected void initView() {
        setContentView(R.layout.activity_order_details);
        initToolbar("订单详情");
    }

    @Override
    protected void initData() {
        try {
            JSONObject jsonObject = new JSONObject();
            // Without the extra the id is null, and JSONObject.put then drops the key, so the
            // server receives an empty object.
            jsonObject.put("order_id", getIntent().getStringExtra("OrderKey"));
            HttpUtils.postUrl(this, "staff/house/order/detail", jsonObject.toString(), this);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show(this, getString(R.string.数据解析异常));
        }
    }

    /**
     * Writes the label followed by the value into the TextView with that id. String concatenation
     * turns a null value into the text "null", so a missing pay time shows 支付时间：null.
     */
    private void show(int id, String label, String value) {
        ((TextView) findViewById(id)).setText(label + value);
    }

    @Override
    public void onSuccess(String url, String response) {
        // Closed first so the dialog goes away even if parsing throws.
        dismiss(this);
        switch (url) {
            case "staff/house/order/detail":
                try {
                    ResponseOrderDetail dataModel = new Gson().fromJson(response, ResponseOrderDetail.class);
                    if (dataModel.error.equals("0")) {
                        OrderModel order = dataModel.getData();
                        show(R.id.mTvOrderId, "订单号：", order.getOrder_id());
                        show(R.id.mTvOrderTitle, "服务项目：", order.getTitle());
                        show(R.id.mTvCustomer, "客户：", order.getCustomer());
                        show(R.id.mTvServiceTime, "服务时间：", order.getService_time());
                        show(R.id.mTvPayTime, "支付时间：", order.getPay_time());
                        show(R.id.mTvAddress, "服务地址：", order.getAddress());
                        // The currency sign sits in the label, so a price of "88" shows as 价格：¥88.
                        show(R.id.mTvPrice, "价格：¥", order.getPrice());
                    } else {
                        // An error reply only toasts, and every row keeps its layout text.
                        ToastUtil.show(this, dataModel.message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(this, getString(R.string.数据解析异常));
                }
                break;
        }
    }
}
