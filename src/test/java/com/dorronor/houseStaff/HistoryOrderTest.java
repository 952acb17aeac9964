package com.dorronor.houseStaff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorronor.houseStaff.activity.EvaluateActivity;
import com.dorronor.houseStaff.activity.HistoryOrderActivity;
import com.dorronor.houseStaff.activity.OrderDetailsActivity;
import com.dorronor.houseStaff.activity.SelectByConditionActivity;

import org.junit.Test;

/**
 * History orders: paging, the filter screen, and the details and evaluation screens of a row.
 */
public class HistoryOrderTest extends AppTest {

    @Test
    public void pullUpAppendsPageTwo() throws Exception {
        HistoryOrderActivity history = open();
        // onCreate and onResume both load page 1: let the second reply land before paging
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = history.findViewById(R.id.lsitview);
        list.setSelection(9);
        shadowOf(Looper.getMainLooper()).idle();
        View spring = history.findViewById(R.id.SpringView);
        for (int[] e : new int[][] {{MotionEvent.ACTION_DOWN, 400}, {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_UP, 100}}) {
            spring.dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], 0, e[1], 0));
        }
        waitFor(() -> list.getCount() == 13);
    }

    @Test
    public void filterReloadsAndUnmatchedShowsEmpty() {
        HistoryOrderActivity history = open();
        SelectByConditionActivity select = filter(history);
        click(select, R.id.mTvWeek);
        confirm(history, select);
        waitFor(() -> rows(history).getCount() == 5);
        select = filter(history);
        assertTrue(select.findViewById(R.id.mTvWeek).isSelected());
        type(select, R.id.mEdOrderId, "HS2");
        confirm(history, select);
        waitFor(() -> rows(history).getCount() == 0);
        assertEquals(View.GONE, history.findViewById(R.id.SpringView).getVisibility());
    }

    @Test
    public void rowTapShowsDetails() {
        row(open()).performClick();
        OrderDetailsActivity details = next(OrderDetailsActivity.class);
        waitFor(() -> text(details, R.id.mTvOrderId).contains("HS1001"));
        assertTrue(text(details, R.id.mTvAddress).contains("朝阳区建国路"));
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

    private static ListView rows(HistoryOrderActivity history) {
        return history.findViewById(R.id.lsitview);
    }

    private static View row(HistoryOrderActivity history) {
        return rows(history).getAdapter().getView(0, null, rows(history));
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static SelectByConditionActivity filter(HistoryOrderActivity history) {
        click(history, R.id.MivRinghtImaged);
        return next(SelectByConditionActivity.class);
    }

    private static void confirm(HistoryOrderActivity history, SelectByConditionActivity select) {
        click(select, R.id.mTvConfirmationcreening);
        assertEquals(1002, shadowOf(select).getResultCode());
        shadowOf(history).receiveResult(select.getIntent(), 1002, shadowOf(select).getResultIntent());
    }
}
