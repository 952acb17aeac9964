/*
 * Looks up the settings screen's seven views by resource id in the given source and stores each in
 * the matching field of the SettingActivity. The version row and the logout text also get a
 * debounced click listener that passes the clicked view to onViewClicked. The returned unbinder
 * keeps those two clickable views so that it can later detach their listeners and clear every
 * field. Binding happens once per target, and a second unbind on the same unbinder throws.
 */
package com.dorronor.houseStaff.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.houseStaff.R;

public class SettingActivity$$ViewBinder<T extends com.dorronor.houseStaff.activity.SettingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so that each clickable view can be recorded on it as soon as
    // that view is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // If the id is missing from the source, findRequiredView makes binding fail, and the quoted
    // text names the field in that error.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.OrderRemind, "field 'mOrderRemind'");
    target.mOrderRemind = finder.castView(view, R.id.OrderRemind, "field 'mOrderRemind'");
    view = finder.findRequiredView(source, R.id.OrderShock, "field 'mOrderShock'");
    target.mOrderShock = finder.castView(view, R.id.OrderShock, "field 'mOrderShock'");
    view = finder.findRequiredView(source, R.id.mTvVersionNumber, "field 'mTvVersionNumber'");
    target.mTvVersionNumber = finder.castView(view, R.id.mTvVersionNumber, "field 'mTvVersionNumber'");
    // The description names both the field and the handler because this view is cast into a field
    // and also given a click listener.
    view = finder.findRequiredView(source, R.id.mLayoutVersion, "field 'mLayoutVersion' and method 'onViewClicked'");
    target.mLayoutVersion = finder.castView(view, R.id.mLayoutVersion, "field 'mLayoutVersion'");
    // The raw view is kept here because unbind removes the listener through this reference after
    // the target's field has been cleared.
    unbinder.layoutVersionView = view;
    // The debounced listener filters repeated clicks and forwards the rest through doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickable views forward to the same handler, which tells them apart by view id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mTvLoginOut, "field 'mTvLoginOut' and method 'onViewClicked'");
    target.mTvLoginOut = finder.castView(view, R.id.mTvLoginOut, "field 'mTvLoginOut'");
    unbinder.loginOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected factory, so a subclass can return its own unbinder while bind stays unchanged.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.dorronor.houseStaff.activity.SettingActivity> implements Unbinder {
    private T target;

    View layoutVersionView;

    View loginOutView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind on the same instance throws instead of doing nothing, because the target
      // was nulled by the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTvTitle = null;
      target.mToolbar = null;
      target.mOrderRemind = null;
      target.mOrderShock = null;
      target.mTvVersionNumber = null;
      // The listener is removed through the stored view, because the target's field for this view
      // is cleared on the next line.
      layoutVersionView.setOnClickListener(null);
      target.mLayoutVersion = null;
      loginOutView.setOnClickListener(null);
      target.mTvLoginOut = null;
    }
  }
}
