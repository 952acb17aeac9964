/*
 * A main-thread Handler drives a Runnable that reschedules itself. onCreate posts it at once, each
 * run sends a request and queues the next run, and onDestroy removes the queued run. Replies
 * arrive on the main thread through onSuccess. seen and first are touched only there, so they are
 * never shared across threads.
 */
package com.dorronor.houseStaff.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.google.gson.Gson;
import com.dorronor.houseStaff.model.EventBusModel;
import com.dorronor.houseStaff.model.OrderModel;
import com.dorronor.houseStaff.model.ResponseOrderData;
import com.dorronor.houseStaff.utils.HttpUtils;
import com.dorronor.houseStaff.utils.OnRequestSuccessCallback;

import de.greenrobot.event.EventBus;

import java.util.HashSet;
import java.util.Set;

/**
 * Runs while the staff takes orders: asks for the open orders every 30 s and posts an EventBus type 2
 * event when an order appears that was not there before (the first answer only records them).
 */
public class RequestOrderService extends Service implements OnRequestSuccessCallback {
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Ids are only ever added, so an order that drops out and later returns does not count as new.
     */
    private final Set<String> seen = new HashSet<>();
    /**
     * first stays true until the first reply with items, so orders already open at start raise no
     * event.
     */
    private boolean first = true;
    private final Runnable ask = new Runnable() {
        @Override
        public void run() {
            // Every request asks for page 1 of status 1, so only orders on that page are compared.
            HttpUtils.postUrl(RequestOrderService.this, "staff/house/order/index", "{\"status\":1,\"page\":1}", RequestOrderService.this);
            // The next run is queued when this request is sent, not when it is answered, so the
            // period stays 30 s whatever the reply time.
            handler.postDelayed(this, 30000);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        handler.post(ask);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound.
        return null;
    }

    @Override
    public void onSuccess(String url, String response) {
        ResponseOrderData orders = new Gson().fromJson(response, ResponseOrderData.class);
        if (orders.getData() == null || orders.getData().getItems() == null) {
            return;
        }
        boolean fresh = false;
        for (OrderModel order : orders.getData().getItems()) {
            // add returns true only for an id not yet in the set, so fresh ends true if any item
            // is new. Using |= still lets add run for every item.
            fresh |= seen.add(order.getOrder_id());
        }
        if (fresh && !first) {
            EventBusModel event = new EventBusModel();
            event.setType(2);
            event.setMessage("新的订单");
            EventBus.getDefault().post(event);
        }
        // A reply without data or items returns earlier and leaves first unchanged.
        first = false;
    }

    /**
     * A service has no progress UI, so the request hooks do nothing.
     */
    @Override
    public void onBeforeAnimate() {
    }

    @Override
    public void onErrorAnimate() {
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(ask);
        super.onDestroy();
    }
}
