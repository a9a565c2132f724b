/*
 * Attaches the list, the refresh layout, the no-network view and the no-data view of the order
 * list layout to MineBuyOrderListActivity's @Bind fields. bind fails if any of the four ids is
 * missing, and unbind sets all four fields back to null.
 */
package com.privenix.hydra.ui.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.privenix.hydra.R;

public class MineBuyOrderListActivity$$ViewBinder<T extends MineBuyOrderListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.smartRefresh, "field 'smartRefresh'");
    target.smartRefresh = finder.castView(view, R.id.smartRefresh, "field 'smartRefresh'");
    view = finder.findRequiredView(source, R.id.noNetLinearLayout, "field 'noNetLinearLayout'");
    target.noNetLinearLayout = finder.castView(view, R.id.noNetLinearLayout, "field 'noNetLinearLayout'");
    view = finder.findRequiredView(source, R.id.noDataLinearLayout, "field 'noDataLinearLayout'");
    target.noDataLinearLayout = finder.castView(view, R.id.noDataLinearLayout, "field 'noDataLinearLayout'");
  }

  /**
   * Clears exactly the four fields that bind set, so the pair stays in step with the activity's
   * annotations.
   */
  @Override public void unbind(T target) {
    target.listView = null;
    target.smartRefresh = null;
    target.noNetLinearLayout = null;
    target.noDataLinearLayout = null;
  }
}
