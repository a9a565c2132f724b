/*
 * Connects HomeStationBuyOrderActivity's annotated fields and click handler to the inflated
 * layout. bind looks up each required view by id, casts it into the matching field, and routes
 * clicks on llCoupon and submitTextView to the activity's single onClick. unbind sets every field
 * back to null.
 */
package com.privenix.hydra.ui.home;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.privenix.core.widget.MyGridView;
import com.privenix.hydra.R;

public class HomeStationBuyOrderActivity$$ViewBinder<T extends HomeStationBuyOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One view variable is reused for each lookup in turn.
    View view;
    // findRequiredView takes a description naming the field, which lets a lookup failure name the
    // field concerned.
    view = finder.findRequiredView(source, R.id.carGridView, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.carGridView, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.etAmount, "field 'etAmount'");
    target.etAmount = finder.castView(view, R.id.etAmount, "field 'etAmount'");
    view = finder.findRequiredView(source, R.id.llCoupon, "field 'llCoupon' and method 'onClick'");
    target.llCoupon = finder.castView(view, R.id.llCoupon, "field 'llCoupon'");
    // Both clickable views share the same onClick, which tells them apart by view id; the
    // debouncing listener collapses rapid repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llCouponCount, "field 'llCouponCount'");
    target.llCouponCount = finder.castView(view, R.id.llCouponCount, "field 'llCouponCount'");
    view = finder.findRequiredView(source, R.id.tvCouponCount, "field 'tvCouponCount'");
    target.tvCouponCount = finder.castView(view, R.id.tvCouponCount, "field 'tvCouponCount'");
    view = finder.findRequiredView(source, R.id.tvCouponMessage, "field 'tvCouponMessage'");
    target.tvCouponMessage = finder.castView(view, R.id.tvCouponMessage, "field 'tvCouponMessage'");
    view = finder.findRequiredView(source, R.id.tvPayAmount, "field 'tvPayAmount'");
    target.tvPayAmount = finder.castView(view, R.id.tvPayAmount, "field 'tvPayAmount'");
    view = finder.findRequiredView(source, R.id.tvAmount, "field 'tvAmount'");
    target.tvAmount = finder.castView(view, R.id.tvAmount, "field 'tvAmount'");
    view = finder.findRequiredView(source, R.id.submitTextView, "field 'submitTextView' and method 'onClick'");
    target.submitTextView = finder.castView(view, R.id.submitTextView, "field 'submitTextView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.noNetLinearLayout, "field 'noNetLinearLayout'");
    target.noNetLinearLayout = finder.castView(view, R.id.noNetLinearLayout, "field 'noNetLinearLayout'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields keeps the activity from holding views after unbinding; any later access
    // to them finds null.
    target.gridView = null;
    target.etAmount = null;
    target.llCoupon = null;
    target.llCouponCount = null;
    target.tvCouponCount = null;
    target.tvCouponMessage = null;
    target.tvPayAmount = null;
    target.tvAmount = null;
    target.submitTextView = null;
    target.noNetLinearLayout = null;
  }
}
