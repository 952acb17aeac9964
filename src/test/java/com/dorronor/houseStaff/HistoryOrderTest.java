/*
 * Tests the history-order screen. open() reaches it each time by logging in and tapping the
 * history entry on the main screen, then waits for the first page of ten rows. Paging is driven by
 * synthetic drags on the list's parent. Filtering goes through the condition screen, whose result
 * intent is handed back to the history screen by hand with result code 1002. Row tests build the
 * first row's view straight from the adapter and follow the screen it opens.
 */
package com.dorronor.houseStaff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorronor.houseStaff.activity.EvaluateActivity;
import com.dorronor.houseStaff.activity.HistoryOrderActivity;
import com.dorronor.houseStaff.activity.OrderDetailsActivity;
import com.dorronor.houseStaff.activity.SelectByConditionActivity;
import com.dorronor.houseStaff.api.Api;

import java.util.function.Consumer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * History orders: paging, the filter screen, and the details and evaluation screens of a row.
 */
public class HistoryOrderTest extends AppTest {

    @Test
    public void pullUpAppendsPageTwoEvenAfterARefusedLoad() throws Exception {
        ListView list = open().findViewById(R.id.lsitview);
        Thread.sleep(300); // onCreate and onResume both load page 1: let the second reply land
        // Selecting row 9 puts the last of the ten loaded rows in view before the pull-up.
        list.setSelection(9);
        shadowOf(Looper.getMainLooper()).idle();
        String token = Api.TOKEN;
        // An unknown token makes the page-two load come back refused with the re-login toast. The
        // real token is restored afterwards to show that the refused load still lets a later
        // pull-up fetch page two.
        Api.TOKEN = "expired";
        pullUp(list);
        waitFor(() -> "请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        Api.TOKEN = token;
        pullUp(list);
        // 13 is the ten rows of page one plus three appended from page two.
        waitFor(() -> list.getCount() == 13);
    }

    private static void pullUp(ListView list) {
        // A 300 px upward drag, from y = 400 to y = 100, dispatched to the parent that hosts the
        // pull-to-load view.
        for (int[] e : new int[][] {{MotionEvent.ACTION_DOWN, 400}, {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_UP, 100}}) {
            ((View) list.getParent()).dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], 0, e[1], 0));
        }
    }

    @Test
    public void filterReloadsAndUnmatchedShowsEmpty() {
        HistoryOrderActivity history = open();
        // The week filter alone matches 5 orders.
        filter(history, select -> click(select, R.id.mTvWeek));
        waitFor(() -> rows(history).getCount() == 5);
        filter(history, select -> {
            assertTrue(select.findViewById(R.id.mTvWeek).isSelected());
            // The week choice is still selected when the condition screen reopens. The added order
            // id matches no order, so the reload comes back empty.
            type(select, R.id.mEdOrderId, "HS2");
        });
        waitFor(() -> rows(history).getCount() == 0);
        // An empty result hides the SpringView container instead of showing it with no rows.
        assertEquals(View.GONE, history.findViewById(R.id.SpringView).getVisibility());
    }

    @Test
    public void rowTapShowsDetails() {
        row(open()).performClick();
        OrderDetailsActivity details = next(OrderDetailsActivity.class);
        waitFor(() -> text(details, R.id.mTvAddress).equals("服务地址：朝阳区建国路"));
    }

    @Test
    public void evaluationShowsWords() {
        row(open()).findViewById(R.id.mTvLookEvaluate).performClick();
        EvaluateActivity evaluate = next(EvaluateActivity.class);
        waitFor(() -> text(evaluate, R.id.mTvContent).equals("打扫得很干净"));
    }

    private static HistoryOrderActivity open() {
        click(logIn(), R.id.mTvHistory);
        HistoryOrderActivity history = next(HistoryOrderActivity.class);
        waitFor(() -> rows(history).getCount() == 10);
        return history;
    }

    private static ListView rows(Activity history) {
        return history.findViewById(R.id.lsitview);
    }

    private static View row(Activity history) {
        // With a null convertView the adapter inflates a fresh row, so it can be clicked without
        // being laid out in the list.
        return rows(history).getAdapter().getView(0, null, rows(history));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void filter(HistoryOrderActivity history, Consumer<SelectByConditionActivity> choose) {
        click(history, R.id.MivRinghtImaged);
        SelectByConditionActivity select = next(SelectByConditionActivity.class);
        choose.accept(select);
        click(select, R.id.mTvConfirmationcreening);
        // Checks that confirming set result code 1002 before the result intent is passed back.
        assertEquals(1002, shadowOf(select).getResultCode());
        shadowOf(history).receiveResult(select.getIntent(), 1002, shadowOf(select).getResultIntent());
    }
}
