/*
 * Butter Knife binding for SelectCityActivity. bind looks up each view by id in source through the
 * Finder, casts it to its field's type and stores it on the target, then returns an Unbinder that
 * holds that target. The Unbinder's unbind nulls the same five fields and may run only once.
 */
package com.dorronor.houseStaff.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.houseStaff.R;

/**
 * Binds SelectCityActivity's five views. The activity sets every listener itself, so none is set
 * here.
 */
public class SelectCityActivity$$ViewBinder<T extends com.dorronor.houseStaff.activity.SelectCityActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // createUnbinder is protected so a subclass binder can return an InnerUnbinder subclass that
    // clears more fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted description goes into the error message that Butter Knife raises when the id is
    // absent or the view has the wrong type, so a missing view fails the whole bind.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_word, "field 'tvWord'");
    target.tvWord = finder.castView(view, R.id.tv_word, "field 'tvWord'");
    view = finder.findRequiredView(source, R.id.iv_words, "field 'ivWords'");
    target.ivWords = finder.castView(view, R.id.iv_words, "field 'ivWords'");
    view = finder.findRequiredView(source, R.id.item_listview, "field 'itemListView'");
    target.itemListView = finder.castView(view, R.id.item_listview, "field 'itemListView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.dorronor.houseStaff.activity.SelectCityActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the first unbind, so a second call lands here and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference frees the activity and marks this unbinder as used.
      target = null;
    }

    /**
     * This is an overridable hook that clears the fields in the same order bind set them.
     */
    protected void unbind(T target) {
      target.tvTitle = null;
      target.toolbar = null;
      target.tvWord = null;
      target.ivWords = null;
      target.itemListView = null;
    }
  }
}
