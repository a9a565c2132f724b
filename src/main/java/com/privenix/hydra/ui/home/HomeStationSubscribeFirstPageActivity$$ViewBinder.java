/*
 * Connects the activity's annotated fields and its onClick handler to views in its layout. bind
 * looks up each view by id, casts it to the field's type and stores it on the target. The seven
 * views listed in onClick also get a click listener that forwards the tap to target.onClick, which
 * then switches on the view id. unbind clears the view fields again.
 */
package com.privenix.hydra.ui.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.privenix.hydra.R;

/**
 * Binds any target that is HomeStationSubscribeFirstPageActivity or a subclass; target is final so
 * the click listeners created inside bind can reach it.
 */
public class HomeStationSubscribeFirstPageActivity$$ViewBinder<T extends com.privenix.hydra.ui.home.HomeStationSubscribeFirstPageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local view is reused for every lookup. Each findRequiredView call names the field or
    // method it serves, so the failure it reports for a missing id says which member needed that
    // view.
    View view;
    view = finder.findRequiredView(source, R.id.stationTitleTextView, "field 'stationTitleTextView'");
    target.stationTitleTextView = finder.castView(view, R.id.stationTitleTextView, "field 'stationTitleTextView'");
    view = finder.findRequiredView(source, R.id.carGridView, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.carGridView, "field 'gridView'");
    // The model row both fills a field and gets a listener, so a tap reaches onClick, where the id
    // selects the model picker; the engine row, the three inspect rows and the next button follow
    // the same pattern.
    view = finder.findRequiredView(source, R.id.vehicleModelsLinearLayout, "field 'vehicleModelsLinearLayout' and method 'onClick'");
    target.vehicleModelsLinearLayout = finder.castView(view, R.id.vehicleModelsLinearLayout, "field 'vehicleModelsLinearLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.vehicleModelsTextView, "field 'vehicleModelsTextView'");
    target.vehicleModelsTextView = finder.castView(view, R.id.vehicleModelsTextView, "field 'vehicleModelsTextView'");
    view = finder.findRequiredView(source, R.id.vehicleEngineTypesLinearLayout, "field 'vehicleEngineTypesLinearLayout' and method 'onClick'");
    target.vehicleEngineTypesLinearLayout = finder.castView(view, R.id.vehicleEngineTypesLinearLayout, "field 'vehicleEngineTypesLinearLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.vehicleEngineTypesTextView, "field 'vehicleEngineTypesTextView'");
    target.vehicleEngineTypesTextView = finder.castView(view, R.id.vehicleEngineTypesTextView, "field 'vehicleEngineTypesTextView'");
    view = finder.findRequiredView(source, R.id.commerialTypeRadioGroup, "field 'commerialTypeRadioGroup'");
    target.commerialTypeRadioGroup = finder.castView(view, R.id.commerialTypeRadioGroup, "field 'commerialTypeRadioGroup'");
    view = finder.findRequiredView(source, R.id.safetyInspectLinearLayout, "field 'safetyInspectLinearLayout' and method 'onClick'");
    target.safetyInspectLinearLayout = finder.castView(view, R.id.safetyInspectLinearLayout, "field 'safetyInspectLinearLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.safetyInspectCheckBox, "field 'safetyInspectCheckBox'");
    target.safetyInspectCheckBox = finder.castView(view, R.id.safetyInspectCheckBox, "field 'safetyInspectCheckBox'");
    view = finder.findRequiredView(source, R.id.emissionsInspectLinearLayout, "field 'emissionsInspectLinearLayout' and method 'onClick'");
    target.emissionsInspectLinearLayout = finder.castView(view, R.id.emissionsInspectLinearLayout, "field 'emissionsInspectLinearLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.emissionsInspectCheckBox, "field 'emissionsInspectCheckBox'");
    target.emissionsInspectCheckBox = finder.castView(view, R.id.emissionsInspectCheckBox, "field 'emissionsInspectCheckBox'");
    view = finder.findRequiredView(source, R.id.comprehensiveInspectLinearLayout, "field 'comprehensiveInspectLinearLayout' and method 'onClick'");
    target.comprehensiveInspectLinearLayout = finder.castView(view, R.id.comprehensiveInspectLinearLayout, "field 'comprehensiveInspectLinearLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.comprehensiveInspectCheckBox, "field 'comprehensiveInspectCheckBox'");
    target.comprehensiveInspectCheckBox = finder.castView(view, R.id.comprehensiveInspectCheckBox, "field 'comprehensiveInspectCheckBox'");
    view = finder.findRequiredView(source, R.id.safetyInspectEndView, "field 'safetyInspectEndView'");
    // The two end views are plain View fields, so they are assigned directly without a cast.
    target.safetyInspectEndView = view;
    view = finder.findRequiredView(source, R.id.emissionsInspectEndView, "field 'emissionsInspectEndView'");
    target.emissionsInspectEndView = view;
    view = finder.findRequiredView(source, R.id.tvAmount, "field 'tvAmount'");
    target.tvAmount = finder.castView(view, R.id.tvAmount, "field 'tvAmount'");
    view = finder.findRequiredView(source, R.id.nextTextView, "field 'nextTextView' and method 'onClick'");
    target.nextTextView = finder.castView(view, R.id.nextTextView, "field 'nextTextView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.noNetLinearLayout, "field 'noNetLinearLayout'");
    target.noNetLinearLayout = finder.castView(view, R.id.noNetLinearLayout, "field 'noNetLinearLayout'");
    view = finder.findRequiredView(source, R.id.noFeeLinearLayout, "field 'noFeeLinearLayout'");
    target.noFeeLinearLayout = finder.castView(view, R.id.noFeeLinearLayout, "field 'noFeeLinearLayout'");
    // The model help icon is only given a click listener and never stored: no field is set for it,
    // and unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.vehicleModelsImageView, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // unbind nulls only the fields; the click listeners stay on the views and still refer to the
    // target.
    target.stationTitleTextView = null;
    target.gridView = null;
    target.vehicleModelsLinearLayout = null;
    target.vehicleModelsTextView = null;
    target.vehicleEngineTypesLinearLayout = null;
    target.vehicleEngineTypesTextView = null;
    target.commerialTypeRadioGroup = null;
    target.safetyInspectLinearLayout = null;
    target.safetyInspectCheckBox = null;
    target.emissionsInspectLinearLayout = null;
    target.emissionsInspectCheckBox = null;
    target.comprehensiveInspectLinearLayout = null;
    target.comprehensiveInspectCheckBox = null;
    target.safetyInspectEndView = null;
    target.emissionsInspectEndView = null;
    target.tvAmount = null;
    target.nextTextView = null;
    target.noNetLinearLayout = null;
    target.noFeeLinearLayout = null;
  }
}
