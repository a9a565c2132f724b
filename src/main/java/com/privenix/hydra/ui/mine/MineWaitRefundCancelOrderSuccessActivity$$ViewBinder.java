/*
 * Binds MineWaitRefundCancelOrderSuccessActivity's view fields to the views with the same ids, and
 * routes clicks on the refund link and the station row to its onClick method. unbind clears only
 * the fields.
 */
package com.privenix.hydra.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.privenix.hydra.R;

/**
 * ButterKnife finds this binder through the activity's class name plus $$ViewBinder. Every lookup
 * is required, so an id missing from the bound layout makes bind fail with the quoted description.
 */
public class MineWaitRefundCancelOrderSuccessActivity$$ViewBinder<T extends MineWaitRefundCancelOrderSuccessActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The finder resolves each id against source. The single local view is reused for every lookup,
   * and each result is cast or given a listener before the next lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The ten field bindings follow the activity's field order. Each castView checks the view
    // against the field's type, for example a RatingBar for averageRateRatingBar.
    view = finder.findRequiredView(source, R.id.stationImageView, "field 'stationImageView'");
    target.stationImageView = finder.castView(view, R.id.stationImageView, "field 'stationImageView'");
    view = finder.findRequiredView(source, R.id.titleTextView, "field 'titleTextView'");
    target.titleTextView = finder.castView(view, R.id.titleTextView, "field 'titleTextView'");
    view = finder.findRequiredView(source, R.id.addressTextView, "field 'addressTextView'");
    target.addressTextView = finder.castView(view, R.id.addressTextView, "field 'addressTextView'");
    view = finder.findRequiredView(source, R.id.averageRateRatingBar, "field 'averageRateRatingBar'");
    target.averageRateRatingBar = finder.castView(view, R.id.averageRateRatingBar, "field 'averageRateRatingBar'");
    view = finder.findRequiredView(source, R.id.averageRateTextView, "field 'averageRateTextView'");
    target.averageRateTextView = finder.castView(view, R.id.averageRateTextView, "field 'averageRateTextView'");
    view = finder.findRequiredView(source, R.id.orderNumTextView, "field 'orderNumTextView'");
    target.orderNumTextView = finder.castView(view, R.id.orderNumTextView, "field 'orderNumTextView'");
    view = finder.findRequiredView(source, R.id.carNumTextView, "field 'carNumTextView'");
    target.carNumTextView = finder.castView(view, R.id.carNumTextView, "field 'carNumTextView'");
    view = finder.findRequiredView(source, R.id.carCheckTimeTextView, "field 'carCheckTimeTextView'");
    target.carCheckTimeTextView = finder.castView(view, R.id.carCheckTimeTextView, "field 'carCheckTimeTextView'");
    view = finder.findRequiredView(source, R.id.carTelTimeTextView, "field 'carTelTimeTextView'");
    target.carTelTimeTextView = finder.castView(view, R.id.carTelTimeTextView, "field 'carTelTimeTextView'");
    view = finder.findRequiredView(source, R.id.refundMoneyTextView, "field 'refundMoneyTextView'");
    target.refundMoneyTextView = finder.castView(view, R.id.refundMoneyTextView, "field 'refundMoneyTextView'");
    // seeRefundTextView and stationLinearLayout have no fields; they are looked up only so click
    // listeners can be attached.
    view = finder.findRequiredView(source, R.id.seeRefundTextView, "method 'onClick'");
    // The listener is debounced, so a fast double tap opens the refund progress screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Taps on the station row are forwarded even before the order has loaded; the activity's
    // onClick ignores them until orderInfoBean is set.
    view = finder.findRequiredView(source, R.id.stationLinearLayout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.stationImageView = null;
    target.titleTextView = null;
    target.addressTextView = null;
    target.averageRateRatingBar = null;
    target.averageRateTextView = null;
    target.orderNumTextView = null;
    target.carNumTextView = null;
    target.carCheckTimeTextView = null;
    target.carTelTimeTextView = null;
    target.refundMoneyTextView = null;
  }
}
