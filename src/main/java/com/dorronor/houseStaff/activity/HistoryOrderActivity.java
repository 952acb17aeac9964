/*
 * Lists the staff member's orders with status 4 page by page, with pull-down refresh, pull-up
 * load-more and a filter screen. RequestData builds a JSON body from the shared page counter and
 * the four filter strings and posts it through HttpUtils, which reports back through this
 * activity's OnRequestSuccessCallback methods. onSuccess parses the reply and either hands it to
 * bindViewData or rolls the page back through loadFailed. mdataList is the list the adapter draws,
 * so each change to it is followed by notifyDataSetChanged. initData uses views bound in initView,
 * so initView must have run first.
 */
package com.dorronor.houseStaff.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.classic.common.MultipleStatusView;
import com.google.gson.Gson;
import com.dorronor.houseStaff.R;
import com.dorronor.houseStaff.adapter.OrderAdapter;
import com.dorronor.houseStaff.model.OrderModel;
import com.dorronor.houseStaff.model.ResponseOrderData;
import com.dorronor.houseStaff.utils.HttpUtils;
import com.dorronor.houseStaff.utils.OnRequestSuccessCallback;
import com.dorronor.houseStaff.utils.ToastUtil;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONObject;

public class HistoryOrderActivity extends BaseActivity implements OnRequestSuccessCallback {

    @BindView(R.id.SpringView)
    SpringView mSpringView;
    @BindView(R.id.lsitview)
    ListView mLsitview;
    @BindView(R.id.statusview_es)
    MultipleStatusView mStatusview;
    /**
     * Built in initSpringView around mdataList itself, so it shows whatever that list holds after
     * notifyDataSetChanged.
     */
    private OrderAdapter mOrderAdapter;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.mlaoutRight)
    LinearLayout mlaoutRight;
    @BindView(R.id.MivRinghtImaged)
    ImageView MivRinghtImaged;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.MtvRightTitle)
    TextView mTvRightTitle;
    /**
     * One-based page counter shared by every request: onRefresh and the filter result reset it to
     * 1, onLoadmore raises it before asking, and loadFailed lowers it again when that page fails.
     */
    private int page = 1;


    /**
     * Cleared when page 1 arrives and appended to for later pages, so after load-more it holds
     * every page fetched since the last refresh.
     */
    ArrayList<OrderModel> mdataList = new ArrayList<>();


    @Override
    protected void initData() {
        initactionBar();
        initSpringView();
    }

    private void initSpringView() {
        // The 4 passed here is the same value RequestData sends as the status field.
        mOrderAdapter = new OrderAdapter(this, mdataList, 4);
        mOrderAdapter.setmAdapterOnClick(new OrderAdapter.AdapterOnClick() {
            @Override
            public void Click(int position, String motion) {
                Intent intent = new Intent();
                // Only these two motion strings start a screen; any other value leaves the intent
                // unused.
                switch (motion) {
                    case "itemClick":
                        //点击item跳转
                        intent.setClass(HistoryOrderActivity.this, OrderDetailsActivity.class);
                        // position indexes mdataList directly, which holds because the adapter was
                        // built on this same list.
                        intent.putExtra("OrderKey", mdataList.get(position).getOrder_id());
                        startActivity(intent);
                        break;
                    case "lookEvaluate":
                        //查看评价
                        intent.setClass(HistoryOrderActivity.this, EvaluateActivity.class);
                        intent.putExtra("OrderIdKey", mdataList.get(position).getOrder_id());
                        startActivity(intent);
                        break;
                }
            }
        });
        mLsitview.setAdapter(mOrderAdapter);
        // BOTH lets the user pull the header (refresh) and the footer (load-more).
        mSpringView.setGive(SpringView.Give.BOTH);
        mSpringView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {//下拉刷新
                // Back to page 1 so bindViewData replaces the list instead of appending to it.
                page = 1;
                RequestData();
            }

            @Override
            public void onLoadmore() {//加载更多
                // Raised before the request so RequestData asks for the next page; if that request
                // fails, loadFailed lowers it again.
                page++;
                RequestData();
            }
        });
        mSpringView.setHeader(new DefaultHeader(this));
        mSpringView.setFooter(new DefaultFooter(this));
        mSpringView.setType(SpringView.Type.FOLLOW);
        // First load, made as soon as the list is set up.
        RequestData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Asks the SpringView to start a header refresh, which reaches onRefresh above and reloads
        // from page 1 each time the screen comes back to the foreground.
        mSpringView.callFresh();
    }

    private void RequestData() {
        try {
            JSONObject jsonObject = new JSONObject();
            // Status is fixed at 4 for this screen; only page and the filters change between
            // requests.
            jsonObject.put("status", 4);
            jsonObject.put("page", page);
            if (!TextUtils.isEmpty(so)) {
                jsonObject.put("so", so);
            }
            // Parses the yyyy-MM-dd strings from the filter screen as midnight in the device's
            // default time zone.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            // 开始和结束日期共用同一个变量，解析失败的日期不作为条件发送
            Date date = null;
            String bg_times = null;
            String end_times = null;
            if (bg_time != null) {
                try {
                    date = simpleDateFormat.parse(bg_time);
                    // Milliseconds to whole seconds, sent as text.
                    bg_times = date.getTime() / 1000 + "";
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            if (end_time != null) {
                try {
                    date = simpleDateFormat.parse(end_time);
                    // Adds one day (24 * 3600 * 1000 = 86,400,000 ms, which fits in an int) so the
                    // end date is inclusive: a date that parses to T ms is sent as T / 1000 +
                    // 86400 seconds, the next midnight.
                    end_times = (date.getTime() + 24 * 3600 * 1000) / 1000 + "";
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            if (!TextUtils.isEmpty(pay_time)) {
                jsonObject.put("pay_time", pay_time);
            }
            // The check is on the raw string; if its parse failed, bg_times is still null, and
            // JSONObject.put with a null value removes the key rather than adding it.
            if (!TextUtils.isEmpty(bg_time)) {
                jsonObject.put("bg_time", bg_times);
            }
            if (!TextUtils.isEmpty(end_time)) {
                jsonObject.put("end_time", end_times);
            }
            // The reply comes back to onSuccess with this same url string, which must match the
            // case label there.
            HttpUtils.postUrl(this, "staff/house/order/index", jsonObject.toString(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void initactionBar() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The title comes from a string resource.
        mTvTitle.setText(getString(R.string.历史订单));
        //  设置筛选图标
        MivRinghtImaged.setImageResource(R.mipmap.btn_shaixuan);
        MivRinghtImaged.setVisibility(View.VISIBLE);

    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_history_order);
        ButterKnife.bind(this);
    }

    /**
     * Hands the current filters to the filter screen so it can show them; request code 1001 is the
     * one onActivityResult checks.
     */
    public void OnClieck(View view) {
        if (view.getId() == R.id.MivRinghtImaged) {
            Intent intent = new Intent(this, SelectByConditionActivity.class);
            intent.putExtra("so", so);
            intent.putExtra("pay_time", pay_time);
            intent.putExtra("bg_time", bg_time);
            intent.putExtra("end_time", end_time);
            startActivityForResult(intent, 1001);
        }

    }

    @Override
    public void onSuccess(String url, String response) {
        // Closes the progress dialog that onBeforeAnimate opened.
        dismiss(this);
        Gson gson = new Gson();
        switch (url) {
            case "staff/house/order/index"://请求服务器端的订单接口
                try {
                    ResponseOrderData dataModel = gson.fromJson(response, ResponseOrderData.class);
                    // An error of "0" means success; any other code shows the server's message. A
                    // reply that cannot be parsed, or one with no error field, throws and ends in
                    // the catch below.
                    if (dataModel.error.equals("0")) {
                        bindViewData(dataModel);
                    } else {
                        ToastUtil.show(this, dataModel.message);
                        loadFailed();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(this, getString(R.string.数据解析异常));
                    loadFailed();
                }
                break;
        }
    }

    private void bindViewData(ResponseOrderData dataModel) {
        // Page 1 replaces the list; later pages are appended after what is already shown.
        if (page == 1) {
            mdataList.clear();
        }
        mdataList.addAll(dataModel.getData().getItems());
        // The empty view depends on the whole list, so a later page with no items keeps earlier
        // items on screen.
        if (mdataList.size() == 0) {
            mStatusview.showEmpty();
        } else {
            mStatusview.showContent();
        }
        mOrderAdapter.notifyDataSetChanged();
        // Ends whichever animation started this load, header or footer.
        mSpringView.onFinishFreshAndLoad();
    }

    @Override
    public void onBeforeAnimate() {
        // The dialog opened here is closed in onSuccess or onErrorAnimate.
        showProgressDialog(this);
    }

    @Override
    public void onErrorAnimate() {
        dismiss(this);
        loadFailed();
    }

    /**
     * A page that did not load ends the refresh or load-more animation and is asked for again by
     * the next load-more.
     */
    private void loadFailed() {
        // Example: a load-more from page 2 to page 3 fails, page returns to 2, and the next
        // load-more asks for page 3 again. Page 1 is never lowered.
        if (page > 1) {
            page--;
        }
        mSpringView.onFinishFreshAndLoad();
    }

    /**
     * The four filter values stay null until the filter screen returns them; RequestData sends
     * only those that are not empty.
     */
    private String so;//订单类型
    private String pay_time;//支付类型
    private String bg_time;
    private String end_time;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Needs both request code 1001 and result code 1002; any other result leaves the filters
        // as they were.
        if (requestCode == 1001 && resultCode == 1002) {
            so = data.getStringExtra("so");
            pay_time = data.getStringExtra("pay_time");
            bg_time = data.getStringExtra("bg_time");
            end_time = data.getStringExtra("end_time");
            // Back to page 1 so the filtered results replace the list.
            page = 1;
            RequestData();

        }
    }
}
