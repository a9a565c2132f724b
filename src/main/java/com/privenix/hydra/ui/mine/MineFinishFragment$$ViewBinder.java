/*
 * Binds four views from a ButterKnife source into MineFinishFragment's fields by resource id, and
 * clears those fields again on unbind. Each lookup is required, so a layout that lacks one of
 * these ids fails here, and the error names the quoted field.
 */
package com.privenix.hydra.ui.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.privenix.hydra.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineFinishFragment$$ViewBinder<T extends com.privenix.hydra.ui.mine.MineFinishFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is found first and then cast to the field's type. The description string only
    // appears in the error raised when the id is missing or the type does not match.
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.smartRefresh, "field 'smartRefresh'");
    target.smartRefresh = finder.castView(view, R.id.smartRefresh, "field 'smartRefresh'");
    view = finder.findRequiredView(source, R.id.noNetLinearLayout, "field 'noNetLinearLayout'");
    target.noNetLinearLayout = finder.castView(view, R.id.noNetLinearLayout, "field 'noNetLinearLayout'");
    view = finder.findRequiredView(source, R.id.noDataLinearLayout, "field 'noDataLinearLayout'");
    target.noDataLinearLayout = finder.castView(view, R.id.noDataLinearLayout, "field 'noDataLinearLayout'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the fragment's references to the views, so any use of them before
    // another bind meets null.
    target.listView = null;
    target.smartRefresh = null;
    target.noNetLinearLayout = null;
    target.noDataLinearLayout = null;
  }
}
