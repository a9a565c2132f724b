/*
 * Connects every @Bind field of MineOrderInfoActivity to its view, and later disconnects it,
 * through ButterKnife's ViewBinder interface. bind looks up each id in source with the Finder, in
 * the order the fields are declared, and writes the result into the target. unbind sets the same
 * fields back to null. Every lookup is required, so the layout being searched must contain all
 * these ids, with view types that match the fields. Fields declared as View take the found view as
 * it is, and typed fields go through castView first.
 */
package com.privenix.hydra.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.privenix.hydra.R;

/**
 * The type parameter lets one binder fill MineOrderInfoActivity or any subclass, since it touches
 * only fields declared there. Those fields have no access modifier, so this class in the same
 * package can write them directly.
 */
public class MineOrderInfoActivity$$ViewBinder<T extends MineOrderInfoActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * source is whatever the Finder searches. The third argument of each call names the field, and
     * ButterKnife uses it as the description in its error when a view is missing or has the wrong
     * type.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // One local variable is reused for every lookup. It holds the untyped result until the
        // result is cast or assigned to the target.
        View view;
        // findRequiredView throws right away, naming the field, when the id is absent. A missing
        // view therefore shows up during binding, not at the first setText or setVisibility.
        view = (View) finder.findRequiredView(source, R.id.stationLinearLayout, "field 'stationLinearLayout'");
        // castView turns the found View into the field's type. If the layout has a different
        // widget type under this id, binding fails with the field named.
        target.stationLinearLayout = (LinearLayout) finder.castView(view, R.id.stationLinearLayout, "field 'stationLinearLayout'");
        view = (View) finder.findRequiredView(source, R.id.waitLinearLayout, "field 'waitLinearLayout'");
        target.waitLinearLayout = (LinearLayout) finder.castView(view, R.id.waitLinearLayout, "field 'waitLinearLayout'");
        view = (View) finder.findRequiredView(source, R.id.waitPayLinearLayout, "field 'waitPayLinearLayout'");
        target.waitPayLinearLayout = (LinearLayout) finder.castView(view, R.id.waitPayLinearLayout, "field 'waitPayLinearLayout'");
        view = (View) finder.findRequiredView(source, R.id.payTextView, "field 'payTextView'");
        target.payTextView = (TextView) finder.castView(view, R.id.payTextView, "field 'payTextView'");
        // The waiting-panel fields follow in declaration order: station name, price, image, plate
        // number, order number and dates, each found and then cast to TextView or ImageView.
        view = (View) finder.findRequiredView(source, R.id.checkStationTextView, "field 'checkStationTextView'");
        target.checkStationTextView = (TextView) finder.castView(view, R.id.checkStationTextView, "field 'checkStationTextView'");
        view = (View) finder.findRequiredView(source, R.id.priceTextView, "field 'priceTextView'");
        target.priceTextView = (TextView) finder.castView(view, R.id.priceTextView, "field 'priceTextView'");
        view = (View) finder.findRequiredView(source, R.id.picImageView, "field 'picImageView'");
        target.picImageView = (ImageView) finder.castView(view, R.id.picImageView, "field 'picImageView'");
        view = (View) finder.findRequiredView(source, R.id.numberTextView, "field 'numberTextView'");
        target.numberTextView = (TextView) finder.castView(view, R.id.numberTextView, "field 'numberTextView'");
        view = (View) finder.findRequiredView(source, R.id.orderNumberTextView, "field 'orderNumberTextView'");
        target.orderNumberTextView = (TextView) finder.castView(view, R.id.orderNumberTextView, "field 'orderNumberTextView'");
        view = (View) finder.findRequiredView(source, R.id.buyDateTextView, "field 'buyDateTextView'");
        target.buyDateTextView = (TextView) finder.castView(view, R.id.buyDateTextView, "field 'buyDateTextView'");
        view = (View) finder.findRequiredView(source, R.id.carCheckDateTextView, "field 'carCheckDateTextView'");
        target.carCheckDateTextView = (TextView) finder.castView(view, R.id.carCheckDateTextView, "field 'carCheckDateTextView'");
        // shouldPayTextView and realPayTextView are the amount label and value that the activity
        // rewrites for each status.
        view = (View) finder.findRequiredView(source, R.id.shouldPayTextView, "field 'shouldPayTextView'");
        target.shouldPayTextView = (TextView) finder.castView(view, R.id.shouldPayTextView, "field 'shouldPayTextView'");
        view = (View) finder.findRequiredView(source, R.id.realPayTextView, "field 'realPayTextView'");
        target.realPayTextView = (TextView) finder.castView(view, R.id.realPayTextView, "field 'realPayTextView'");
        view = (View) finder.findRequiredView(source, R.id.nameTextView, "field 'nameTextView'");
        target.nameTextView = (TextView) finder.castView(view, R.id.nameTextView, "field 'nameTextView'");
        view = (View) finder.findRequiredView(source, R.id.telTextView, "field 'telTextView'");
        target.telTextView = (TextView) finder.castView(view, R.id.telTextView, "field 'telTextView'");
        view = (View) finder.findRequiredView(source, R.id.carTypeTextView, "field 'carTypeTextView'");
        target.carTypeTextView = (TextView) finder.castView(view, R.id.carTypeTextView, "field 'carTypeTextView'");
        view = (View) finder.findRequiredView(source, R.id.oilTypeTextView, "field 'oilTypeTextView'");
        target.oilTypeTextView = (TextView) finder.castView(view, R.id.oilTypeTextView, "field 'oilTypeTextView'");
        view = (View) finder.findRequiredView(source, R.id.modelTextView, "field 'modelTextView'");
        target.modelTextView = (TextView) finder.castView(view, R.id.modelTextView, "field 'modelTextView'");
        view = (View) finder.findRequiredView(source, R.id.checkTypeTextView, "field 'checkTypeTextView'");
        target.checkTypeTextView = (TextView) finder.castView(view, R.id.checkTypeTextView, "field 'checkTypeTextView'");
        view = (View) finder.findRequiredView(source, R.id.checkTimeTextView, "field 'checkTimeTextView'");
        target.checkTimeTextView = (TextView) finder.castView(view, R.id.checkTimeTextView, "field 'checkTimeTextView'");
        view = (View) finder.findRequiredView(source, R.id.saleTextView, "field 'saleTextView'");
        target.saleTextView = (TextView) finder.castView(view, R.id.saleTextView, "field 'saleTextView'");
        view = (View) finder.findRequiredView(source, R.id.saleLinearLayout, "field 'saleLinearLayout'");
        target.saleLinearLayout = (LinearLayout) finder.castView(view, R.id.saleLinearLayout, "field 'saleLinearLayout'");
        view = (View) finder.findRequiredView(source, R.id.cancelView, "field 'cancelView'");
        // cancelView is declared as View, so no cast is made and any widget with this id is
        // accepted.
        target.cancelView = view;
        view = (View) finder.findRequiredView(source, R.id.cancelTextView, "field 'cancelTextView'");
        target.cancelTextView = (TextView) finder.castView(view, R.id.cancelTextView, "field 'cancelTextView'");
        view = (View) finder.findRequiredView(source, R.id.carTypeLinearLayout, "field 'carTypeLinearLayout'");
        target.carTypeLinearLayout = (LinearLayout) finder.castView(view, R.id.carTypeLinearLayout, "field 'carTypeLinearLayout'");
        view = (View) finder.findRequiredView(source, R.id.carView, "field 'carView'");
        target.carView = view;
        view = (View) finder.findRequiredView(source, R.id.oilLinearLayout, "field 'oilLinearLayout'");
        target.oilLinearLayout = (LinearLayout) finder.castView(view, R.id.oilLinearLayout, "field 'oilLinearLayout'");
        view = (View) finder.findRequiredView(source, R.id.oilView, "field 'oilView'");
        target.oilView = view;
        // carCheckTimeView, like cancelView, carView and oilView, is a plain View field assigned
        // without a cast.
        view = (View) finder.findRequiredView(source, R.id.carCheckTimeView, "field 'carCheckTimeView'");
        target.carCheckTimeView = view;
        // The id named "view" fills the field named view. The right-hand view here is the local
        // variable, not target.view.
        view = (View) finder.findRequiredView(source, R.id.view, "field 'view'");
        target.view = view;
        view = (View) finder.findRequiredView(source, R.id.cancelLinearLayout, "field 'cancelLinearLayout'");
        target.cancelLinearLayout = (LinearLayout) finder.castView(view, R.id.cancelLinearLayout, "field 'cancelLinearLayout'");
        view = (View) finder.findRequiredView(source, R.id.cancelTimeTextView, "field 'cancelTimeTextView'");
        target.cancelTimeTextView = (TextView) finder.castView(view, R.id.cancelTimeTextView, "field 'cancelTimeTextView'");
        view = (View) finder.findRequiredView(source, R.id.payLinearLayout, "field 'payLinearLayout'");
        target.payLinearLayout = (LinearLayout) finder.castView(view, R.id.payLinearLayout, "field 'payLinearLayout'");
        view = (View) finder.findRequiredView(source, R.id.waitPayTextView, "field 'waitPayTextView'");
        target.waitPayTextView = (TextView) finder.castView(view, R.id.waitPayTextView, "field 'waitPayTextView'");
        view = (View) finder.findRequiredView(source, R.id.payView, "field 'payView'");
        target.payView = view;
        view = (View) finder.findRequiredView(source, R.id.payTypeLinearLayout, "field 'payTypeLinearLayout'");
        target.payTypeLinearLayout = (LinearLayout) finder.castView(view, R.id.payTypeLinearLayout, "field 'payTypeLinearLayout'");
        view = (View) finder.findRequiredView(source, R.id.waitPayTypeTextView, "field 'waitPayTypeTextView'");
        target.waitPayTypeTextView = (TextView) finder.castView(view, R.id.waitPayTypeTextView, "field 'waitPayTypeTextView'");
        view = (View) finder.findRequiredView(source, R.id.typeView, "field 'typeView'");
        target.typeView = view;
        // View1 is matched by its capitalised id; the id and the field name must be spelled the
        // same way for this line to find it.
        view = (View) finder.findRequiredView(source, R.id.View1, "field 'View1'");
        target.View1 = view;
        // From here on, the binder fills the already-checked panel fields, in the order they are
        // declared in the activity.
        view = (View) finder.findRequiredView(source, R.id.alreadyCheckStationLinearLayout, "field 'alreadyCheckStationLinearLayout'");
        target.alreadyCheckStationLinearLayout = (LinearLayout) finder.castView(view, R.id.alreadyCheckStationLinearLayout, "field 'alreadyCheckStationLinearLayout'");
        view = (View) finder.findRequiredView(source, R.id.alreadyCheckLinearLayout, "field 'alreadyCheckLinearLayout'");
        target.alreadyCheckLinearLayout = (LinearLayout) finder.castView(view, R.id.alreadyCheckLinearLayout, "field 'alreadyCheckLinearLayout'");
        // alreadyCheckRelativeLayout is the only RelativeLayout field, so a layout with another
        // widget type under this id fails the cast.
        view = (View) finder.findRequiredView(source, R.id.alreadyCheckRelativeLayout, "field 'alreadyCheckRelativeLayout'");
        target.alreadyCheckRelativeLayout = (RelativeLayout) finder.castView(view, R.id.alreadyCheckRelativeLayout, "field 'alreadyCheckRelativeLayout'");
        view = (View) finder.findRequiredView(source, R.id.stationImageView, "field 'stationImageView'");
        target.stationImageView = (ImageView) finder.castView(view, R.id.stationImageView, "field 'stationImageView'");
        view = (View) finder.findRequiredView(source, R.id.titleTextView, "field 'titleTextView'");
        target.titleTextView = (TextView) finder.castView(view, R.id.titleTextView, "field 'titleTextView'");
        // The only RatingBar field. The activity calls setRating on it, which needs the cast to
        // RatingBar to succeed here.
        view = (View) finder.findRequiredView(source, R.id.averageRateRatingBar, "field 'averageRateRatingBar'");
        target.averageRateRatingBar = (RatingBar) finder.castView(view, R.id.averageRateRatingBar, "field 'averageRateRatingBar'");
        view = (View) finder.findRequiredView(source, R.id.addressTextView, "field 'addressTextView'");
        target.addressTextView = (TextView) finder.castView(view, R.id.addressTextView, "field 'addressTextView'");
        view = (View) finder.findRequiredView(source, R.id.orderNumTextView, "field 'orderNumTextView'");
        target.orderNumTextView = (TextView) finder.castView(view, R.id.orderNumTextView, "field 'orderNumTextView'");
        view = (View) finder.findRequiredView(source, R.id.payTimeTextView, "field 'payTimeTextView'");
        target.payTimeTextView = (TextView) finder.castView(view, R.id.payTimeTextView, "field 'payTimeTextView'");
        view = (View) finder.findRequiredView(source, R.id.carNumTextView, "field 'carNumTextView'");
        target.carNumTextView = (TextView) finder.castView(view, R.id.carNumTextView, "field 'carNumTextView'");
        view = (View) finder.findRequiredView(source, R.id.carCheckTimeTextView, "field 'carCheckTimeTextView'");
        target.carCheckTimeTextView = (TextView) finder.castView(view, R.id.carCheckTimeTextView, "field 'carCheckTimeTextView'");
        view = (View) finder.findRequiredView(source, R.id.carNameTimeTextView, "field 'carNameTimeTextView'");
        target.carNameTimeTextView = (TextView) finder.castView(view, R.id.carNameTimeTextView, "field 'carNameTimeTextView'");
        view = (View) finder.findRequiredView(source, R.id.carTelTimeTextView, "field 'carTelTimeTextView'");
        target.carTelTimeTextView = (TextView) finder.castView(view, R.id.carTelTimeTextView, "field 'carTelTimeTextView'");
        view = (View) finder.findRequiredView(source, R.id.typeTextView, "field 'typeTextView'");
        target.typeTextView = (TextView) finder.castView(view, R.id.typeTextView, "field 'typeTextView'");
        view = (View) finder.findRequiredView(source, R.id.oilTextView, "field 'oilTextView'");
        target.oilTextView = (TextView) finder.castView(view, R.id.oilTextView, "field 'oilTextView'");
        view = (View) finder.findRequiredView(source, R.id.modelTypeTextView, "field 'modelTypeTextView'");
        target.modelTypeTextView = (TextView) finder.castView(view, R.id.modelTypeTextView, "field 'modelTypeTextView'");
        view = (View) finder.findRequiredView(source, R.id.carCheckTypeTextView, "field 'carCheckTypeTextView'");
        target.carCheckTypeTextView = (TextView) finder.castView(view, R.id.carCheckTypeTextView, "field 'carCheckTypeTextView'");
        view = (View) finder.findRequiredView(source, R.id.moneyTextView, "field 'moneyTextView'");
        target.moneyTextView = (TextView) finder.castView(view, R.id.moneyTextView, "field 'moneyTextView'");
        // carSaleLinearLayout and carSaleTextView are this panel's coupon row, separate from
        // saleLinearLayout and saleTextView in the waiting panel.
        view = (View) finder.findRequiredView(source, R.id.carSaleLinearLayout, "field 'carSaleLinearLayout'");
        target.carSaleLinearLayout = (LinearLayout) finder.castView(view, R.id.carSaleLinearLayout, "field 'carSaleLinearLayout'");
        view = (View) finder.findRequiredView(source, R.id.carSaleTextView, "field 'carSaleTextView'");
        target.carSaleTextView = (TextView) finder.castView(view, R.id.carSaleTextView, "field 'carSaleTextView'");
        view = (View) finder.findRequiredView(source, R.id.realMoneyTextView, "field 'realMoneyTextView'");
        target.realMoneyTextView = (TextView) finder.castView(view, R.id.realMoneyTextView, "field 'realMoneyTextView'");
        view = (View) finder.findRequiredView(source, R.id.realPayLinearLayout, "field 'realPayLinearLayout'");
        target.realPayLinearLayout = (LinearLayout) finder.castView(view, R.id.realPayLinearLayout, "field 'realPayLinearLayout'");
        view = (View) finder.findRequiredView(source, R.id.payTypeTextView, "field 'payTypeTextView'");
        target.payTypeTextView = (TextView) finder.castView(view, R.id.payTypeTextView, "field 'payTypeTextView'");
        view = (View) finder.findRequiredView(source, R.id.saleMoneyLinearLayout, "field 'saleMoneyLinearLayout'");
        target.saleMoneyLinearLayout = (LinearLayout) finder.castView(view, R.id.saleMoneyLinearLayout, "field 'saleMoneyLinearLayout'");
        view = (View) finder.findRequiredView(source, R.id.saleMoneyTextView, "field 'saleMoneyTextView'");
        target.saleMoneyTextView = (TextView) finder.castView(view, R.id.saleMoneyTextView, "field 'saleMoneyTextView'");
        view = (View) finder.findRequiredView(source, R.id.averageRateTextView, "field 'averageRateTextView'");
        target.averageRateTextView = (TextView) finder.castView(view, R.id.averageRateTextView, "field 'averageRateTextView'");
        // carTypeLinear and oilLinear have their own ids, separate from carTypeLinearLayout and
        // oilLinearLayout above, because each panel carries its own model and engine rows.
        view = (View) finder.findRequiredView(source, R.id.carTypeLinear, "field 'carTypeLinear'");
        target.carTypeLinear = (LinearLayout) finder.castView(view, R.id.carTypeLinear, "field 'carTypeLinear'");
        view = (View) finder.findRequiredView(source, R.id.oilLinear, "field 'oilLinear'");
        target.oilLinear = (LinearLayout) finder.castView(view, R.id.oilLinear, "field 'oilLinear'");
        view = (View) finder.findRequiredView(source, R.id.payLinear, "field 'payLinear'");
        target.payLinear = (LinearLayout) finder.castView(view, R.id.payLinear, "field 'payLinear'");
        // evaluateTextView and the four refund views after it are the last bindings. They make up
        // the bottom bar and refund panel of the already-checked panel.
        view = (View) finder.findRequiredView(source, R.id.evaluateTextView, "field 'evaluateTextView'");
        target.evaluateTextView = (TextView) finder.castView(view, R.id.evaluateTextView, "field 'evaluateTextView'");
        view = (View) finder.findRequiredView(source, R.id.seeRefundTextView, "field 'seeRefundTextView'");
        target.seeRefundTextView = (TextView) finder.castView(view, R.id.seeRefundTextView, "field 'seeRefundTextView'");
        view = (View) finder.findRequiredView(source, R.id.refundStatusTextView, "field 'refundStatusTextView'");
        target.refundStatusTextView = (TextView) finder.castView(view, R.id.refundStatusTextView, "field 'refundStatusTextView'");
        view = (View) finder.findRequiredView(source, R.id.refundLinearLayout, "field 'refundLinearLayout'");
        target.refundLinearLayout = (LinearLayout) finder.castView(view, R.id.refundLinearLayout, "field 'refundLinearLayout'");
        // Once this line runs, every @Bind field of the target holds a view, because a required
        // lookup or failed cast would have thrown earlier.
        view = (View) finder.findRequiredView(source, R.id.refundContentTextView, "field 'refundContentTextView'");
        target.refundContentTextView = (TextView) finder.castView(view, R.id.refundContentTextView, "field 'refundContentTextView'");
    }

    @Override
    public void unbind(T target) {
        target.stationLinearLayout = null;
        target.waitLinearLayout = null;
        target.waitPayLinearLayout = null;
        target.payTextView = null;
        target.checkStationTextView = null;
        target.priceTextView = null;
        target.picImageView = null;
        target.numberTextView = null;
        target.orderNumberTextView = null;
        target.buyDateTextView = null;
        target.carCheckDateTextView = null;
        target.shouldPayTextView = null;
        target.realPayTextView = null;
        target.nameTextView = null;
        target.telTextView = null;
        target.carTypeTextView = null;
        target.oilTypeTextView = null;
        target.modelTextView = null;
        target.checkTypeTextView = null;
        target.checkTimeTextView = null;
        target.saleTextView = null;
        target.saleLinearLayout = null;
        // Plain View fields such as cancelView and carView are cleared the same way as the typed
        // ones.
        target.cancelView = null;
        target.cancelTextView = null;
        target.carTypeLinearLayout = null;
        target.carView = null;
        target.oilLinearLayout = null;
        target.oilView = null;
        target.carCheckTimeView = null;
        target.view = null;
        target.cancelLinearLayout = null;
        target.cancelTimeTextView = null;
        target.payLinearLayout = null;
        target.waitPayTextView = null;
        target.payView = null;
        target.payTypeLinearLayout = null;
        target.waitPayTypeTextView = null;
        target.typeView = null;
        target.View1 = null;
        // The already-checked panel fields are cleared from here, in the same order bind assigned
        // them.
        target.alreadyCheckStationLinearLayout = null;
        target.alreadyCheckLinearLayout = null;
        target.alreadyCheckRelativeLayout = null;
        target.stationImageView = null;
        target.titleTextView = null;
        target.averageRateRatingBar = null;
        target.addressTextView = null;
        target.orderNumTextView = null;
        target.payTimeTextView = null;
        target.carNumTextView = null;
        target.carCheckTimeTextView = null;
        target.carNameTimeTextView = null;
        target.carTelTimeTextView = null;
        target.typeTextView = null;
        target.oilTextView = null;
        target.modelTypeTextView = null;
        target.carCheckTypeTextView = null;
        target.moneyTextView = null;
        target.carSaleLinearLayout = null;
        target.carSaleTextView = null;
        target.realMoneyTextView = null;
        target.realPayLinearLayout = null;
        target.payTypeTextView = null;
        target.saleMoneyLinearLayout = null;
        target.saleMoneyTextView = null;
        target.averageRateTextView = null;
        target.carTypeLinear = null;
        target.oilLinear = null;
        target.payLinear = null;
        target.evaluateTextView = null;
        target.seeRefundTextView = null;
        target.refundStatusTextView = null;
        target.refundLinearLayout = null;
        // This list has to match bind: a field assigned in bind but missing here would keep its
        // view after unbind.
        target.refundContentTextView = null;
    }
}
