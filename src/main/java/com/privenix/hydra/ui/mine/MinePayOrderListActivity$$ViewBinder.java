/*
 * Wires MinePayOrderListActivity's layout. Five indicator line views are stored in fields, and
 * five tab text views get click listeners that all forward to the activity's single onClick, which
 * tells them apart by view id. Every lookup uses findRequiredView, so a layout missing any of
 * these ten ids fails during bind.
 */
package com.privenix.hydra.ui.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.privenix.hydra.R;

public class MinePayOrderListActivity$$ViewBinder<T extends MinePayOrderListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lineAllView, "field 'lineAllView'");
    target.lineAllView = view;
    view = finder.findRequiredView(source, R.id.lineWaitPayView, "field 'lineWaitPayView'");
    target.lineWaitPayView = view;
    view = finder.findRequiredView(source, R.id.lineWaitCheckView, "field 'lineWaitCheckView'");
    target.lineWaitCheckView = view;
    view = finder.findRequiredView(source, R.id.lineFinishView, "field 'lineFinishView'");
    target.lineFinishView = view;
    view = finder.findRequiredView(source, R.id.lineCancelView, "field 'lineCancelView'");
    target.lineCancelView = view;
    // Tab views are not kept in fields; only the listener keeps a reference to target.
    // DebouncingOnClickListener shares one enabled flag across its instances and re-enables it on
    // the next frame, so a second tap on any tab within the same frame is dropped.
    view = finder.findRequiredView(source, R.id.allTextView, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.waitPayTextView, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.waitCheckTextView, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.finishTextView, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cancelTextView, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the five line fields are cleared. The click listeners set on the tab views stay on
    // them.
    target.lineAllView = null;
    target.lineWaitPayView = null;
    target.lineWaitCheckView = null;
    target.lineFinishView = null;
    target.lineCancelView = null;
  }
}
