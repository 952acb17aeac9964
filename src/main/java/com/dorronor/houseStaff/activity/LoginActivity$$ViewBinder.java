/*
 * Wires LoginActivity's seven view fields to their layout ids and attaches click handling to five
 * of them. bind looks up each required view in source and casts it into the target field; for each
 * clickable view it also stores the view on the InnerUnbinder and sets a debounced listener that
 * forwards to target.onClick. unbind later removes those listeners through the stored views and
 * nulls the fields. A second unbind on the same unbinder throws.
 */
package com.dorronor.houseStaff.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.houseStaff.R;

public class LoginActivity$$ViewBinder<T extends com.dorronor.houseStaff.activity.LoginActivity>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so each clickable view can be stored on it for unbind.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the id is missing from source, and the text names the field in
    // that message.
    view = finder.findRequiredView(source, R.id.ed_PhoneNumber, "field 'mEdPhoneNumber'");
    target.mEdPhoneNumber = finder.castView(view, R.id.ed_PhoneNumber, "field 'mEdPhoneNumber'");
    view = finder.findRequiredView(source, R.id.ed_PassWord, "field 'mEdPassWord'");
    target.mEdPassWord = finder.castView(view, R.id.ed_PassWord, "field 'mEdPassWord'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onClick'");
    target.mTvSubmit = finder.castView(view, R.id.tv_submit, "field 'mTvSubmit'");
    // The view is kept here as well as in the field so that unbind can still reach it after it has
    // nulled the field.
    unbinder.submitView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap runs
    // onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same onClick, which tells the views apart by id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ForgetPassword, "field 'mTvForgetPassword' and method 'onClick'");
    target.mTvForgetPassword = finder.castView(view, R.id.tv_ForgetPassword, "field 'mTvForgetPassword'");
    unbinder.forgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ApplyEnter, "field 'mTvApplyEnter' and method 'onClick'");
    target.mTvApplyEnter = finder.castView(view, R.id.tv_ApplyEnter, "field 'mTvApplyEnter'");
    unbinder.applyEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.p_protocol, "field 'pProtocol' and method 'onClick'");
    target.pProtocol = finder.castView(view, R.id.p_protocol, "field 'pProtocol'");
    unbinder.pProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.p_yinsi, "field 'pYinsi' and method 'onClick'");
    target.pYinsi = finder.castView(view, R.id.p_yinsi, "field 'pYinsi'");
    unbinder.pYinsiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected so a subclass can return its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.dorronor.houseStaff.activity.LoginActivity> implements Unbinder {
    /**
     * Set to null by unbind; a null target marks the bindings as already cleared.
     */
    private T target;

    /**
     * Clickable views, saved in bind so that unbind can remove their listeners.
     */
    View submitView;

    View forgetPasswordView;

    View applyEnterView;

    View pProtocolView;

    View pYinsiView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call fails here instead of touching fields that were already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each stored view's listener is removed before its field is nulled.
     */
    protected void unbind(T target) {
      target.mEdPhoneNumber = null;
      target.mEdPassWord = null;
      submitView.setOnClickListener(null);
      target.mTvSubmit = null;
      forgetPasswordView.setOnClickListener(null);
      target.mTvForgetPassword = null;
      applyEnterView.setOnClickListener(null);
      target.mTvApplyEnter = null;
      pProtocolView.setOnClickListener(null);
      target.pProtocol = null;
      pYinsiView.setOnClickListener(null);
      target.pYinsi = null;
    }
  }
}
