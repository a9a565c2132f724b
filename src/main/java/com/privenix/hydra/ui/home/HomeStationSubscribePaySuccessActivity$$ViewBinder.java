/*
 * Connects HomeStationSubscribePaySuccessActivity to its layout. bind looks up every view the
 * activity declares with @Bind in source, casts it to the field's type and stores it on the
 * target. It then attaches click listeners that send both navigation buttons to target.onClick.
 * unbind clears the view fields again. The ids and field names used here must stay in step with
 * the activity's annotations and its layout, or binding fails at runtime.
 */
package com.privenix.hydra.ui.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.privenix.hydra.R;

/**
 * T is bounded by the activity, so the fields are assigned on the concrete screen class. source is
 * the object the finder searches for views by id.
 */
public class HomeStationSubscribePaySuccessActivity$$ViewBinder<T extends HomeStationSubscribePaySuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, using the quoted description, when the id is absent from source. So
    // every view listed here must exist in the layout, including the rows that initView may later
    // hide.
    view = finder.findRequiredView(source, R.id.tvOrderNo, "field 'tvOrderNo'");
    // castView converts the found view to the declared field type and reports the same description
    // if the view is of another type.
    target.tvOrderNo = finder.castView(view, R.id.tvOrderNo, "field 'tvOrderNo'");
    view = finder.findRequiredView(source, R.id.tvStationName, "field 'tvStationName'");
    target.tvStationName = finder.castView(view, R.id.tvStationName, "field 'tvStationName'");
    view = finder.findRequiredView(source, R.id.tvVehicleLicensePlate, "field 'tvVehicleLicensePlate'");
    target.tvVehicleLicensePlate = finder.castView(view, R.id.tvVehicleLicensePlate, "field 'tvVehicleLicensePlate'");
    view = finder.findRequiredView(source, R.id.tvInspectTime, "field 'tvInspectTime'");
    target.tvInspectTime = finder.castView(view, R.id.tvInspectTime, "field 'tvInspectTime'");
    view = finder.findRequiredView(source, R.id.tvVehicleOwnerName, "field 'tvVehicleOwnerName'");
    target.tvVehicleOwnerName = finder.castView(view, R.id.tvVehicleOwnerName, "field 'tvVehicleOwnerName'");
    view = finder.findRequiredView(source, R.id.tvVehicleOwnerPhone, "field 'tvVehicleOwnerPhone'");
    target.tvVehicleOwnerPhone = finder.castView(view, R.id.tvVehicleOwnerPhone, "field 'tvVehicleOwnerPhone'");
    view = finder.findRequiredView(source, R.id.llVehicleModelName, "field 'llVehicleModelName'");
    target.llVehicleModelName = finder.castView(view, R.id.llVehicleModelName, "field 'llVehicleModelName'");
    view = finder.findRequiredView(source, R.id.tvVehicleModelName, "field 'tvVehicleModelName'");
    target.tvVehicleModelName = finder.castView(view, R.id.tvVehicleModelName, "field 'tvVehicleModelName'");
    view = finder.findRequiredView(source, R.id.llEngineTypeName, "field 'llEngineTypeName'");
    target.llEngineTypeName = finder.castView(view, R.id.llEngineTypeName, "field 'llEngineTypeName'");
    view = finder.findRequiredView(source, R.id.tvEngineTypeName, "field 'tvEngineTypeName'");
    target.tvEngineTypeName = finder.castView(view, R.id.tvEngineTypeName, "field 'tvEngineTypeName'");
    view = finder.findRequiredView(source, R.id.tvCommerialType, "field 'tvCommerialType'");
    target.tvCommerialType = finder.castView(view, R.id.tvCommerialType, "field 'tvCommerialType'");
    view = finder.findRequiredView(source, R.id.tvInspectType, "field 'tvInspectType'");
    target.tvInspectType = finder.castView(view, R.id.tvInspectType, "field 'tvInspectType'");
    view = finder.findRequiredView(source, R.id.tvAmount, "field 'tvAmount'");
    target.tvAmount = finder.castView(view, R.id.tvAmount, "field 'tvAmount'");
    view = finder.findRequiredView(source, R.id.tvCouponAmount, "field 'tvCouponAmount'");
    target.tvCouponAmount = finder.castView(view, R.id.tvCouponAmount, "field 'tvCouponAmount'");
    view = finder.findRequiredView(source, R.id.tvPayAmount, "field 'tvPayAmount'");
    target.tvPayAmount = finder.castView(view, R.id.tvPayAmount, "field 'tvPayAmount'");
    view = finder.findRequiredView(source, R.id.tvPayType, "field 'tvPayType'");
    target.tvPayType = finder.castView(view, R.id.tvPayType, "field 'tvPayType'");
    // Debouncing drops a repeat click that arrives before the first one has been dispatched, so a
    // quick double tap does not start two activities. The listener passes the clicked view through
    // so onClick can read its id.
    view = finder.findRequiredView(source, R.id.llGoToOrderList, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // This is the same wiring for the home button, with the same shared handler and debouncing.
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
    // Only the view fields are cleared. The click listeners stay attached to their views, and the
    // bean field is left untouched.
    target.tvOrderNo = null;
    target.tvStationName = null;
    target.tvVehicleLicensePlate = null;
    target.tvInspectTime = null;
    target.tvVehicleOwnerName = null;
    target.tvVehicleOwnerPhone = null;
    target.llVehicleModelName = null;
    target.tvVehicleModelName = null;
    target.llEngineTypeName = null;
    target.tvEngineTypeName = null;
    target.tvCommerialType = null;
    target.tvInspectType = null;
    target.tvAmount = null;
    target.tvCouponAmount = null;
    target.tvPayAmount = null;
    target.tvPayType = null;
  }
}
