/*
 * Adapter over a list it holds by reference, so getCount and getView always read the caller's
 * current list. getView reuses recycled rows, refills every field and rewires both listeners on
 * each call, so a reused row never keeps an old position. Both listeners go through click, which
 * forwards the position and a motion string to the listener set by setmAdapterOnClick. If no
 * listener is set, taps are ignored.
 */
package com.dorronor.houseStaff.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorronor.houseStaff.R;
import com.dorronor.houseStaff.model.OrderModel;

import java.util.ArrayList;

/**
 * Order rows: id, title, service time, address, price and, for a commented order, the evaluation
 * button. A row tap reports "itemClick" and the button "lookEvaluate" to the AdapterOnClick.
 */
public class OrderAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<OrderModel> mList;
    private AdapterOnClick mAdapterOnClick;

    public interface AdapterOnClick {
        /**
         * position indexes the list given to the constructor; motion is "itemClick" or
         * "lookEvaluate".
         */
        void Click(int position, String motion);
    }

    /**
     * type is the list's order status (4 = history); the rows look the same for every status.
     */
    public OrderAdapter(Context context, ArrayList<OrderModel> list, int type) {
        mContext = context;
        // The list is assigned, not copied, so later changes to it show after
        // notifyDataSetChanged.
        mList = list;
    }

    public void setmAdapterOnClick(AdapterOnClick adapterOnClick) {
        mAdapterOnClick = adapterOnClick;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they do not stay stable when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A new row is inflated only when none is recycled; it is inflated against parent but
            // not attached to it.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_order, parent, false);
        }
        OrderModel order = mList.get(position);
        ((TextView) convertView.findViewById(R.id.mTvOrderId)).setText("订单号：" + order.getOrder_id());
        ((TextView) convertView.findViewById(R.id.mTvOrderTitle)).setText(order.getTitle());
        ((TextView) convertView.findViewById(R.id.mTvServiceTime)).setText("服务时间：" + order.getService_time());
        ((TextView) convertView.findViewById(R.id.mTvAddress)).setText("服务地址：" + order.getAddress());
        ((TextView) convertView.findViewById(R.id.mTvPrice)).setText("¥" + order.getPrice());
        View evaluate = convertView.findViewById(R.id.mTvLookEvaluate);
        // Only an is_comment of exactly "1" shows the button; null, "0" or any other value hides
        // it. Visibility is set on every call because a recycled row keeps the previous row's
        // visibility.
        evaluate.setVisibility("1".equals(order.getIs_comment()) ? View.VISIBLE : View.GONE);
        // Each bind creates a new listener that captures this row's final position.
        evaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                click(position, "lookEvaluate");
            }
        });
        // The button consumes its own clicks, so tapping it reports only lookEvaluate and not also
        // itemClick.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                click(position, "itemClick");
            }
        });
        return convertView;
    }

    private void click(int position, String motion) {
        if (mAdapterOnClick != null) {
            mAdapterOnClick.Click(position, motion);
        }
    }
}
