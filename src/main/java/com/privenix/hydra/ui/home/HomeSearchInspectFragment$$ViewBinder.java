/*
 * Wires the station search fragment's four bound fields to views in its layout: bind finds each
 * one by resource id in source, casts it to the field type and assigns it on target, while unbind
 * sets the same fields back to null.
 */
package com.privenix.hydra.ui.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.privenix.hydra.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeSearchInspectFragment$$ViewBinder<T extends HomeSearchInspectFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If any id is missing from the inflated layout, findRequiredView raises an error naming the
    // quoted field instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.smartRefresh, "field 'smartRefresh'");
    target.smartRefresh = finder.castView(view, R.id.smartRefresh, "field 'smartRefresh'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.positioningLinearLayout, "field 'positioningLinearLayout'");
    target.positioningLinearLayout = finder.castView(view, R.id.positioningLinearLayout, "field 'positioningLinearLayout'");
    view = finder.findRequiredView(source, R.id.noDataLinearLayout, "field 'noDataLinearLayout'");
    target.noDataLinearLayout = finder.castView(view, R.id.noDataLinearLayout, "field 'noDataLinearLayout'");
  }

  @Override
  public void unbind(T target) {
    // Called through ButterKnife.unbind from the fragment's onDestroyView, so the fragment keeps
    // no view references afterwards.
    target.smartRefresh = null;
    target.listView = null;
    target.positioningLinearLayout = null;
    target.noDataLinearLayout = null;
  }
}
