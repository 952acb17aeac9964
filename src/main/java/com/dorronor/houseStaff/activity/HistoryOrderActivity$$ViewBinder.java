/*
 * ButterKnife ViewBinder for HistoryOrderActivity. bind looks up each view by id in source, casts
 * it to its field's type and stores it, and the returned InnerUnbinder clears the same fields on
 * unbind. findRequiredView throws when an id is absent, so each id bound here must exist in the
 * layout that bind receives.
 */
package com.dorronor.houseStaff.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.houseStaff.R;

/**
 * Binds HistoryOrderActivity's eight view fields. The filter icon needs no listener here: the shared
 * toolbar layout sends its taps to OnClieck through android:onClick.
 */
public class HistoryOrderActivity$$ViewBinder<T extends HistoryOrderActivity> implements ViewBinder<T> {
  /**
   * The "field '…'" strings name the target field and only appear in the exception thrown for a
   * missing or wrongly typed view.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.mSpringView = finder.castView(finder.findRequiredView(source, R.id.SpringView, "field 'mSpringView'"), R.id.SpringView, "field 'mSpringView'");
    target.mLsitview = finder.castView(finder.findRequiredView(source, R.id.lsitview, "field 'mLsitview'"), R.id.lsitview, "field 'mLsitview'");
    target.mStatusview = finder.castView(finder.findRequiredView(source, R.id.statusview_es, "field 'mStatusview'"), R.id.statusview_es, "field 'mStatusview'");
    // From tv_title on, the fields are toolbar views. The screen's layout has to include them, or
    // bind throws like it would for the list or the status view.
    target.mTvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'");
    target.mlaoutRight = finder.castView(finder.findRequiredView(source, R.id.mlaoutRight, "field 'mlaoutRight'"), R.id.mlaoutRight, "field 'mlaoutRight'");
    target.MivRinghtImaged = finder.castView(finder.findRequiredView(source, R.id.MivRinghtImaged, "field 'MivRinghtImaged'"), R.id.MivRinghtImaged, "field 'MivRinghtImaged'");
    target.mToolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
    target.mTvRightTitle = finder.castView(finder.findRequiredView(source, R.id.MtvRightTitle, "field 'mTvRightTitle'"), R.id.MtvRightTitle, "field 'mTvRightTitle'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own InnerUnbinder that also clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends HistoryOrderActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      T target = this.target;
      // Unbinding twice throws instead of clearing again. The target is then dropped, so the
      // unbinder no longer holds the activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Must null every field that bind sets. A field added to bind but left out here stays
     * referenced after unbind.
     */
    protected void unbind(T target) {
      target.mSpringView = null;
      target.mLsitview = null;
      target.mStatusview = null;
      target.mTvTitle = null;
      target.mlaoutRight = null;
      target.MivRinghtImaged = null;
      target.mToolbar = null;
      target.mTvRightTitle = null;
    }
  }
}
