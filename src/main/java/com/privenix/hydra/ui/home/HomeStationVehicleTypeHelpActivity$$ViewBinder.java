/*
 * Binds the ListView with id lvCouponList to HomeStationVehicleTypeHelpActivity's listView field,
 * failing if the layout lacks that id, and unbind clears that field again.
 */
package com.privenix.hydra.ui.home;

import android.view.View;

import butterknife.ButterKnife;

import com.privenix.hydra.R;

public class HomeStationVehicleTypeHelpActivity$$ViewBinder<T extends com.privenix.hydra.ui.home.HomeStationVehicleTypeHelpActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lvCouponList, "field 'listView'");
    target.listView = finder.castView(view, R.id.lvCouponList, "field 'listView'");
  }

  @Override
  public void unbind(T target) {
    target.listView = null;
  }
}
