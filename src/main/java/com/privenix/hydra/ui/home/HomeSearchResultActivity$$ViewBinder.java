/*
 * Attaches the activity's view fields to views in its inflated layout and wires click handlers,
 * following ButterKnife's ViewBinder contract. bind looks up each required view by id in source
 * through the finder, casts it to the field's type and stores it on the target. Three views also
 * get a DebouncingOnClickListener that forwards to the target's onViewClicked or onClick. unbind
 * nulls the same ten fields so the activity no longer holds the views.
 */
package com.privenix.hydra.ui.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.privenix.hydra.R;

public class HomeSearchResultActivity$$ViewBinder<T extends HomeSearchResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from source, and the description string names the
    // field (and method, where one is bound) in that failure message.
    view = finder.findRequiredView(source, R.id.mineOrderAllTextView, "field 'mineOrderAllTextView'");
    target.mineOrderAllTextView = finder.castView(view, R.id.mineOrderAllTextView, "field 'mineOrderAllTextView'");
    view = finder.findRequiredView(source, R.id.mineOrderAllLineView, "field 'mineOrderAllLineView'");
    // The field is typed as a plain View, so the found view is stored without castView.
    target.mineOrderAllLineView = view;
    view = finder.findRequiredView(source, R.id.mineOrderNotPayTextView, "field 'mineOrderNotPayTextView'");
    target.mineOrderNotPayTextView = finder.castView(view, R.id.mineOrderNotPayTextView, "field 'mineOrderNotPayTextView'");
    view = finder.findRequiredView(source, R.id.mineOrderNotPayLineView, "field 'mineOrderNotPayLineView'");
    target.mineOrderNotPayLineView = view;
    view = finder.findRequiredView(source, R.id.backImageView, "field 'backImageView' and method 'onViewClicked'");
    target.backImageView = finder.castView(view, R.id.backImageView, "field 'backImageView'");
    // The debouncing listener collapses rapid repeated taps into a single forwarded call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.searchContentEditText, "field 'searchContentEditText'");
    target.searchContentEditText = finder.castView(view, R.id.searchContentEditText, "field 'searchContentEditText'");
    view = finder.findRequiredView(source, R.id.deleteImageView, "field 'deleteImageView'");
    target.deleteImageView = finder.castView(view, R.id.deleteImageView, "field 'deleteImageView'");
    view = finder.findRequiredView(source, R.id.mineOrderAllLinearLayout, "field 'mineOrderAllLinearLayout' and method 'onClick'");
    target.mineOrderAllLinearLayout = finder.castView(view, R.id.mineOrderAllLinearLayout, "field 'mineOrderAllLinearLayout'");
    // Both tab layouts forward to the same onClick and pass the clicked view, so the activity
    // tells the tabs apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mineOrderNotPayLinearLayout, "field 'mineOrderNotPayLinearLayout' and method 'onClick'");
    target.mineOrderNotPayLinearLayout = finder.castView(view, R.id.mineOrderNotPayLinearLayout, "field 'mineOrderNotPayLinearLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mineOrderContentFrameLayout, "field 'mineOrderContentFrameLayout'");
    target.mineOrderContentFrameLayout = finder.castView(view, R.id.mineOrderContentFrameLayout, "field 'mineOrderContentFrameLayout'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners set in bind stay attached to the views.
    target.mineOrderAllTextView = null;
    target.mineOrderAllLineView = null;
    target.mineOrderNotPayTextView = null;
    target.mineOrderNotPayLineView = null;
    target.backImageView = null;
    target.searchContentEditText = null;
    target.deleteImageView = null;
    target.mineOrderAllLinearLayout = null;
    target.mineOrderNotPayLinearLayout = null;
    target.mineOrderContentFrameLayout = null;
  }
}
