/*
 * Tests the Mine page of MainActivity after logging in as the seeded staff member, with tests
 * reading and editing the backend's JSON through staff() and BackendServer.data. loaded() waits
 * for the account name to appear, then settle() lets the remaining replies land, so assertions do
 * not race the first load. It covers pull-down refresh, the bills row, the take-orders switch with
 * the RequestOrderService it starts and the failures that flip it back, and the support call with
 * its permission step.
 */
package com.dorronor.houseStaff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dorronor.houseStaff.activity.WebActivity;
import com.dorronor.houseStaff.api.Api;
import com.dorronor.houseStaff.service.RequestOrderService;
import com.dorronor.houseStaff.widget.CallDialog;
import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;
import com.yanzhenjie.permission.PermissionActivity;

import host.BackendServer;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The Mine page: the account and its pull-down refresh, a web row, the take-orders switch with the
 * order watch it starts, and the support call.
 */
public class MineTest extends AppTest {
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static JsonObject staff() {
        // Changes to this first staff record show up in later account replies, as the refresh test
        // relies on.
        return BackendServer.data.getAsJsonArray("staff").get(0).getAsJsonObject();
    }

    /** Turns the main looper for half a second, so replies already asked for land. */
    static void settle() {
        long end = System.currentTimeMillis() + 500;
        // waitFor turns the main looper each round and returns once the time has passed, so this
        // is a fixed half-second of looper turning.
        waitFor(() -> System.currentTimeMillis() > end);
    }

    static MainActivity loaded() {
        MainActivity main = logIn();
        waitFor(() -> text(main, R.id.mTvUserName).equals("张秀兰"));
        settle();
        return main;
    }

    @Test
    public void accountShowsAndPullDownRefreshes() {
        MainActivity main = loaded();
        assertEquals("安心家政服务公司", text(main, R.id.company_title));
        assertEquals("13", text(main, R.id.mTvStaffCount));
        // With an empty company title, the refreshed page must fall back to its unsigned label.
        staff().addProperty("company_title", "");
        View spring = main.findViewById(R.id.SpringView);
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // A drag from y = 10 down to y = 400 pulls the SpringView 390 px to start a refresh.
            spring.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, action == MotionEvent.ACTION_DOWN ? 10 : 400, 0));
        }
        waitFor(() -> text(main, R.id.company_title).equals("未签约"));
    }

    @Test
    public void accountRowOpensBills() {
        MainActivity main = logIn();
        waitFor(() -> Api.bills_url != null);
        click(main, R.id.mLayoutAccount);
        // The expected URL is built from Api.baseUrl() and the current token. The wait on
        // bills_url only ensures the config request has landed.
        assertEquals(Api.baseUrl() + "page/bills?token=" + Api.TOKEN, next(WebActivity.class).getIntent().getStringExtra("WEBURl"));
    }

    @Test
    public void switchOnWatchesForNewOrders() {
        MainActivity main = loaded();
        click(main, R.id.remind);
        // The switch state is kept in Hawk under "IsWork".
        waitFor(() -> Boolean.TRUE.equals(Hawk.get("IsWork")));
        assertTrue(main.findViewById(R.id.remind).isSelected());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(RequestOrderService.class.getName(), intent.getComponent().getClassName());

        // The started service is only recorded, so it is created here from the same intent.
        Robolectric.buildService(RequestOrderService.class, intent).create();
        settle();
        // deepCopy keeps the new order from sharing JSON with order 13; only its id differs.
        JsonObject order = BackendServer.data.getAsJsonArray("orders").get(13).getAsJsonObject().deepCopy();
        order.addProperty("order_id", "HS2003");
        BackendServer.data.getAsJsonArray("orders").add(order);
        // Moves the main looper's clock 30 s forward so any delayed poll the service has scheduled
        // comes due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        waitFor(() -> "新的订单".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void switchFlipsBackWhenRefusedOrUnreachable() {
        // verify_name "0" makes the backend refuse the switch.
        staff().addProperty("verify_name", "0");
        MainActivity main = loaded();
        click(main, R.id.remind);
        waitFor(() -> "未认证，不能接单".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(main.findViewById(R.id.remind).isSelected());
        // With the backend down the request fails, and the switch must still end up off.
        BackendServer.down = true;
        click(main, R.id.remind);
        waitFor(() -> !main.findViewById(R.id.remind).isSelected());
    }

    @Test
    public void supportCallWaitsForTheAccount() {
        // freshState left Api.TOKEN null, so the account request is refused and no support number
        // is known.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get(); // no token: refused
        settle();
        click(main, R.id.mLayoutStaff);
        assertFalse(ShadowDialog.getLatestDialog() instanceof CallDialog);
    }

    @Test
    public void supportCallAsksPermissionThenDials() {
        click(loaded(), R.id.mLayoutStaff);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's message holds the support number from the account reply.
        assertEquals("4008001234", ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString());
        View dial = dialog.findViewById(R.id.dialog_positive);
        dial.performClick();
        // Request code 1, with CALL_PHONE denied.
        next(PermissionActivity.class).onRequestPermissionsResult(1, new String[] {Manifest.permission.CALL_PHONE},
                new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals("您需要去设置界面打开权限", ShadowToast.getTextOfLatestToast());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // The first click dismissed the dialog, but its button view remains and runs the same
        // listener again.
        dial.performClick();
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Joining action and data lets one assert cover both.
        assertEquals(Intent.ACTION_CALL + " tel:4008001234", call.getAction() + " " + call.getDataString());
        assertFalse(dialog.isShowing());
    }
}
