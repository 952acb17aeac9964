/*
 * Connects a MineFragment to its inflated layout. bind looks up each required view by id in the
 * source, casts it to the field's type and stores it on the fragment. For ten tappable views it
 * also installs a debouncing click listener that forwards to onViewClicked. The returned
 * InnerUnbinder keeps those ten views, so that one later unbind call can detach the listeners and
 * null every bound field of the fragment.
 */
package com.dorronor.houseStaff.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.houseStaff.R;
import com.dorronor.houseStaff.widget.RatingBar;
import com.liaoinstan.springview.widget.SpringView;

/**
 * The type parameter lets the same binding code serve MineFragment and any subclass.
 * findRequiredView and castView fail at bind time, not later, when an id is absent from the layout
 * or the view has another type, so a layout change shows up on the first bind.
 */
public class MineFragment$$ViewBinder<T extends MineFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is made first so that each clickable view can be recorded on it as soon as it
    // is found. createUnbinder is the hook a subclass can override to supply its own
    // InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Reused for every view that also gets a listener, because that view is needed three times: it
    // is cast into the field, kept on the unbinder and given the listener.
    View view;
    view = finder.findRequiredView(source, R.id.mTvSetting, "field 'mTvSetting' and method 'onViewClicked'");
    target.mTvSetting = finder.castView(view, R.id.mTvSetting, "field 'mTvSetting'");
    unbinder.mTvSettingView = view;
    // DebouncingOnClickListener drops a second tap that arrives before the main thread has run the
    // reset posted by the first, so a quick double tap opens only one screen. Every listener here
    // calls the same onViewClicked, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are looked up and cast in one expression. They get no listener and are
    // not kept on the unbinder, because unbind only has to null their fields.
    target.mIvUserHead = finder.castView(finder.findRequiredView(source, R.id.mIvUserHead, "field 'mIvUserHead'"), R.id.mIvUserHead, "field 'mIvUserHead'");
    target.mTvUserName = finder.castView(finder.findRequiredView(source, R.id.mTvUserName, "field 'mTvUserName'"), R.id.mTvUserName, "field 'mTvUserName'");
    target.mIvcertification = finder.castView(finder.findRequiredView(source, R.id.mIvcertification, "field 'mIvcertification'"), R.id.mIvcertification, "field 'mIvcertification'");
    target.mRb = finder.castView(finder.findRequiredView(source, R.id.mRb, "field 'mRb'"), R.id.mRb, "field 'mRb'");
    target.mTvStaffType = finder.castView(finder.findRequiredView(source, R.id.mTvStaffType, "field 'mTvStaffType'"), R.id.mTvStaffType, "field 'mTvStaffType'");
    target.mTvAddres = finder.castView(finder.findRequiredView(source, R.id.mTvAddres, "field 'mTvAddres'"), R.id.mTvAddres, "field 'mTvAddres'");
    target.mTvStaffCount = finder.castView(finder.findRequiredView(source, R.id.mTvStaffCount, "field 'mTvStaffCount'"), R.id.mTvStaffCount, "field 'mTvStaffCount'");
    target.mTvGoodEvaluateCount = finder.castView(finder.findRequiredView(source, R.id.mTvGoodEvaluateCount, "field 'mTvGoodEvaluateCount'"), R.id.mTvGoodEvaluateCount, "field 'mTvGoodEvaluateCount'");
    target.mTvComplaintCount = finder.castView(finder.findRequiredView(source, R.id.mTvComplaintCount, "field 'mTvComplaintCount'"), R.id.mTvComplaintCount, "field 'mTvComplaintCount'");
    view = finder.findRequiredView(source, R.id.remind, "field 'remind' and method 'onViewClicked'");
    target.remind = finder.castView(view, R.id.remind, "field 'remind'");
    unbinder.remindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mLayoutAccount, "field 'mLayoutAccount' and method 'onViewClicked'");
    target.mLayoutAccount = finder.castView(view, R.id.mLayoutAccount, "field 'mLayoutAccount'");
    unbinder.accountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mLayoutStatistics, "field 'mLayoutStatistics' and method 'onViewClicked'");
    target.mLayoutStatistics = finder.castView(view, R.id.mLayoutStatistics, "field 'mLayoutStatistics'");
    unbinder.statisticsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mLayoutEvaluateManagement, "field 'mLayoutEvaluateManagement' and method 'onViewClicked'");
    target.mLayoutEvaluateManagement = finder.castView(view, R.id.mLayoutEvaluateManagement, "field 'mLayoutEvaluateManagement'");
    unbinder.evaluateManagementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mlayoutOpinion, "field 'mlayoutOpinion' and method 'onViewClicked'");
    target.mlayoutOpinion = finder.castView(view, R.id.mlayoutOpinion, "field 'mlayoutOpinion'");
    unbinder.opinionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mLayoutStaff, "field 'mLayoutStaff' and method 'onViewClicked'");
    target.mLayoutStaff = finder.castView(view, R.id.mLayoutStaff, "field 'mLayoutStaff'");
    unbinder.staffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Field and id names differ here: mSpringView is filled from R.id.SpringView, mTvcompany_title
    // from R.id.company_title, and mProtocol and mYinsi from R.id.m_protocol and R.id.m_yinsi.
    // Renaming an id means changing the matching lookup.
    target.mSpringView = finder.castView(finder.findRequiredView(source, R.id.SpringView, "field 'mSpringView'"), R.id.SpringView, "field 'mSpringView'");
    target.mTvStaffPhone = finder.castView(finder.findRequiredView(source, R.id.mTvStaffPhone, "field 'mTvStaffPhone'"), R.id.mTvStaffPhone, "field 'mTvStaffPhone'");
    view = finder.findRequiredView(source, R.id.mlayoutPerson, "field 'mlayoutPerson' and method 'onViewClicked'");
    target.mlayoutPerson = finder.castView(view, R.id.mlayoutPerson, "field 'mlayoutPerson'");
    unbinder.personView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvcompany_title = finder.castView(finder.findRequiredView(source, R.id.company_title, "field 'mTvcompany_title'"), R.id.company_title, "field 'mTvcompany_title'");
    view = finder.findRequiredView(source, R.id.m_protocol, "field 'mProtocol' and method 'onViewClicked'");
    target.mProtocol = finder.castView(view, R.id.m_protocol, "field 'mProtocol'");
    unbinder.protocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_yinsi, "field 'mYinsi' and method 'onViewClicked'");
    target.mYinsi = finder.castView(view, R.id.m_yinsi, "field 'mYinsi'");
    unbinder.yinsiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The caller keeps this value and uses it to release the bindings later.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the fragment and the ten views that received click listeners. The display-only views are
   * reached through the fragment's fields instead.
   */
  protected static class InnerUnbinder<T extends MineFragment> implements Unbinder {
    private T target;
    View mTvSettingView;
    View remindView;
    View accountView;
    View statisticsView;
    View evaluateManagementView;
    View opinionView;
    View staffView;
    View personView;
    View protocolView;
    View yinsiView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks bindings that were already released, so a second unbind fails fast
      // with IllegalStateException instead of touching the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The target is cleared only after this hook runs, because unbind(T) needs it to null the
      // fields.
      unbind(target);
      target = null;
    }

    /**
     * Each listener is removed from the view kept at bind time, then the matching field is nulled.
     * After this call neither the views nor the listeners, whose closures capture the fragment,
     * keep it reachable.
     */
    protected void unbind(T target) {
      mTvSettingView.setOnClickListener(null);
      target.mTvSetting = null;
      target.mIvUserHead = null;
      target.mTvUserName = null;
      target.mIvcertification = null;
      target.mRb = null;
      target.mTvStaffType = null;
      target.mTvAddres = null;
      target.mTvStaffCount = null;
      target.mTvGoodEvaluateCount = null;
      target.mTvComplaintCount = null;
      remindView.setOnClickListener(null);
      target.remind = null;
      accountView.setOnClickListener(null);
      target.mLayoutAccount = null;
      statisticsView.setOnClickListener(null);
      target.mLayoutStatistics = null;
      evaluateManagementView.setOnClickListener(null);
      target.mLayoutEvaluateManagement = null;
      opinionView.setOnClickListener(null);
      target.mlayoutOpinion = null;
      staffView.setOnClickListener(null);
      target.mLayoutStaff = null;
      target.mSpringView = null;
      target.mTvStaffPhone = null;
      personView.setOnClickListener(null);
      target.mlayoutPerson = null;
      target.mTvcompany_title = null;
      protocolView.setOnClickListener(null);
      target.mProtocol = null;
      yinsiView.setOnClickListener(null);
      target.mYinsi = null;
    }
  }
}
