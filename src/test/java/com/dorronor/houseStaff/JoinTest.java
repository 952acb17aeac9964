/*
 * Tests the two flows started from the login screen without a session. The reset flow reads the
 * SMS code the backend recorded, submits a wrong code to see the refusal toast, then submits the
 * real code, and proves the new password by logging in with it. The join flow picks a city in the
 * sticky-header list: the A–Z strip scrolls to the C group, tapping a header collapses it, and a
 * row tap returns result 1001. That result is handed back to the apply screen by hand before the
 * stored application is checked.
 */
package com.dorronor.houseStaff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorronor.houseStaff.activity.ApplyEnterActivity;
import com.dorronor.houseStaff.activity.ForgetPasswordActivity;
import com.dorronor.houseStaff.activity.LoginActivity;
import com.dorronor.houseStaff.activity.SelectCityActivity;

import host.BackendServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import se.emilsjolander.stickylistheaders.ExpandableStickyListHeadersListView;
import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import se.emilsjolander.stickylistheaders.WrapperView;

/**
 * From the login screen: resetting the password by SMS code, and applying to join with a city
 * picked from the grouped city list.
 */
public class JoinTest extends AppTest {
    @Test
    public void forgottenPasswordIsResetBySmsCode() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_ForgetPassword);
        ForgetPasswordActivity forget = next(ForgetPasswordActivity.class);
        assertEquals("找回密码", ((TextView) forget.findViewById(R.id.tv_title)).getText().toString());
        type(forget, R.id.ed_phone, PHONE);
        click(forget, R.id.tv_get_code);
        // The code is read from the backend's record once the request has landed, not from the
        // screen.
        waitFor(() -> BackendServer.lastSmsCode(PHONE) != null);
        type(forget, R.id.ed_code, "x");
        type(forget, R.id.ed_password, "abcdef");
        click(forget, R.id.tv_submit);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(forget, R.id.ed_code, BackendServer.lastSmsCode(PHONE));
        click(forget, R.id.tv_submit);
        // The reset screen finishing is the sign that the new password was accepted.
        waitFor(forget::isFinishing);
        type(login, R.id.ed_PhoneNumber, PHONE);
        type(login, R.id.ed_PassWord, "abcdef");
        click(login, R.id.tv_submit);
        next(MainActivity.class);
    }

    @Test
    @Config(qualifiers = "h320dp") // short enough that the list can scroll C to the top
    public void applicationWithPickedCityIsStored() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_ApplyEnter);
        ApplyEnterActivity apply = next(ApplyEnterActivity.class);
        type(apply, R.id.ed_name, "张三");
        type(apply, R.id.ed_phone, "13700137000");
        click(apply, R.id.tv_submit);
        // The missing city is refused before any request is sent, so the toast is checked without
        // waiting.
        assertEquals("请选择城市", ShadowToast.getTextOfLatestToast());
        click(apply, R.id.tv_city);
        SelectCityActivity select = next(SelectCityActivity.class);
        ExpandableStickyListHeadersListView list = select.findViewById(R.id.item_listview);
        StickyListHeadersAdapter cities = ((StickyListHeadersListView) list).getAdapter();
        // Eight cities load. Header ids are first letters, so position 1 is under B and position 2
        // is the first under C.
        waitFor(() -> cities.getCount() == 8);
        assertEquals('B', cities.getHeaderId(1));
        assertEquals('C', cities.getHeaderId(2));

        View index = select.findViewById(R.id.iv_words);
        // With 26 equal rows, 2.5 rows down is the middle of the third row, index 2, which
        // IndexView maps to C.
        float y = index.getHeight() / 26f * 2.5f; // C
        index.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        ListView rows = list.getWrappedList();
        assertEquals(2, rows.getFirstVisiblePosition()); // 成都, the first C city

        ((WrapperView) rows.getChildAt(0)).getHeader().performClick();
        assertTrue(list.isHeaderCollapsed('C'));

        // The first visible position is 2, so child view 2 stands for adapter position 4.
        rows.performItemClick(rows.getChildAt(2), 4, 4); // 杭州
        assertEquals(1001, shadowOf(select).getResultCode());
        // The request intent only names the city screen; result code 1001 and the city screen's
        // result intent carry the choice.
        shadowOf(apply).receiveResult(new Intent(apply, SelectCityActivity.class), 1001,
                shadowOf(select).getResultIntent());
        assertEquals("杭州", ((TextView) apply.findViewById(R.id.tv_city)).getText().toString());
        click(apply, R.id.tv_submit);
        waitFor(apply::isFinishing);
        // The first stored application holds city_id "5", the id sent for the picked city.
        assertEquals("5", BackendServer.data.getAsJsonArray("applications").get(0).getAsJsonObject()
                .get("city_id").getAsString());
    }
}
