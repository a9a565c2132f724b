/*
 * Fills the three view fields of HomeWholeFragment from its inflated layout and clears them on
 * unbind. Each id is looked up as required, so a layout lacking one fails at bind time with an
 * error naming the field; castView then converts the view to the field's declared type.
 */
package com.privenix.hydra.ui.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.privenix.hydra.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeWholeFragment$$ViewBinder<T extends HomeWholeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.smartRefresh, "field 'smartRefresh'");
    target.smartRefresh = finder.castView(view, R.id.smartRefresh, "field 'smartRefresh'");
    // The field named listView is wired to the mineOrderListView id; the quoted text only labels
    // error messages.
    view = finder.findRequiredView(source, R.id.mineOrderListView, "field 'listView'");
    target.listView = finder.castView(view, R.id.mineOrderListView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.noDataLinearLayout, "field 'noDataLinearLayout'");
    target.noDataLinearLayout = finder.castView(view, R.id.noDataLinearLayout, "field 'noDataLinearLayout'");
  }

  /**
   * Nulling the fields means the fragment no longer holds views from a destroyed layout.
   */
  @Override public void unbind(T target) {
    target.smartRefresh = null;
    target.listView = null;
    target.noDataLinearLayout = null;
  }
}
