/*
 * Connects HomeInsuranceCompanyActivity's four view fields to its layout. bind looks up each
 * required id in source through the finder, casts the view to the field's type and assigns it;
 * unbind nulls the same four fields. No click listeners are set here, since the activity attaches
 * its refresh and item listeners after binding.
 */
package com.privenix.hydra.ui.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.privenix.hydra.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeInsuranceCompanyActivity$$ViewBinder<T extends com.privenix.hydra.ui.home.HomeInsuranceCompanyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lvInsurance, "field 'lvInsurance'");
    target.lvInsurance = finder.castView(view, R.id.lvInsurance, "field 'lvInsurance'");
    view = finder.findRequiredView(source, R.id.noDataLinearLayout, "field 'noDataLinearLayout'");
    target.noDataLinearLayout = finder.castView(view, R.id.noDataLinearLayout, "field 'noDataLinearLayout'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.smartRefresh, "field 'smartRefresh'");
    target.smartRefresh = finder.castView(view, R.id.smartRefresh, "field 'smartRefresh'");
  }

  @Override
  public void unbind(T target) {
    target.lvInsurance = null;
    target.noDataLinearLayout = null;
    target.title = null;
    target.smartRefresh = null;
  }
}
