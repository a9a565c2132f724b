/*
 * Connects HomeStationBuyOrderPaySuccessActivity to its layout: the order number field, and both
 * buttons routed to target.onClick. unbind clears the field.
 */
package com.privenix.hydra.ui.home;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.privenix.hydra.R;

/**
 * ButterKnife finds this binder through the activity's class name plus $$ViewBinder, and the
 * generic bound lets the same binder serve subclasses of the activity.
 */
public class HomeStationBuyOrderPaySuccessActivity$$ViewBinder<T extends HomeStationBuyOrderPaySuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error quoting "field 'tvOrderNo'" if the layout has no such
    // id, so a renamed id shows up at bind time rather than as a later null; castView then checks
    // that the view is a TextView.
    view = finder.findRequiredView(source, R.id.tvOrderNo, "field 'tvOrderNo'");
    target.tvOrderNo = finder.castView(view, R.id.tvOrderNo, "field 'tvOrderNo'");
    view = finder.findRequiredView(source, R.id.llGoToOrderInfo, "method 'onClick'");
    // The debouncing listener drops a second tap that arrives before the next frame, so a fast
    // double tap cannot start the next screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // This row shares the same handler; onClick tells the two rows apart by view id.
    view = finder.findRequiredView(source, R.id.llGoToHome, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvOrderNo = null;
  }
}
