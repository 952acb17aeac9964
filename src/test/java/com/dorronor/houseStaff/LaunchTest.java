/*
 * Tests how SplashActivity routes a launch and the screens it leads to. launch() grants the five
 * permissions up front, so the splash goes straight to routing. The first launch leads to the
 * protocol screen, the next to login, and to main once a login has stored a token. Other tests
 * cover the denial dialog and the return from settings, the protocol buttons, local login input
 * checks, token storage, a refused password, and the pages behind the login links.
 */
package com.dorronor.houseStaff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.webkit.WebView;
import android.widget.TextView;

import com.dorronor.houseStaff.activity.LoginActivity;
import com.dorronor.houseStaff.activity.ProtocolActivity;
import com.dorronor.houseStaff.activity.SplashActivity;
import com.dorronor.houseStaff.activity.WebActivity;
import com.dorronor.houseStaff.api.Api;
import com.orhanobut.hawk.Hawk;
import com.yanzhenjie.permission.PermissionActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Launch and route, protocol consent, log in, protocol pages.
 */
public class LaunchTest extends AppTest {
    /**
     * The same five permissions the denial test passes back to PermissionActivity; granting them
     * before launch skips that screen.
     */
    private static final String[] ASKED = {Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};

    private static void launch() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ASKED);
        Robolectric.buildActivity(SplashActivity.class).setup();
    }

    @Test
    public void launchRoutesToProtocolOnceThenLoginThenMainWithToken() {
        launch();
        // Showing the protocol once is enough: the next launch goes to login even though confirm
        // was never pressed.
        next(ProtocolActivity.class);
        launch();
        next(LoginActivity.class);
        // logIn stores a token, so the third launch goes straight to main.
        logIn();
        launch();
        next(MainActivity.class);
    }

    @Test
    public void backDuringSplashOpensNothing() throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ASKED);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        // Real time passes after the splash is destroyed, and nothing may have been started in
        // that span.
        Thread.sleep(3500);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void deniedPermissionShowsDialogAndReturningFromSettingsAsksAgain() {
        // No permissions are granted here, so the splash opens PermissionActivity first.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        PermissionActivity ask = next(PermissionActivity.class);
        // Request code 100, with all five permissions denied.
        ask.onRequestPermissionsResult(100, ASKED, new int[]{PackageManager.PERMISSION_DENIED,
                PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED,
                PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // Denial shows an AlertDialog whose positive button leads to the app's settings page.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started;
        // Skips any other started activities until the app-details settings intent.
        do {
            started = shadowOf(splash.get()).getNextStartedActivity();
        } while (!Settings.ACTION_APPLICATION_DETAILS_SETTINGS.equals(started.getAction()));
        // Pausing and resuming plays the return from settings, which must ask for the permissions
        // again.
        splash.pause().resume();
        next(PermissionActivity.class);
    }

    @Test
    public void protocolShowsPrivacyPageAndConfirmOpensLogin() {
        launch();
        ProtocolActivity protocol = next(ProtocolActivity.class);
        assertEquals("家政员工用户协议与隐私政策", ((TextView) protocol.findViewById(R.id.p_title)).getText().toString());
        WebView page = protocol.findViewById(R.id.p_content);
        // The privacy URL arrives from the network, so this waits until it is both known and
        // loaded in the WebView.
        waitFor(() -> Api.privacy_protocol != null && Api.privacy_protocol.equals(shadowOf(page).getLastLoadedUrl()));
        click(protocol, R.id.b_confirm);
        next(LoginActivity.class);
        // Confirm finishes the protocol screen as well as opening login.
        assertTrue(protocol.isFinishing());
    }

    @Test
    public void protocolCancelCloses() {
        Activity protocol = Robolectric.buildActivity(ProtocolActivity.class).setup().get();
        click(protocol, R.id.b_cancel);
        assertTrue(protocol.isFinishing());
        // Cancel closes the screen without opening anything.
        assertNull(shadowOf(protocol).getNextStartedActivity());
    }

    @Test
    public void badLoginInputIsRefusedWithItsToastAndSendsNothing() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The three checks refuse in order: empty phone, malformed phone (five digits here), empty
        // password. Each toast is checked without waiting because none of them needs a reply.
        click(login, R.id.tv_submit);
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        type(login, R.id.ed_PhoneNumber, "12345");
        click(login, R.id.tv_submit);
        assertEquals("手机号不合法", ShadowToast.getTextOfLatestToast());
        type(login, R.id.ed_PhoneNumber, PHONE);
        click(login, R.id.tv_submit);
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        // Refused input keeps the login screen open.
        assertFalse(login.isFinishing());
    }

    @Test
    public void goodLoginKeepsTokenAndOpensMain() {
        logIn();
        assertFalse(Api.TOKEN.isEmpty());
        // The token is kept both in Api.TOKEN and in Hawk under Api.TokenKey.
        assertEquals(Api.TOKEN, Hawk.get(Api.TokenKey));
    }

    @Test
    public void wrongPasswordShowsServerMessage() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.ed_PhoneNumber, PHONE);
        type(login, R.id.ed_PassWord, "wrong");
        click(login, R.id.tv_submit);
        waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused login stores no token.
        assertNull(Hawk.get(Api.TokenKey));
    }

    @Test
    public void loginLinksOpenProtocolAndPrivacyPages() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The link URLs come from a request, so clicking before it lands would open a page with no
        // URL.
        waitFor(() -> Api.protocol != null);
        click(login, R.id.p_protocol);
        WebActivity web = next(WebActivity.class);
        assertEquals(Api.protocol, shadowOf((WebView) web.findViewById(R.id.web)).getLastLoadedUrl());
        // The login screen stays open after the first link, so the second link opens another
        // WebActivity.
        click(login, R.id.p_yinsi);
        web = next(WebActivity.class);
        assertEquals(Api.privacy_policy, shadowOf((WebView) web.findViewById(R.id.web)).getLastLoadedUrl());
    }
}
