/*
 * Same ButterKnife pattern for ProtocolActivity: bind resolves each id with findRequiredView,
 * casts the view into its field, and returns an InnerUnbinder that nulls those fields a single
 * time.
 */
package com.dorronor.houseStaff.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.houseStaff.R;

/**
 * Binds ProtocolActivity's four views. The two buttons reach its onClick through android:onClick
 * in the layout, so no listener is set here.
 */
public class ProtocolActivity$$ViewBinder<T extends com.dorronor.houseStaff.activity.ProtocolActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // One local View is reused for each lookup, and each lookup is split into a find step and a
    // cast step.
    View view;
    view = finder.findRequiredView(source, R.id.p_title, "field 'pTitle'");
    target.pTitle = finder.castView(view, R.id.p_title, "field 'pTitle'");
    view = finder.findRequiredView(source, R.id.p_content, "field 'pContent'");
    target.pContent = finder.castView(view, R.id.p_content, "field 'pContent'");
    view = finder.findRequiredView(source, R.id.b_cancel, "field 'bCancel'");
    target.bCancel = finder.castView(view, R.id.b_cancel, "field 'bCancel'");
    view = finder.findRequiredView(source, R.id.b_confirm, "field 'bConfirm'");
    target.bConfirm = finder.castView(view, R.id.b_confirm, "field 'bConfirm'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.dorronor.houseStaff.activity.ProtocolActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws IllegalStateException. After the first one, target is null, so the
      // unbinder no longer keeps the activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the four fields bind sets. Keep this list in step with bind when views are
     * added.
     */
    protected void unbind(T target) {
      target.pTitle = null;
      target.pContent = null;
      target.bCancel = null;
      target.bConfirm = null;
    }
  }
}
