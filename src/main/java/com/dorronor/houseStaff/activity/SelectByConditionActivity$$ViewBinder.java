/*
 * Binds the filter screen's views into the activity's fields and routes clicks from seven of them
 * to the activity's single `onClieck` handler. `bind` finds each required view by id, casts it to
 * its field type and records every clickable view on the unbinder. The unbinder's `unbind` later
 * detaches those listeners and nulls every field, and it may run only once.
 */
package com.dorronor.houseStaff.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.houseStaff.R;

public class SelectByConditionActivity$$ViewBinder<T extends SelectByConditionActivity> implements ViewBinder<T> {
  /**
   * `source` is whatever the finder searches for views. Every lookup is required, so a layout
   * missing any of these ids fails during binding.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so each clickable view can be recorded on it as it is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.ivClose = finder.castView(finder.findRequiredView(source, R.id.iv_close, "field 'ivClose'"), R.id.iv_close, "field 'ivClose'");
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.seachIv = finder.castView(finder.findRequiredView(source, R.id.seach_iv, "field 'seachIv'"), R.id.seach_iv, "field 'seachIv'");
    target.tvRightTitle = finder.castView(finder.findRequiredView(source, R.id.tv_right_title, "field 'tvRightTitle'"), R.id.tv_right_title, "field 'tvRightTitle'");
    target.MivRinghtImaged = finder.castView(finder.findRequiredView(source, R.id.MivRinghtImaged, "field 'MivRinghtImaged'"), R.id.MivRinghtImaged, "field 'MivRinghtImaged'");
    target.mlaoutRight = finder.castView(finder.findRequiredView(source, R.id.mlaoutRight, "field 'mlaoutRight'"), R.id.mlaoutRight, "field 'mlaoutRight'");
    target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.mEdOrderId = finder.castView(finder.findRequiredView(source, R.id.mEdOrderId, "field 'mEdOrderId'"), R.id.mEdOrderId, "field 'mEdOrderId'");
    View view;
    // Clickable views are fetched once into `view` and reused for the field cast, the unbinder
    // record and the listener.
    view = finder.findRequiredView(source, R.id.mTvWeek, "field 'mTvWeek' and method 'onClieck'");
    target.mTvWeek = finder.castView(view, R.id.mTvWeek, "field 'mTvWeek'");
    unbinder.viewWeek = view;
    // Every listener calls the same `onClieck`, so the handler must tell the views apart by the
    // clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClieck(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mTvMonth, "field 'mTvMonth' and method 'onClieck'");
    target.mTvMonth = finder.castView(view, R.id.mTvMonth, "field 'mTvMonth'");
    unbinder.viewMonth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClieck(p0);
      }
    });
    // The start-time text is bound without a click handler; taps go to its surrounding layout,
    // bound next.
    target.mtvStartTime = finder.castView(finder.findRequiredView(source, R.id.mtvStartTime, "field 'mtvStartTime'"), R.id.mtvStartTime, "field 'mtvStartTime'");
    view = finder.findRequiredView(source, R.id.mlayout_strattime, "field 'mlayoutStrattime' and method 'onClieck'");
    target.mlayoutStrattime = finder.castView(view, R.id.mlayout_strattime, "field 'mlayoutStrattime'");
    unbinder.viewStartTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClieck(p0);
      }
    });
    // Same split as start time: text field plain, its layout clickable.
    target.mTvStopTime = finder.castView(finder.findRequiredView(source, R.id.mTvStopTime, "field 'mTvStopTime'"), R.id.mTvStopTime, "field 'mTvStopTime'");
    view = finder.findRequiredView(source, R.id.mlayout_StopTime, "field 'mlayoutStopTime' and method 'onClieck'");
    target.mlayoutStopTime = finder.castView(view, R.id.mlayout_StopTime, "field 'mlayoutStopTime'");
    unbinder.viewStopTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClieck(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mTvReset, "field 'mTvReset' and method 'onClieck'");
    target.mTvReset = finder.castView(view, R.id.mTvReset, "field 'mTvReset'");
    unbinder.viewReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClieck(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mTvConfirmationcreening, "field 'mTvConfirmationcreening' and method 'onClieck'");
    target.mTvConfirmationcreening = finder.castView(view, R.id.mTvConfirmationcreening, "field 'mTvConfirmationcreening'");
    unbinder.viewConfirmation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClieck(p0);
      }
    });
    // The id `mIvSearch` is stored in the field `mmIvSearch`.
    view = finder.findRequiredView(source, R.id.mIvSearch, "field 'mmIvSearch' and method 'onClieck'");
    target.mmIvSearch = finder.castView(view, R.id.mIvSearch, "field 'mmIvSearch'");
    unbinder.viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClieck(p0);
      }
    });
    // The caller must keep this to release the bindings when the activity goes away.
    return unbinder;
  }

  /**
   * Overridable so a subclass can supply its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the activity until `unbind` and the seven clickable views whose listeners must be
   * removed.
   */
  protected static class InnerUnbinder<T extends SelectByConditionActivity> implements Unbinder {
    private T target;

    /**
     * Set during `bind`; `unbind(T)` dereferences them, so it relies on `bind` having completed.
     */
    View viewWeek;
    View viewMonth;
    View viewStartTime;
    View viewStopTime;
    View viewReset;
    View viewConfirmation;
    View viewSearch;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final so the single-use check cannot be bypassed by subclasses.
     */
    @Override public final void unbind() {
      T target = this.target;
      // A second call finds `target` already null and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared only after field cleanup, so an exception there leaves the unbinder usable for a
      // retry.
      this.target = null;
    }

    /**
     * Each clickable view's listener is removed just before its field is nulled, so no listener
     * keeps the activity reachable.
     */
    protected void unbind(T target) {
      target.ivClose = null;
      target.tvTitle = null;
      target.seachIv = null;
      target.tvRightTitle = null;
      target.MivRinghtImaged = null;
      target.mlaoutRight = null;
      target.toolbar = null;
      target.mEdOrderId = null;
      viewWeek.setOnClickListener(null);
      target.mTvWeek = null;
      viewMonth.setOnClickListener(null);
      target.mTvMonth = null;
      target.mtvStartTime = null;
      viewStartTime.setOnClickListener(null);
      target.mlayoutStrattime = null;
      target.mTvStopTime = null;
      viewStopTime.setOnClickListener(null);
      target.mlayoutStopTime = null;
      viewReset.setOnClickListener(null);
      target.mTvReset = null;
      viewConfirmation.setOnClickListener(null);
      target.mTvConfirmationcreening = null;
      viewSearch.setOnClickListener(null);
      target.mmIvSearch = null;
    }
  }
}
