/*
 * Opens SettingActivity from a logged-in MainActivity and checks each control against Hawk
 * storage, the BackendServer staff record and the main screen. main is kept so newOrderVibrates
 * can query that screen's vibrator and the logout test can check it closes. newOrderVibrates posts
 * an EventBus event of type 2 and reports whether the vibrator is running straight after the post.
 */
package com.dorronor.houseStaff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;
import android.support.v7.app.AlertDialog;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.dorronor.houseStaff.activity.LoginActivity;
import com.dorronor.houseStaff.activity.SettingActivity;
import com.dorronor.houseStaff.api.Api;
import com.dorronor.houseStaff.model.EventBusModel;
import com.dorronor.houseStaff.service.RequestOrderService;
import com.orhanobut.hawk.Hawk;

import de.greenrobot.event.EventBus;

import host.BackendServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The settings screen from the Mine page: the two order switches, the version check and log out.
 */
public class SettingTest extends AppTest {
    private MainActivity main;

    private SettingActivity open() {
        main = logIn();
        // The setting screen is opened only after remind_status is in Hawk, so the reminder switch
        // is checked against a loaded value.
        waitFor(() -> Hawk.contains("remind_status"));
        click(main, R.id.mTvSetting);
        return next(SettingActivity.class);
    }

    private boolean newOrderVibrates() {
        EventBusModel event = new EventBusModel();
        event.setType(2);
        event.setMessage("新的订单");
        EventBus.getDefault().post(event);
        return shadowOf((Vibrator) main.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating();
    }

    @Test
    public void vibrationIsLocal() {
        SettingActivity s = open();
        View shock = s.findViewById(R.id.OrderShock);
        // Before the switch is touched it is unselected and a new-order event does not vibrate.
        assertFalse(shock.isSelected() || newOrderVibrates());
        click(s, R.id.OrderShock);
        // Selecting it also stores true under Api.IsShockKey, and no server call is involved.
        assertTrue(shock.isSelected() && Hawk.<Boolean>get(Api.IsShockKey));
        // This assumes some dialog was shown earlier; turning vibration on must leave it closed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(newOrderVibrates());
    }

    @Test
    public void reminderFollowsServer() {
        SettingActivity s = open();
        View remind = s.findViewById(R.id.OrderRemind);
        assertTrue(remind.isSelected());
        click(s, R.id.OrderRemind);
        waitFor(() -> !remind.isSelected());
        // set_remind turns an off status into "0" in the staff record, which MineTest.staff reads
        // back.
        assertEquals("0", MineTest.staff().get("remind_status").getAsString());
    }

    @Test
    public void versionCheck() {
        SettingActivity s = open();
        assertEquals("1.0.0", MineTest.text(s, R.id.mTvVersionNumber));
        click(s, R.id.mLayoutVersion);
        waitFor(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        // The server now offers 1.0.1 against an installed 1.0.0, so the next check must show the
        // update AlertDialog.
        BackendServer.data.getAsJsonObject("app").addProperty("staff_version", "1.0.1");
        click(s, R.id.mLayoutVersion);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        // With 1.10.0 installed and 1.9.0 offered, the expected up-to-date toast holds only if
        // versions compare part by part (10 > 9); as text, "1.9.0" sorts after "1.10.0".
        shadowOf(s.getPackageManager()).getInternalMutablePackageInfo(s.getPackageName()).versionName = "1.10.0";
        BackendServer.data.getAsJsonObject("app").addProperty("staff_version", "1.9.0");
        // The first check already showed the same toast text, so the wait counts toasts to see a
        // new one.
        int shown = ShadowToast.shownToastCount();
        click(s, R.id.mLayoutVersion);
        waitFor(() -> ShadowToast.shownToastCount() > shown);
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logOutReturnsToLogin() {
        main = MineTest.loaded();
        click(main, R.id.remind);
        waitFor(() -> Boolean.TRUE.equals(Hawk.get("IsWork")));
        click(main, R.id.mTvSetting);
        SettingActivity s = next(SettingActivity.class);
        // Drains stopped-service records left from earlier, so the record read after logout comes
        // from logout itself.
        while (shadowOf(s.getApplication()).getNextStoppedService() != null) {
        }
        // The token is present before logout, so its absence afterwards is a real change.
        assertTrue(Hawk.contains(Api.TokenKey));
        click(s, R.id.mTvLoginOut);
        waitFor(s::isFinishing);
        // Logout must clear the in-memory token and the stored token, and set JPush's stopped
        // flag.
        assertTrue(Api.TOKEN.isEmpty() && !Hawk.contains(Api.TokenKey) && JPushInterface.isPushStopped(s));
        assertEquals(RequestOrderService.class.getName(),
                shadowOf(s.getApplication()).getNextStoppedService().getComponent().getClassName());
        assertTrue(main.isFinishing());
        next(LoginActivity.class);
    }
}
