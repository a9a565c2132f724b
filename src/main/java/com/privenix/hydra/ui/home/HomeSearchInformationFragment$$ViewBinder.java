/*
 * Connects the search-results fragment to its layout: bind looks up each of four views by resource
 * id in the given source, casts it to the field's type and stores it on the target, and unbind
 * clears the same four fields.
 */
package com.privenix.hydra.ui.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.privenix.hydra.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeSearchInformationFragment$$ViewBinder<T extends HomeSearchInformationFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field if the id is absent, so the
    // inflated layout must contain every one of these ids.
    view = finder.findRequiredView(source, R.id.mineOrderListView, "field 'mineOrderListView'");
    target.mineOrderListView = finder.castView(view, R.id.mineOrderListView, "field 'mineOrderListView'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.noDataLinearLayout, "field 'noDataLinearLayout'");
    target.noDataLinearLayout = finder.castView(view, R.id.noDataLinearLayout, "field 'noDataLinearLayout'");
    view = finder.findRequiredView(source, R.id.smartRefresh, "field 'smartRefresh'");
    target.smartRefresh = finder.castView(view, R.id.smartRefresh, "field 'smartRefresh'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the references lets the fragment let go of its views once ButterKnife.unbind runs
    // in onDestroyView.
    target.mineOrderListView = null;
    target.title = null;
    target.noDataLinearLayout = null;
    target.smartRefresh = null;
  }
}
