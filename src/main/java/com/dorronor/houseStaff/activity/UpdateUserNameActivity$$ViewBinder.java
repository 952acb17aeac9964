/*
 * Looks up the name-update screen's four views by resource id and stores them in the
 * UpdateUserNameActivity's fields. The submit text is bound first and gets a debounced listener
 * that calls onViewClicked with no arguments. The returned unbinder keeps that view so it can
 * detach the listener and clear all four fields. A second unbind throws.
 */
package com.dorronor.houseStaff.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.houseStaff.R;
import com.dorronor.houseStaff.widget.ClearEditText;

public class UpdateUserNameActivity$$ViewBinder<T extends com.dorronor.houseStaff.activity.UpdateUserNameActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The submit view comes first because it is the only view with a click handler, and that view
    // is recorded on the unbinder.
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
    unbinder.submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This handler takes no arguments, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.mEdUserName, "field 'mEdUsername'");
    // Id mEdUserName is bound into the field mEdUsername, which has a different case.
    target.mEdUsername = finder.castView(view, R.id.mEdUserName, "field 'mEdUsername'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.dorronor.houseStaff.activity.UpdateUserNameActivity> implements Unbinder {
    private T target;

    View submitView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The null check turns a repeated unbind into an IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Removes the listener through the stored view before clearing tvSubmit and the other
      // fields.
      submitView.setOnClickListener(null);
      target.tvSubmit = null;
      target.mTvTitle = null;
      target.mToolbar = null;
      target.mEdUsername = null;
    }
  }
}
