/*
 * Binds the fragment's three views by id: the refresh layout, the news list and the empty-state
 * layout. unbind sets them back to null.
 */
package com.privenix.hydra.ui.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.privenix.hydra.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeLocalFragment$$ViewBinder<T extends com.privenix.hydra.ui.home.HomeLocalFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field in the error that ButterKnife raises when the view is
    // missing or has the wrong type.
    view = finder.findRequiredView(source, R.id.smartRefresh, "field 'smartRefresh'");
    target.smartRefresh = (SmartRefreshLayout) finder.castView(view, R.id.smartRefresh, "field 'smartRefresh'");
    view = finder.findRequiredView(source, R.id.mineOrderListView, "field 'listView'");
    target.listView = (ListView) finder.castView(view, R.id.mineOrderListView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.noDataLinearLayout, "field 'noDataLinearLayout'");
    target.noDataLinearLayout = (LinearLayout) finder.castView(view, R.id.noDataLinearLayout, "field 'noDataLinearLayout'");
  }

  @Override
  public void unbind(T target) {
    target.smartRefresh = null;
    target.listView = null;
    target.noDataLinearLayout = null;
  }
}
