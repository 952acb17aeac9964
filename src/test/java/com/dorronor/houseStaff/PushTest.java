/*
 * Sends NOTIFICATION_RECEIVED broadcasts carrying a push type and an order id in the extras JSON.
 * It then checks the dialog, tone, toast and next screen that each type leads to. push idles the
 * main looper so the receivers and anything they post have run, then returns the latest dialog;
 * tap and text act on that dialog. Grab and refuse actions reach BackendServer, whose order state
 * persists across pushes within one test, so a second grab of the same order is refused.
 */
package com.dorronor.houseStaff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.dorronor.houseStaff.api.Api;
import com.dorronor.houseStaff.widget.CallDialog;
import com.google.gson.JsonPrimitive;
import com.orhanobut.hawk.Hawk;

import host.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/**
 * What JPush's broadcasts do, each type through the real receivers.
 */
public class PushTest extends AppTest {
    private Application app;

    @Before
    public void loggedInWithKnownTones() {
        app = RuntimeEnvironment.getApplication();
        // Every media source reports a 500 ms length and no preparation delay, so the tone players
        // can prepare and start under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        // Logging in first gives a token; the backend's order grab and cancel calls refuse
        // requests without one.
        logIn();
    }

    private Dialog push(String type, String orderId) {
        Intent intent = new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED");
        intent.setPackage(app.getPackageName());
        intent.putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, "订单通知");
        intent.putExtra(JPushInterface.EXTRA_ALERT, "alert " + type);
        // For example {"type":"paiOrder","order_id":"HS2001"}; type picks the behaviour and
        // order_id is sent on to the backend.
        intent.putExtra(JPushInterface.EXTRA_EXTRA, "{\"type\":\"" + type + "\",\"order_id\":\"" + orderId + "\"}");
        app.sendBroadcast(intent);
        // Runs the receiver and what it queued on the main thread before the dialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        // This is the latest dialog of the whole run, so after a type that shows none it can be an
        // older dialog or null.
        return ShadowDialog.getLatestDialog();
    }

    private static void tap(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void registrationIdIsStoredAndBound() {
        Intent intent = new Intent("cn.jpush.android.intent.REGISTRATION");
        intent.setPackage(app.getPackageName());
        // Sends whatever id getRegistrationID holds now, so the stored values are compared against
        // that same id.
        intent.putExtra(JPushInterface.EXTRA_REGISTRATION_ID, JPushInterface.getRegistrationID(app));
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
        String id = JPushInterface.getRegistrationID(app);
        assertEquals(id, Api.REGISTRATION_ID);
        assertEquals(id, Hawk.get("REGISTRATION_ID"));
        // bindings maps a staff id to device ids; bind first removes the id from every staff, then
        // adds it, so this waits for it to appear under staff "1", the id the test expects for the
        // logged-in staff.
        waitFor(() -> BackendServer.data.getAsJsonObject("bindings").getAsJsonArray("1").contains(new JsonPrimitive(id)));
    }

    @Test
    public void newOrderPlaysPostsAndOpensMain() {
        Dialog dialog = push("newOrder", "HS2001");
        assertTrue(BaseApplication.InitMediaPlayer().isPlaying());
        assertEquals("新的订单", ShadowToast.getTextOfLatestToast());
        assertEquals("alert newOrder", text(dialog, R.id.dialog_message));
        tap(dialog, R.id.dialog_positive);
        // Each type sets its own type extra on MainActivity: 2 for newOrder here, 3 for paiOrder
        // and 5 for company below.
        assertEquals(2, next(MainActivity.class).getIntent().getIntExtra("type", 0));
    }

    @Test
    public void paiOrderIsTakenOnceThenRefusedAsTaken() {
        // qiang succeeds only while the order is open (status "1" and no staff_id). It then
        // assigns the order and sets status "2", so the second push of HS2001 fails isOpen and
        // gets 订单已被抢.
        tap(push("paiOrder", "HS2001"), R.id.dialog_positive);
        waitFor(() -> "抢单成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, next(MainActivity.class).getIntent().getIntExtra("type", 0));
        tap(push("paiOrder", "HS2001"), R.id.dialog_positive);
        waitFor(() -> "订单已被抢".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void paiOrderRefused() {
        // The negative button refuses the order; the backend's cancel records HS2002 in this
        // staff's refusals, which keeps it out of later open-order lists.
        tap(push("paiOrder", "HS2002"), R.id.dialog_negative);
        waitFor(() -> "弃单成功".equals(ShadowToast.getTextOfLatestToast()));
        // Refusals are keyed by staff id, so the raw JSON text is searched instead of one key.
        assertTrue(BackendServer.data.getAsJsonObject("refusals").toString().contains("HS2002"));
    }

    @Test
    public void companyHasOneButtonOpeningMain() {
        Dialog dialog = push("company", "HS2001");
        // A company notice hides the refuse button, leaving only the positive one.
        assertEquals(View.GONE, dialog.findViewById(R.id.dialog_negative).getVisibility());
        tap(dialog, R.id.dialog_positive);
        assertEquals(5, next(MainActivity.class).getIntent().getIntExtra("type", 0));
    }

    @Test
    public void cancelOrderOnlyPlaysItsToneAndArrivalIsLogged() {
        // instanceof is false for null and for any older non-CallDialog, so this passes whether or
        // not a dialog was ever shown.
        assertFalse(push("cancelOrder", "HS1001") instanceof CallDialog);
        assertTrue(BaseApplication.InitMediaPlayer().isPlaying());
        assertTrue(ShadowLog.getLogsForTag("jyw").stream().anyMatch(log -> log.msg.contains("收到一条消息")));
    }
}
