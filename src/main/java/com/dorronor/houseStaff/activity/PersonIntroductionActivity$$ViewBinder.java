/*
 * Wires the person-introduction screen's views into the activity's fields and attaches a debounced
 * click handler to the submit button, returning an unbinder that undoes this. `bind` looks up each
 * view by id, casts it to the field's type and keeps the submit view so the unbinder can detach
 * its listener later.
 */
package com.dorronor.houseStaff.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.houseStaff.R;

public class PersonIntroductionActivity$$ViewBinder<T extends PersonIntroductionActivity> implements ViewBinder<T> {
  /**
   * Each lookup is required, so a missing id fails here rather than leaving a null field.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.mTvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'");
    target.mToolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
    View view;
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onClieck'");
    target.mTvSubmit = finder.castView(view, R.id.tv_submit, "field 'mTvSubmit'");
    // Kept separately because `unbind` clears the activity's fields, but still needs this view to
    // remove the listener.
    unbinder.submitView = view;
    // The debouncing wrapper drops rapid repeat taps before they reach `onClieck`.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClieck(p0);
      }
    });
    target.mEdContent = finder.castView(finder.findRequiredView(source, R.id.mEdContent, "field 'mEdContent'"), R.id.mEdContent, "field 'mEdContent'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PersonIntroductionActivity> implements Unbinder {
    private T target;

    View submitView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * One-shot: after the first call `target` is null, so a second call throws instead of touching
     * a released activity.
     */
    @Override public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Removes the click listener before nulling fields so the view no longer holds the activity.
     */
    protected void unbind(T target) {
      target.mTvTitle = null;
      target.mToolbar = null;
      submitView.setOnClickListener(null);
      target.mTvSubmit = null;
      target.mEdContent = null;
    }
  }
}
