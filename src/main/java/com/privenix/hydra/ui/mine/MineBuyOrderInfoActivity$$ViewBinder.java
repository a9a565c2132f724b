/*
 * Attaches the views of the order detail layout to MineBuyOrderInfoActivity's @Bind fields and
 * detaches them again. bind looks up each id in the source, casts the view to the field's type and
 * assigns it; unbind sets every one of those fields back to null. The two methods must cover the
 * same sixteen fields, and the activity's callback only works on fields that bind has filled.
 */
package com.privenix.hydra.ui.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.privenix.hydra.R;

public class MineBuyOrderInfoActivity$$ViewBinder<T extends MineBuyOrderInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * finder decides how source is searched, so the same code serves an activity or a view root.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; it only holds the found view between the lookup and
    // the cast.
    View view;
    // findRequiredView fails when the id is missing from the layout, and the quoted field name
    // goes into that failure message. A layout change that drops an id therefore shows up at bind
    // time rather than later in the callback.
    view = finder.findRequiredView(source, R.id.stationImageView, "field 'stationImageView'");
    // castView checks the found view against the field's declared type, here ImageView, so a
    // layout that puts another widget under this id also fails at this point.
    target.stationImageView = finder.castView(view, R.id.stationImageView, "field 'stationImageView'");
    view = finder.findRequiredView(source, R.id.titleTextView, "field 'titleTextView'");
    target.titleTextView = finder.castView(view, R.id.titleTextView, "field 'titleTextView'");
    view = finder.findRequiredView(source, R.id.averageRateRatingBar, "field 'averageRateRatingBar'");
    target.averageRateRatingBar = finder.castView(view, R.id.averageRateRatingBar, "field 'averageRateRatingBar'");
    view = finder.findRequiredView(source, R.id.addressTextView, "field 'addressTextView'");
    target.addressTextView = finder.castView(view, R.id.addressTextView, "field 'addressTextView'");
    view = finder.findRequiredView(source, R.id.orderNumTextView, "field 'orderNumTextView'");
    target.orderNumTextView = finder.castView(view, R.id.orderNumTextView, "field 'orderNumTextView'");
    view = finder.findRequiredView(source, R.id.payTimeTextView, "field 'payTimeTextView'");
    target.payTimeTextView = finder.castView(view, R.id.payTimeTextView, "field 'payTimeTextView'");
    view = finder.findRequiredView(source, R.id.carNumTextView, "field 'carNumTextView'");
    target.carNumTextView = finder.castView(view, R.id.carNumTextView, "field 'carNumTextView'");
    view = finder.findRequiredView(source, R.id.carNameTimeTextView, "field 'carNameTimeTextView'");
    target.carNameTimeTextView = finder.castView(view, R.id.carNameTimeTextView, "field 'carNameTimeTextView'");
    view = finder.findRequiredView(source, R.id.carTelTimeTextView, "field 'carTelTimeTextView'");
    target.carTelTimeTextView = finder.castView(view, R.id.carTelTimeTextView, "field 'carTelTimeTextView'");
    view = finder.findRequiredView(source, R.id.moneyTextView, "field 'moneyTextView'");
    target.moneyTextView = finder.castView(view, R.id.moneyTextView, "field 'moneyTextView'");
    view = finder.findRequiredView(source, R.id.carSaleTextView, "field 'carSaleTextView'");
    target.carSaleTextView = finder.castView(view, R.id.carSaleTextView, "field 'carSaleTextView'");
    view = finder.findRequiredView(source, R.id.realMoneyTextView, "field 'realMoneyTextView'");
    target.realMoneyTextView = finder.castView(view, R.id.realMoneyTextView, "field 'realMoneyTextView'");
    view = finder.findRequiredView(source, R.id.payTypeTextView, "field 'payTypeTextView'");
    target.payTypeTextView = finder.castView(view, R.id.payTypeTextView, "field 'payTypeTextView'");
    view = finder.findRequiredView(source, R.id.averageRateTextView, "field 'averageRateTextView'");
    target.averageRateTextView = finder.castView(view, R.id.averageRateTextView, "field 'averageRateTextView'");
    // This layout is the tap target that the activity wires to HomeStationInfoActivity after the
    // order loads.
    view = finder.findRequiredView(source, R.id.alreadyCheckStationLinearLayout, "field 'alreadyCheckStationLinearLayout'");
    target.alreadyCheckStationLinearLayout = finder.castView(view, R.id.alreadyCheckStationLinearLayout, "field 'alreadyCheckStationLinearLayout'");
    view = finder.findRequiredView(source, R.id.carSaleLinearLayout, "field 'carSaleLinearLayout'");
    target.carSaleLinearLayout = finder.castView(view, R.id.carSaleLinearLayout, "field 'carSaleLinearLayout'");
  }

  /**
   * Nulling the fields drops the activity's references to its views; code that runs after this and
   * touches a field gets null.
   */
  @Override public void unbind(T target) {
    target.stationImageView = null;
    target.titleTextView = null;
    target.averageRateRatingBar = null;
    target.addressTextView = null;
    target.orderNumTextView = null;
    target.payTimeTextView = null;
    target.carNumTextView = null;
    target.carNameTimeTextView = null;
    target.carTelTimeTextView = null;
    target.moneyTextView = null;
    target.carSaleTextView = null;
    target.realMoneyTextView = null;
    target.payTypeTextView = null;
    target.averageRateTextView = null;
    target.alreadyCheckStationLinearLayout = null;
    target.carSaleLinearLayout = null;
  }
}
