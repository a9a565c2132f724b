/*
 * Connects MineCancelFragment's four view fields to the views with matching ids in its layout when
 * ButterKnife binds it, and clears them again on unbind.
 */
package com.privenix.hydra.ui.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.privenix.hydra.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineCancelFragment$$ViewBinder<T extends  com.privenix.hydra.ui.mine.MineCancelFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target,  Object source) {
    View view;
    // findRequiredView fails the bind if the id is missing, and castView checks the view's class.
    // Renaming an id or changing a view's class in the layout must therefore be matched in the
    // fragment's fields.
    view = (View) finder.findRequiredView(source,  R.id.listView , "field 'listView'");
    target.listView  = (ListView) finder.castView(view, R.id.listView, "field 'listView'");
    view = (View) finder.findRequiredView(source,  R.id.smartRefresh , "field 'smartRefresh'");
    target.smartRefresh  = (SmartRefreshLayout) finder.castView(view, R.id.smartRefresh, "field 'smartRefresh'");
    view = (View) finder.findRequiredView(source,  R.id.noNetLinearLayout , "field 'noNetLinearLayout'");
    target.noNetLinearLayout  = (LinearLayout) finder.castView(view, R.id.noNetLinearLayout, "field 'noNetLinearLayout'");
    view = (View) finder.findRequiredView(source,  R.id.noDataLinearLayout , "field 'noDataLinearLayout'");
    target.noDataLinearLayout  = (LinearLayout) finder.castView(view, R.id.noDataLinearLayout, "field 'noDataLinearLayout'");
  }

  @Override public void unbind(T target) {
    // Dropping the references lets the view tree be released while the fragment object lives on;
    // after unbind these fields read as null.
    target.listView = null;
    target.smartRefresh = null;
    target.noNetLinearLayout = null;
    target.noDataLinearLayout = null;
  }
}
