/*
 * initData fills the form from the incoming extras. Week and month are two TextViews used as a
 * radio pair through their selected flag. The date rows open a DatePickerDialog that writes a
 * year-month-day string. Reset only clears the form, while the confirm text and the search icon
 * both build the result intent through put and finish. The selected flag, not the background, is
 * what the result is read from.
 */
package com.dorronor.houseStaff.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorronor.houseStaff.R;

import java.util.Calendar;
import java.util.Locale;

/**
 * The history-order filter: order id, paid within a week or a month, and a service date range.
 * It opens with the current filters (extras so, pay_time, bg_time, end_time) and returns the chosen
 * ones with result 1002, leaving out any that is unset.
 */
public class SelectByConditionActivity extends BaseActivity {
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.seach_iv)
    ImageView seachIv;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.MivRinghtImaged)
    ImageView MivRinghtImaged;
    @BindView(R.id.mlaoutRight)
    LinearLayout mlaoutRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.mEdOrderId)
    EditText mEdOrderId;
    @BindView(R.id.mTvWeek)
    TextView mTvWeek;
    @BindView(R.id.mTvMonth)
    TextView mTvMonth;
    @BindView(R.id.mtvStartTime)
    TextView mtvStartTime;
    @BindView(R.id.mlayout_strattime)
    LinearLayout mlayoutStrattime;
    @BindView(R.id.mTvStopTime)
    TextView mTvStopTime;
    @BindView(R.id.mlayout_StopTime)
    LinearLayout mlayoutStopTime;
    @BindView(R.id.mTvReset)
    TextView mTvReset;
    @BindView(R.id.mTvConfirmationcreening)
    TextView mTvConfirmationcreening;
    @BindView(R.id.mIvSearch)
    ImageView mmIvSearch;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_select_by_condition);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        initToolbar("筛选");
        Intent intent = getIntent();
        mEdOrderId.setText(intent.getStringExtra("so"));
        // Both flags come from the one pay_time extra, so at most one starts selected. Any value
        // other than week or month selects neither.
        select(mTvWeek, "week".equals(intent.getStringExtra("pay_time")));
        select(mTvMonth, "month".equals(intent.getStringExtra("pay_time")));
        mtvStartTime.setText(intent.getStringExtra("bg_time"));
        mTvStopTime.setText(intent.getStringExtra("end_time"));
    }

    @OnClick({R.id.mTvWeek, R.id.mTvMonth, R.id.mlayout_strattime, R.id.mlayout_StopTime, R.id.mTvReset,
            R.id.mTvConfirmationcreening, R.id.mIvSearch})
    public void onClieck(View view) {
        switch (view.getId()) {
            case R.id.mTvWeek:
                // Clearing the other choice first keeps at most one selected. A second tap on the
                // chosen one turns it off, which leaves no pay filter.
                select(mTvMonth, false);
                select(mTvWeek, !mTvWeek.isSelected());
                break;
            case R.id.mTvMonth:
                select(mTvWeek, false);
                select(mTvMonth, !mTvMonth.isSelected());
                break;
            case R.id.mlayout_strattime:
                pickDate(mtvStartTime);
                break;
            case R.id.mlayout_StopTime:
                pickDate(mTvStopTime);
                break;
            // Reset clears only the form. Nothing is returned until confirm or search is tapped.
            case R.id.mTvReset:
                mEdOrderId.setText("");
                select(mTvWeek, false);
                select(mTvMonth, false);
                mtvStartTime.setText("");
                mTvStopTime.setText("");
                break;
            case R.id.mTvConfirmationcreening:
            // The search icon and the confirm text fall through to the same code.
            case R.id.mIvSearch:
                Intent intent = new Intent();
                put(intent, "so", mEdOrderId.getText());
                // Week is checked first. With neither selected, null is passed and put leaves the
                // key out.
                put(intent, "pay_time", mTvWeek.isSelected() ? "week" : mTvMonth.isSelected() ? "month" : null);
                put(intent, "bg_time", mtvStartTime.getText());
                put(intent, "end_time", mTvStopTime.getText());
                // Leaving through the toolbar arrow finishes without setResult, so the caller then
                // gets the default cancelled result and no filters.
                setResult(1002, intent);
                finish();
                break;
        }
    }

    private void select(TextView view, boolean selected) {
        view.setSelected(selected);
        // The background mirrors the flag: colorPrimary when selected, line when not.
        view.setBackgroundResource(selected ? R.color.colorPrimary : R.color.line);
    }

    private void pickDate(final TextView target) {
        // The dialog opens on today's date, not on the date already shown in the row.
        Calendar c = Calendar.getInstance();
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker picker, int year, int month, int day) {
                // DatePicker months count from 0, hence month + 1. Locale.US keeps the digits
                // Latin. For example, picker month 0 and day 9 give year-01-09.
                target.setText(String.format(Locale.US, "%d-%02d-%02d", year, month + 1, day));
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Puts only a set value, so HistoryOrderActivity reads null for an unset filter.
     */
    private static void put(Intent intent, String key, CharSequence value) {
        // TextUtils.isEmpty is true for both null and empty, so cleared fields and a null pay_time
        // are dropped alike. An order id of only spaces is not empty and is sent.
        if (!TextUtils.isEmpty(value)) {
            intent.putExtra(key, value.toString());
        }
    }
}
