/*
 * Butter Knife binder for MineRefundInfoActivity: bind looks up the amount view, the destination
 * view and the record list by id and casts each into its field, failing if the layout lacks one.
 * No click handlers are attached, and unbind clears the three fields.
 */
package com.privenix.hydra.ui.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.privenix.core.widget.MyListView;
import com.privenix.hydra.R;

// Generated code from Butter Knife. Do not modify!
public class MineRefundInfoActivity$$ViewBinder<T extends com.privenix.hydra.ui.mine.MineRefundInfoActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.moneyTextView, "field 'moneyTextView'");
    target.moneyTextView = finder.castView(view, R.id.moneyTextView, "field 'moneyTextView'");
    view = finder.findRequiredView(source, R.id.backTextView, "field 'backTextView'");
    target.backTextView = finder.castView(view, R.id.backTextView, "field 'backTextView'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.moneyTextView = null;
    target.backTextView = null;
    target.listView = null;
  }
}
