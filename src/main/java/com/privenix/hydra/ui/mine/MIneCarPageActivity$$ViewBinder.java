/*
 * Looks up the activity's three views by id, stores them in its fields and routes clicks on the
 * empty-state layout to onViewClicked. unbind clears the same fields again.
 */
package com.privenix.hydra.ui.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.privenix.hydra.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MIneCarPageActivity$$ViewBinder<T extends MIneCarPageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails immediately if the layout lacks this id, so a missing view shows up
    // at bind time rather than as a later null.
    view = finder.findRequiredView(source, R.id.noDataLinearLayout, "field 'noDataLinearLayout' and method 'onViewClicked'");
    target.noDataLinearLayout = finder.castView(view, R.id.noDataLinearLayout, "field 'noDataLinearLayout'");
    // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap starts one reload,
    // not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.lvInsurance, "field 'lvInsurance'");
    target.lvInsurance = finder.castView(view, R.id.lvInsurance, "field 'lvInsurance'");
    view = finder.findRequiredView(source, R.id.smartRefresh, "field 'smartRefresh'");
    target.smartRefresh = finder.castView(view, R.id.smartRefresh, "field 'smartRefresh'");
  }

  /**
   * Nulls exactly the three fields bind set, so the activity no longer holds references to the
   * views.
   */
  @Override public void unbind(T target) {
    target.noDataLinearLayout = null;
    target.lvInsurance = null;
    target.smartRefresh = null;
  }
}
