/*
 * Looks up the phone-update screen's eight views by resource id in the given source and stores
 * each in the matching field of the UpdatePhoneActivity. The verification view and the submit text
 * also get a debounced listener that passes the clicked view to onViewClicked. The returned
 * unbinder keeps those two views so that it can detach their listeners and clear all fields. A
 * second unbind on the same unbinder throws.
 */
package com.dorronor.houseStaff.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.houseStaff.R;
import com.dorronor.houseStaff.widget.ClearEditText;

public class UpdatePhoneActivity$$ViewBinder<T extends com.dorronor.houseStaff.activity.UpdatePhoneActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so that the two clickable views can be recorded on it as they
    // are bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.mTvUserPhone, "field 'mTvUserPhone'");
    target.mTvUserPhone = finder.castView(view, R.id.mTvUserPhone, "field 'mTvUserPhone'");
    view = finder.findRequiredView(source, R.id.ed_PhoneNumber, "field 'mEdPhoneNumber'");
    target.mEdPhoneNumber = finder.castView(view, R.id.ed_PhoneNumber, "field 'mEdPhoneNumber'");
    // The field name EdVerificationCode has no m prefix, unlike the other fields, and is used as
    // it stands.
    view = finder.findRequiredView(source, R.id.EdVerificationCode, "field 'EdVerificationCode'");
    target.EdVerificationCode = finder.castView(view, R.id.EdVerificationCode, "field 'EdVerificationCode'");
    // Id verification is bound into the field mTverification; the id and field names differ.
    view = finder.findRequiredView(source, R.id.verification, "field 'mTverification' and method 'onViewClicked'");
    target.mTverification = finder.castView(view, R.id.verification, "field 'mTverification'");
    // Kept so that unbind can remove this listener after mTverification is cleared.
    unbinder.verificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onViewClicked'");
    target.mTvSubmit = finder.castView(view, R.id.tv_submit, "field 'mTvSubmit'");
    unbinder.submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound last and has no listener; castView gives it the field's declared type.
    view = finder.findRequiredView(source, R.id.mContentView, "field 'mContentView'");
    target.mContentView = finder.castView(view, R.id.mContentView, "field 'mContentView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.dorronor.houseStaff.activity.UpdatePhoneActivity> implements Unbinder {
    private T target;

    View verificationView;

    View submitView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Throws on a second call because the first call nulled the target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTvTitle = null;
      target.mToolbar = null;
      target.mTvUserPhone = null;
      target.mEdPhoneNumber = null;
      target.EdVerificationCode = null;
      // The listeners are removed through the stored views, not through the target's fields.
      verificationView.setOnClickListener(null);
      target.mTverification = null;
      submitView.setOnClickListener(null);
      target.mTvSubmit = null;
      target.mContentView = null;
    }
  }
}
