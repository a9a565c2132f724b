/*
 * Binds MineCancelOrderSuccessActivity's eleven view fields to the views with the same ids, and
 * routes clicks on the refund link and the station row to its onClick method. bind fills the
 * fields and attaches the two listeners. unbind clears only the fields and leaves the listeners on
 * their views.
 */
package com.privenix.hydra.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.privenix.hydra.R;

public class MineCancelOrderSuccessActivity$$ViewBinder<T extends  MineCancelOrderSuccessActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * target is final so the click listeners below can call back into it.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target,  Object source) {
    View view;
    // Each field goes through findRequiredView and then castView, so a missing id or a view of
    // another class stops the bind with an error that names the field.
    view = (View) finder.findRequiredView(source,  R.id.contentTextView , "field 'contentTextView'");
    target.contentTextView  = (TextView) finder.castView(view, R.id.contentTextView, "field 'contentTextView'");
    view = (View) finder.findRequiredView(source,  R.id.stationImageView , "field 'stationImageView'");
    target.stationImageView  = (ImageView) finder.castView(view, R.id.stationImageView, "field 'stationImageView'");
    view = (View) finder.findRequiredView(source,  R.id.titleTextView , "field 'titleTextView'");
    target.titleTextView  = (TextView) finder.castView(view, R.id.titleTextView, "field 'titleTextView'");
    view = (View) finder.findRequiredView(source,  R.id.addressTextView , "field 'addressTextView'");
    target.addressTextView  = (TextView) finder.castView(view, R.id.addressTextView, "field 'addressTextView'");
    view = (View) finder.findRequiredView(source,  R.id.averageRateRatingBar , "field 'averageRateRatingBar'");
    target.averageRateRatingBar  = (RatingBar) finder.castView(view, R.id.averageRateRatingBar, "field 'averageRateRatingBar'");
    view = (View) finder.findRequiredView(source,  R.id.averageRateTextView , "field 'averageRateTextView'");
    target.averageRateTextView  = (TextView) finder.castView(view, R.id.averageRateTextView, "field 'averageRateTextView'");
    view = (View) finder.findRequiredView(source,  R.id.orderNumTextView , "field 'orderNumTextView'");
    target.orderNumTextView  = (TextView) finder.castView(view, R.id.orderNumTextView, "field 'orderNumTextView'");
    view = (View) finder.findRequiredView(source,  R.id.carNumTextView , "field 'carNumTextView'");
    target.carNumTextView  = (TextView) finder.castView(view, R.id.carNumTextView, "field 'carNumTextView'");
    view = (View) finder.findRequiredView(source,  R.id.carCheckTimeTextView , "field 'carCheckTimeTextView'");
    target.carCheckTimeTextView  = (TextView) finder.castView(view, R.id.carCheckTimeTextView, "field 'carCheckTimeTextView'");
    view = (View) finder.findRequiredView(source,  R.id.carTelTimeTextView , "field 'carTelTimeTextView'");
    target.carTelTimeTextView  = (TextView) finder.castView(view, R.id.carTelTimeTextView, "field 'carTelTimeTextView'");
    view = (View) finder.findRequiredView(source,  R.id.saleMoneyTextView , "field 'saleMoneyTextView'");
    target.saleMoneyTextView  = (TextView) finder.castView(view, R.id.saleMoneyTextView, "field 'saleMoneyTextView'");
    // Both click targets are looked up only to attach a listener and are not kept in a field; the
    // description names the method onClick in place of a field.
    view = (View) finder.findRequiredView(source,  R.id.seeRefundTextView , "method 'onClick'");
    // DebouncingOnClickListener drops extra clicks that arrive in quick succession, so a double
    // tap does not start the same activity twice. doClick then hands the view to onClick, which
    // switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
    // Uses the same handler as the refund link; onClick tells the two apart by view id.
    view = (View) finder.findRequiredView(source,  R.id.stationLinearLayout , "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
  }

  /**
   * Nulls every field set in bind, in the same order. The two click views have no fields, so
   * nothing of theirs is cleared here.
   */
  @Override public void unbind(T target) {
    target.contentTextView = null;
    target.stationImageView = null;
    target.titleTextView = null;
    target.addressTextView = null;
    target.averageRateRatingBar = null;
    target.averageRateTextView = null;
    target.orderNumTextView = null;
    target.carNumTextView = null;
    target.carCheckTimeTextView = null;
    target.carTelTimeTextView = null;
    target.saleMoneyTextView = null;
  }
}
