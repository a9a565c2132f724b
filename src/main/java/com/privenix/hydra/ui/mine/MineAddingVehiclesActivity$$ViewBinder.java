/*
 * Binds MineAddingVehiclesActivity's form fields and send-code button to the views with the same
 * ids, and routes clicks on the send-code and submit buttons to onViewClicked. unbind clears the
 * fields.
 */
package com.privenix.hydra.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.privenix.hydra.R;

/**
 * ButterKnife finds this binder through the activity's class name plus $$ViewBinder. The lookups
 * follow the order of the activity's fields, and any id missing from the bound layout makes bind
 * fail with the quoted description.
 */
public class MineAddingVehiclesActivity$$ViewBinder<T extends MineAddingVehiclesActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etLicensePlate, "field 'etLicensePlate'");
    target.etLicensePlate = finder.castView(view, R.id.etLicensePlate, "field 'etLicensePlate'");
    view = finder.findRequiredView(source, R.id.etCityName, "field 'etCityName'");
    target.etCityName = finder.castView(view, R.id.etCityName, "field 'etCityName'");
    view = finder.findRequiredView(source, R.id.etOwnerName, "field 'etOwnerName'");
    target.etOwnerName = finder.castView(view, R.id.etOwnerName, "field 'etOwnerName'");
    view = finder.findRequiredView(source, R.id.etOwnerPhone, "field 'etOwnerPhone'");
    target.etOwnerPhone = finder.castView(view, R.id.etOwnerPhone, "field 'etOwnerPhone'");
    view = finder.findRequiredView(source, R.id.etCode, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.etCode, "field 'etCode'");
    // tvSendCode is both a field and a click source, so one lookup serves both, and its
    // description names both uses for the error message.
    view = finder.findRequiredView(source, R.id.tvSendCode, "field 'tvSendCode' and method 'onViewClicked'");
    target.tvSendCode = finder.castView(view, R.id.tvSendCode, "field 'tvSendCode'");
    // The listener is debounced so a double tap cannot fire two send-code requests in the same
    // frame; the activity disables the button itself only after the server answers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.etFrameNo, "field 'etFrameNo'");
    target.etFrameNo = finder.castView(view, R.id.etFrameNo, "field 'etFrameNo'");
    view = finder.findRequiredView(source, R.id.etEngineNo, "field 'etEngineNo'");
    target.etEngineNo = finder.castView(view, R.id.etEngineNo, "field 'etEngineNo'");
    // tvSubmit has no field in the activity; it is looked up only to attach the click listener.
    view = finder.findRequiredView(source, R.id.tvSubmit, "method 'onViewClicked'");
    // Both listeners call the same onViewClicked, which switches on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * All eight bound fields are cleared here; the two click listeners set in bind are not removed.
   */
  @Override public void unbind(T target) {
    target.etLicensePlate = null;
    target.etCityName = null;
    target.etOwnerName = null;
    target.etOwnerPhone = null;
    target.etCode = null;
    target.tvSendCode = null;
    target.etFrameNo = null;
    target.etEngineNo = null;
  }
}
