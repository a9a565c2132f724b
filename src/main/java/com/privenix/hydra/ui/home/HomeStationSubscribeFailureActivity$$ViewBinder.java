/*
 * Connects a HomeStationSubscribeFailureActivity to its layout. For each field it finds the view
 * with the matching id in source, casts it to the field's type and stores it on target. Clicks on
 * btnSubscribe are routed to target.onClick through a DebouncingOnClickListener. unbind undoes
 * only the field assignments. Ids and field names here must stay in step with the layout and with
 * the activity's field declarations.
 */
package com.privenix.hydra.ui.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.privenix.hydra.R;

public class HomeStationSubscribeFailureActivity$$ViewBinder<T extends HomeStationSubscribeFailureActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from source, and the description string names
    // the field in the message. castView then checks that the view fits the field's declared type,
    // so a layout that swaps tvAmount for a non-TextView fails here rather than later at setText.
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
    // Both LinearLayout rows are bound alongside their TextViews, so the activity can hide a whole
    // row when its value is empty.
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
    // btnSubscribe has no field; the view is looked up only to attach the click handler, and the
    // debouncing listener drops rapid repeat taps.
    view = finder.findRequiredView(source, R.id.btnSubscribe, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulls every view field set in bind, so the activity stops holding those views; the click
    // listener stays attached to btnSubscribe.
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
  }
}
