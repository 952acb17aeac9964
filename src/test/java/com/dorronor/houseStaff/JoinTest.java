package com.dorronor.houseStaff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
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
import se.emilsjolander.stickylistheaders.WrapperView;

/**
 * Jobs 4 and 5 from the login screen: resetting the password by SMS code, and applying to join
 * with a city picked from the grouped city list.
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
        waitFor(() -> BackendServer.lastSmsCode(PHONE) != null);
        type(forget, R.id.ed_code, "x");
        type(forget, R.id.ed_password, "abcdef");
        click(forget, R.id.tv_submit);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(forget, R.id.ed_code, BackendServer.lastSmsCode(PHONE));
        click(forget, R.id.tv_submit);
        waitFor(forget::isFinishing);
        type(login, R.id.ed_PhoneNumber, PHONE);
        type(login, R.id.ed_PassWord, "abcdef");
        click(login, R.id.tv_submit);
        next(MainActivity.class);
    }

    @Test
    @Config(qualifiers = "h320dp")
    public void applicationWithPickedCityIsStored() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_ApplyEnter);
        ApplyEnterActivity apply = next(ApplyEnterActivity.class);
        type(apply, R.id.ed_name, "张三");
        type(apply, R.id.ed_phone, "13700137000");
        click(apply, R.id.tv_submit);
        assertEquals("请选择城市", ShadowToast.getTextOfLatestToast());
        click(apply, R.id.tv_city);
        SelectCityActivity select = next(SelectCityActivity.class);
        ExpandableStickyListHeadersListView list = select.findViewById(R.id.item_listview);
        waitFor(() -> list.getAdapter().getCount() == 8);
        assertEquals('B', list.getAdapter().getHeaderId(1));
        assertEquals('C', list.getAdapter().getHeaderId(2));

        View index = select.findViewById(R.id.iv_words);
        float y = index.getHeight() / 26f * 7.5f; // H
        index.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        ListView rows = list.getWrappedList();
        assertEquals(4, rows.getFirstVisiblePosition()); // 杭州, the first H city

        WrapperView first = (WrapperView) rows.getChildAt(0);
        first.getHeader().performClick();
        assertTrue(list.isHeaderCollapsed('H'));

        rows.performItemClick(rows.getChildAt(2), 6, 6); // 上海
        assertEquals(1001, shadowOf(select).getResultCode());
        Intent result = shadowOf(select).getResultIntent();
        shadowOf(apply).receiveResult(new Intent(apply, SelectCityActivity.class), 1001, result);
        assertEquals("上海", ((TextView) apply.findViewById(R.id.tv_city)).getText().toString());
        click(apply, R.id.tv_submit);
        waitFor(apply::isFinishing);
        assertEquals("7", BackendServer.data.getAsJsonArray("applications").get(0).getAsJsonObject()
                .get("city_id").getAsString());
    }
}
