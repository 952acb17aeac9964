package com.dorronor.houseStaff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.dorronor.houseStaff.activity.LoginActivity;
import com.dorronor.houseStaff.api.Api;

import de.greenrobot.event.EventBus;

import host.BackendServer;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Base of the tests: a fresh backend stand-in state, and helpers that move through the app as a
 * user would. Requests run on real threads, so waitFor turns the main looper until a reply lands.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static final String PHONE = "13800138000";
    protected static final String PASSWORD = "123456";

    @Before
    public void freshState() throws ReflectiveOperationException {
        BackendServer.start();
        BackendServer.reset();
        Api.TOKEN = null;
        Api.REGISTRATION_ID = "";
        Api.protocol = Api.privacy_policy = Api.privacy_protocol = null;
        Api.bills_url = Api.tongji_url = Api.comment_url = Api.suggest_url = null;
        BaseApplication.IsNullInintConfirmDialog();
        // A new default bus, so screens of earlier tests no longer hear this test's events.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    protected static void waitFor(BooleanSupplier condition) {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not met in 10 s");
    }

    /**
     * Waits for the next activity the app starts, checks its class and creates it with that intent.
     */
    protected static <T extends Activity> T next(Class<T> type) {
        final Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /**
     * Logs in on the login screen with the seeded staff member and returns the main screen.
     */
    protected static MainActivity logIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.ed_PhoneNumber, PHONE);
        type(login, R.id.ed_PassWord, PASSWORD);
        click(login, R.id.tv_submit);
        return next(MainActivity.class);
    }
}
