/*
 * Connects the activity's annotated view fields to views looked up by ID in the given source, and
 * routes clicks on the two navigation layouts to the activity's single onClick. bind must run
 * after the layout has been set, or the required lookups fail. unbind nulls the fields so the
 * activity holds no view references afterward.
 */
package com.privenix.hydra.ui.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.privenix.hydra.R;

/**
 * T is limited to the activity type so the package-private fields and onClick can be reached
 * directly.
 */
public class HomeStationSubscribeSuccessActivity$$ViewBinder<T extends com.privenix.hydra.ui.home.HomeStationSubscribeSuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with a message built from the description string when the ID is
    // absent, so a layout missing any of these views breaks binding at once.
    view = finder.findRequiredView(source, R.id.tvOrderNo, "field 'tvOrderNo'");
    // castView converts the found view to the field's declared type, for example TextView or
    // LinearLayout.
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
    view = finder.findRequiredView(source, R.id.tvPayType, "field 'tvPayType'");
    target.tvPayType = finder.castView(view, R.id.tvPayType, "field 'tvPayType'");
    view = finder.findRequiredView(source, R.id.llGoToOrderList, "method 'onClick'");
    // DebouncingOnClickListener drops a click that arrives too soon after the previous one, so a
    // quick double tap cannot start two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both layouts call the same method; the activity tells them apart by view ID.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llGoToHome, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on their views.
   */
  @Override
  public void unbind(T target) {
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
    target.tvPayType = null;
  }
}
