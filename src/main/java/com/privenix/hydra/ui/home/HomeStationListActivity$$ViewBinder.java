/*
 * Connects HomeStationListActivity's view fields and its click handler to the inflated layout.
 * bind looks up each view by id in source through the finder and casts it to the field's type. It
 * stores the view on the target, where the string argument names the field or method that needs
 * that view. Eight views also receive a DebouncingOnClickListener that forwards the click to
 * target.onClick, whose switch on view id picks the action. unbind sets the stored fields back to
 * null.
 */
package com.privenix.hydra.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.privenix.hydra.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The type parameter lets the same binder serve any subclass of the activity, because it touches
 * only the fields and the onClick method declared there.
 */
public class HomeStationListActivity$$ViewBinder<T extends HomeStationListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused for every lookup, and each view is assigned to its field before
    // any listener is attached to it.
    View view;
    view = finder.findRequiredView(source, R.id.searchContentTextView, "field 'searchContentTextView'");
    target.searchContentTextView = finder.castView(view, R.id.searchContentTextView, "field 'searchContentTextView'");
    // deleteImageView is both a field and a click source, so the listener is attached to the same
    // view that was just stored.
    view = finder.findRequiredView(source, R.id.deleteImageView, "field 'deleteImageView' and method 'onClick'");
    target.deleteImageView = finder.castView(view, R.id.deleteImageView, "field 'deleteImageView'");
    // DebouncingOnClickListener suppresses rapid repeat clicks before it calls doClick, and this
    // doClick passes the clicked view on to the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.conditionLayout, "field 'conditionLayout'");
    target.conditionLayout = finder.castView(view, R.id.conditionLayout, "field 'conditionLayout'");
    view = finder.findRequiredView(source, R.id.sortText, "field 'sortText'");
    target.sortText = finder.castView(view, R.id.sortText, "field 'sortText'");
    view = finder.findRequiredView(source, R.id.sortImage, "field 'sortImage'");
    target.sortImage = finder.castView(view, R.id.sortImage, "field 'sortImage'");
    view = finder.findRequiredView(source, R.id.placeText, "field 'placeText'");
    target.placeText = finder.castView(view, R.id.placeText, "field 'placeText'");
    view = finder.findRequiredView(source, R.id.placeImage, "field 'placeImage'");
    target.placeImage = finder.castView(view, R.id.placeImage, "field 'placeImage'");
    view = finder.findRequiredView(source, R.id.smartRefresh, "field 'smartRefresh'");
    target.smartRefresh = finder.castView(view, R.id.smartRefresh, "field 'smartRefresh'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.positioningLinearLayout, "field 'positioningLinearLayout'");
    target.positioningLinearLayout = finder.castView(view, R.id.positioningLinearLayout, "field 'positioningLinearLayout'");
    // noDataLinearLayout and noNetLinearLayout are clickable in the same way, and onClick uses
    // them to retry the station request.
    view = finder.findRequiredView(source, R.id.noDataLinearLayout, "field 'noDataLinearLayout' and method 'onClick'");
    target.noDataLinearLayout = finder.castView(view, R.id.noDataLinearLayout, "field 'noDataLinearLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.noNetLinearLayout, "field 'noNetLinearLayout' and method 'onClick'");
    target.noNetLinearLayout = finder.castView(view, R.id.noNetLinearLayout, "field 'noNetLinearLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // placeLayout and sortLayout get click listeners here even though onCreate disables them until
    // the location callback runs.
    view = finder.findRequiredView(source, R.id.placeLayout, "field 'placeLayout' and method 'onClick'");
    target.placeLayout = finder.castView(view, R.id.placeLayout, "field 'placeLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sortLayout, "field 'sortLayout' and method 'onClick'");
    target.sortLayout = finder.castView(view, R.id.sortLayout, "field 'sortLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // backImageView, mapImageView and searchLinearLayout are bound only for clicks. They have no
    // field, so they are not stored and unbind does not touch them.
    view = finder.findRequiredView(source, R.id.backImageView, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mapImageView, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.searchLinearLayout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.searchContentTextView = null;
    target.deleteImageView = null;
    target.conditionLayout = null;
    target.sortText = null;
    target.sortImage = null;
    target.placeText = null;
    target.placeImage = null;
    target.smartRefresh = null;
    target.listView = null;
    target.positioningLinearLayout = null;
    target.noDataLinearLayout = null;
    target.noNetLinearLayout = null;
    target.placeLayout = null;
    target.sortLayout = null;
  }
}
