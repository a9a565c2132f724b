/*
 * Binds the four views of MineOrderAllFragment's layout to its fields by resource id and clears
 * them again on unbind. findRequiredView throws if an id is absent from the inflated view tree.
 * castView converts the found view to the field's declared type, so a view of the wrong class
 * fails here rather than later.
 */
package com.privenix.hydra.ui.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.privenix.hydra.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineOrderAllFragment$$ViewBinder<T extends MineOrderAllFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.smartRefresh, "field 'smartRefresh'");
    target.smartRefresh = finder.castView(view, R.id.smartRefresh, "field 'smartRefresh'");
    view = finder.findRequiredView(source, R.id.noDataLinearLayout, "field 'noDataLinearLayout'");
    target.noDataLinearLayout = finder.castView(view, R.id.noDataLinearLayout, "field 'noDataLinearLayout'");
    view = finder.findRequiredView(source, R.id.noNetLinearLayout, "field 'noNetLinearLayout'");
    target.noNetLinearLayout = finder.castView(view, R.id.noNetLinearLayout, "field 'noNetLinearLayout'");
  }

  @Override
  public void unbind(T target) {
    // Nulls the same four fields that bind set, so the fragment stops referencing its old view
    // tree.
    target.listView = null;
    target.smartRefresh = null;
    target.noDataLinearLayout = null;
    target.noNetLinearLayout = null;
  }
}
