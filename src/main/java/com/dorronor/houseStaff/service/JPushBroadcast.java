/*
 * Reacts to JPush broadcasts. When a registration ID arrives, onReceive stores it and asks the
 * server to bind it. For every broadcast it then reads the alert text, the title and the extras
 * JSON, whose type decides which asset sound plays and whether a confirm dialog appears. The
 * dialog buttons either start MainActivity or post grab and cancel requests for the order. The
 * broadcast's message, title, type, order_id, context and dialog are kept in fields so the click
 * listeners and request callbacks can read them later.
 */
package com.dorronor.houseStaff.service;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.dorronor.houseStaff.BaseApplication;
import com.dorronor.houseStaff.MainActivity;
import com.dorronor.houseStaff.R;
import com.dorronor.houseStaff.api.Api;
import com.dorronor.houseStaff.model.EventBusModel;
import com.dorronor.houseStaff.model.SharedResponse;
import com.dorronor.houseStaff.utils.HttpUtils;
import com.dorronor.houseStaff.utils.OnRequestSuccessCallback;
import com.dorronor.houseStaff.utils.ToastUtil;
import com.dorronor.houseStaff.widget.CallDialog;
import com.orhanobut.hawk.Hawk;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义的广播接收器
 */

public class JPushBroadcast extends BroadcastReceiver implements TextToSpeech.OnInitListener {

    private static final String TAG = "MyReceiver";

    /**
     * Taken from BaseApplication.InintConfirmDialog on each dealwithDialog call; the button
     * listeners read this field rather than a local copy.
     */
    private CallDialog dialog;
    private NotificationManager nm;
    private Context context;
    /**
     * Set by whichever branch of receivingNotification matches the type; sound plays only when it
     * is non-null.
     */
    AssetFileDescriptor fileDescriptor = null;
    private MediaPlayer mp;
    /**
     * Alert text of the latest broadcast, which initDialog uses as the dialog body.
     */
    private String message;
    private String title = "";
    /**
     * Passed to InintConfirmDialog; company sets it to true, while newOrder and paiOrder set it to
     * false.
     */
    private boolean issingleBtn=false;//是否是一个按钮

    /**
     * Read from the extras JSON; an empty value skips all sound and dialog handling.
     */
    String type = "";
    String order_id;

    @SuppressWarnings("deprecation")
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle;
        // On a registration broadcast the ID is kept in Api.REGISTRATION_ID and in Hawk before the
        // bind request; processing then carries on into receivingNotification like any other
        // broadcast.
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            Api.REGISTRATION_ID = JPushInterface.getRegistrationID(context);
            Hawk.put("REGISTRATION_ID", Api.REGISTRATION_ID);
            requestBindregistrationID();
        }
        if(nm ==null){
            nm = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        }

        // Stored for the dialog listeners, HTTP callbacks and startActivity calls, which all run
        // after onReceive has returned.
        this.context=context;
        bundle= intent.getExtras();
        // Fetched on every broadcast; receivingNotification stops and resets it before loading a
        // new sound.
        mp = BaseApplication.InitMediaPlayer();
        receivingNotification(context, bundle);
    }

    //注册成功后绑定registrationID
    private void requestBindregistrationID() {
        try {
            // Posts with a null body; success is only logged and errors are ignored.
            HttpUtils.postUrl(context, "staff/bind/bind", null, new OnRequestSuccessCallback() {
                @Override
                public void onSuccess(String status, String result) {
                    Log.i("================", "绑定成功");
                }

                @Override
                public void onBeforeAnimate() {

                }

                @Override
                public void onErrorAnimate() {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void receivingNotification(Context context, Bundle bundle){
        // Alert, extras and title may all be absent from the bundle; TextUtils.isEmpty treats a
        // null extras as empty.
        message = bundle.getString(JPushInterface.EXTRA_ALERT);
        String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
        title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
        if (!TextUtils.isEmpty(extras)) {//说明有配置信息
            Log.e(TAG, "extras: " + extras);
            Log.e(TAG, "message: " + message);
            try {
                JSONObject jsonObject = new JSONObject(extras);
                // getString throws when a key is missing, and the exception is only printed. A
                // payload with type but no order_id therefore sets type and leaves order_id as it
                // was; with no type, neither field changes.
                type = jsonObject.getString("type");
                order_id = jsonObject.getString("order_id");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        try {
            if (!TextUtils.isEmpty(type)) {
                // Stopping and resetting first puts the player back into the idle state that
                // setDataSource requires, and cuts off any sound still playing from an earlier
                // push.
                if (mp.isPlaying()){
                    mp.stop();
                }
                mp.reset();

                Log.e(TAG, "type: " + type);

                if (type.equals("company")) {

                    // company shows a single-button dialog with clear set, so any dialog already
                    // showing is replaced, and plays paiorder.mp3.
                    issingleBtn=true;
                    fileDescriptor = context.getAssets().openFd("paiorder.mp3");
                    dealwithDialog(type, order_id, true, title, "拒接", "去查看", issingleBtn);

                } else if ("newOrder".equals(type)) {//表示有新的订单

                    issingleBtn=false;

                    // Posted before the dialog call, so EventBus subscribers get the type 2 event
                    // even when the dialog is not shown.
                    EventBusModel event = new EventBusModel();
                    event.setType(2);
                    event.setMessage("新的订单");
                    EventBus.getDefault().post(event);

                    // With clear false, a dialog that is already showing is left as it is, and
                    // this push does not replace it.
                    dealwithDialog(type, order_id, false, title, "取消", "查看", issingleBtn);
                    fileDescriptor = context.getAssets().openFd("neworder.mp3");


                } else if ("cancelOrder".equals(type)) {//表示有取消的订单
                    // cancelOrder only plays a sound; it posts no event and shows no dialog.
                    fileDescriptor = context.getAssets().openFd("cancelorder.mp3");
                } else if ("paiOrder".equals(type)) {//派单信息

                    issingleBtn=false;

                    // paiOrder replaces any showing dialog; its buttons send either the cancel
                    // request or the grab request for order_id.
                    dealwithDialog(type, order_id, true, title, "拒接", "接单", issingleBtn);
                    fileDescriptor = context.getAssets().openFd("paiorder.mp3");
                }

                // The asset lives inside the APK, so offset and length are needed to address it.
                // The player keeps its own copy of the descriptor, so it is closed at once.
                // prepare blocks until the file is ready. An IOException from openFd or prepare
                // skips playback.
                if (fileDescriptor != null) {
                    mp.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
                    fileDescriptor.close();
                    mp.prepare();//准备播放
                    mp.start();//开始播放音乐
                }

            }

        } catch (IOException e) {
            e.printStackTrace();
        }


    }

    /**
     * clear为true时，先关闭已显示的弹出框，再重新赋值并弹出；
     * 否则只有在弹出框未显示时才赋值并弹出
     *
     * @param type
     * @param order_id
     * @param clear
     * @param title
     * @param negativeBtnText
     * @param postBtnText
     * @param issingtext 是否是一个按钮
     */
    private void dealwithDialog(String type, String order_id, boolean clear,String title,  String negativeBtnText, String postBtnText, boolean issingtext) {
      
        
        // A fresh reference comes from BaseApplication each time. With clear set, a showing dialog
        // is first dismissed and IsNullInintConfirmDialog is called; initDialog then fills and
        // shows the instance held in the field.
        dialog = BaseApplication.InintConfirmDialog(issingtext);
        if (clear) {
            if (dialog.isShowing()) {
                dialog.dismiss();
                BaseApplication.IsNullInintConfirmDialog();
            }
            initDialog(type, order_id,title,  negativeBtnText, postBtnText);
        } else {
            if (!dialog.isShowing()) {
                initDialog(type, order_id, title, negativeBtnText, postBtnText);
            }
        }
    }

    /**
     * Sets the message, the title and both button listeners, then shows the dialog as an overlay.
     * type and order_id are final so the listeners capture the values of this particular push.
     */
    private void initDialog(final String type, final String order_id, String title, String negativeBtnText, String postBtnText) {
        if (dialog != null) {
            dialog.setMessage(message)
                    .setTipTitle(title)
                    .setNegativeButton(negativeBtnText, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Each button first dismisses the dialog and calls
                            // IsNullInintConfirmDialog, then acts on the type; the negative button
                            // acts only for paiOrder, where it cancels the order.
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                                BaseApplication.IsNullInintConfirmDialog();
                            }
                            if (type.equals("paiOrder")) {
                                //发送拒单请求
                                //取消订单
                                requestCancelOrder("staff/house/order/cancel", order_id);
                            }

                        }
                    })
                    .setPositiveButton(postBtnText, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                                BaseApplication.IsNullInintConfirmDialog();
                            }
                            // paiOrder grabs the order, while newOrder and company open
                            // MainActivity with a type extra of 2 or 5; any other type only closes
                            // the dialog.
                            if (type.equals("paiOrder")) {
                                //发送接单请求
                                //抢单
                                requestqiangOrder("staff/house/order/qiang", order_id);
                            } else  if (type.equals("newOrder")) {
                                Intent intent = new Intent();
                                intent.setClass(context, MainActivity.class);
                                intent.putExtra("type", 2);
                                intent.putExtra("Msg", "新的订单");
                                // The receiver's context is not an Activity, so starting an
                                // activity from it needs FLAG_ACTIVITY_NEW_TASK.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            } else if (type.equals("company")) {

                                Intent intent = new Intent();
                                intent.setClass(context, MainActivity.class);

                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("type", 5);
                                intent.putExtra("Msg", "跳转到订单列表 并且 查看待处理订单");
                                context.startActivity(intent);
                            }

                        }
                    });
            // Neither a touch outside nor the back key closes the dialog; only the two buttons do.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            if (dialog != null && !dialog.isShowing()) {
                try{
                    // A broadcast context has no activity window, so the dialog goes into an
                    // application overlay window. Any exception from this call or from show is
                    // printed, and the dialog stays hidden.
                    dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                    dialog.show();
                }catch(Exception e){
                   e.printStackTrace();
                }
            }
        }
    }


    /**
     * Required by TextToSpeech.OnInitListener; no speech engine is created in this class, and the
     * callback does nothing.
     */
    @Override
    public void onInit(int i) {

    }


    //抢单
    private void requestqiangOrder(String url, String order_id) {
        try {
            // Sends a JSON body holding only order_id to staff/house/order/qiang.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("order_id", order_id);
            HttpUtils.postUrl(context, "staff/house/order/qiang", jsonObject.toString(), new OnRequestSuccessCallback() {
                @Override
                public void onSuccess(String status, String result) {
                    SharedResponse response = new Gson().fromJson(result, SharedResponse.class);
                    // An error field of "0" counts as success: a toast appears, then MainActivity
                    // opens with a type extra of 3. Any other value shows the server's message
                    // instead.
                    if (response.error.equals("0")) {
                        ToastUtil.show(context, context.getString(R.string.抢单成功));
                        Intent intent = new Intent();
                        intent.setClass(context, MainActivity.class);

                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("type", 3);
                        intent.putExtra("Msg", "Msg");
                        context.startActivity(intent);
                    } else {
                        ToastUtil.show(context, response.message);
                    }
                }

                @Override
                public void onBeforeAnimate() {

                }

                @Override
                public void onErrorAnimate() {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //取消订单，也就是弃单
    private void requestCancelOrder(String url, String order_id) {

        try {
            // Builds the same request as the grab call but sends it to staff/house/order/cancel;
            // success only shows a toast and opens nothing.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("order_id", order_id);
            HttpUtils.postUrl(context, "staff/house/order/cancel", jsonObject.toString(), new OnRequestSuccessCallback() {
                @Override
                public void onSuccess(String status, String result) {
                    SharedResponse response = new Gson().fromJson(result, SharedResponse.class);
                    if (response.error.equals("0")) {
                        ToastUtil.show(context, context.getString(R.string.弃单成功));
                    } else {
                        ToastUtil.show(context, response.message);
                    }
                }

                @Override
                public void onBeforeAnimate() {

                }

                @Override
                public void onErrorAnimate() {

                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

//用来判断是否在前台
    public boolean isTasKrun(Context context){
        boolean result = false;
        if (context != null) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(20);
            if (taskList.size() > 0) {
                ComponentName task = taskList.get(0).topActivity;
                if (task != null && task.getPackageName().equals(context.getPackageName())) {
                    result = true;
                }
            }
        }
        return result;

    }

}
