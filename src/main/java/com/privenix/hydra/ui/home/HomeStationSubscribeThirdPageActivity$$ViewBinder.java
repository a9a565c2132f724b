/*
 * Connects HomeStationSubscribeThirdPageActivity's fields to the views in its layout and routes
 * their clicks to its onClick. bind looks up each id with findRequiredView, which fails when the
 * layout lacks that id, and casts the view into the matching field. For llCoupon, llStation,
 * llOnline and submitTextView it installs a DebouncingOnClickListener that forwards to
 * target.onClick, so rapid repeated taps are collapsed. unbind clears the fields so the activity
 * no longer holds the views.
 */
package com.privenix.hydra.ui.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.privenix.hydra.R;

public class HomeStationSubscribeThirdPageActivity$$ViewBinder<T extends com.privenix.hydra.ui.home.HomeStationSubscribeThirdPageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xRadioGroupPayWay, "field 'xRadioGroupPayWay'");
    target.xRadioGroupPayWay = finder.castView(view, R.id.xRadioGroupPayWay, "field 'xRadioGroupPayWay'");
    view = finder.findRequiredView(source, R.id.llPayAmount, "field 'llPayAmount'");
    target.llPayAmount = finder.castView(view, R.id.llPayAmount, "field 'llPayAmount'");
    view = finder.findRequiredView(source, R.id.tvPayAmount, "field 'tvPayAmount'");
    target.tvPayAmount = finder.castView(view, R.id.tvPayAmount, "field 'tvPayAmount'");
    view = finder.findRequiredView(source, R.id.tvAmount, "field 'tvAmount'");
    target.tvAmount = finder.castView(view, R.id.tvAmount, "field 'tvAmount'");
    // llCoupon is both a field and a click source, so one lookup feeds both the cast and the
    // listener.
    view = finder.findRequiredView(source, R.id.llCoupon, "field 'llCoupon' and method 'onClick'");
    target.llCoupon = finder.castView(view, R.id.llCoupon, "field 'llCoupon'");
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
    view = finder.findRequiredView(source, R.id.noNetLinearLayout, "field 'noNetLinearLayout'");
    target.noNetLinearLayout = finder.castView(view, R.id.noNetLinearLayout, "field 'noNetLinearLayout'");
    // These three views are looked up only to attach listeners; they have no fields, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.llStation, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llOnline, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.submitTextView, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled; the click listeners stay attached to the views.
    target.xRadioGroupPayWay = null;
    target.llPayAmount = null;
    target.tvPayAmount = null;
    target.tvAmount = null;
    target.llCoupon = null;
    target.llCouponCount = null;
    target.tvCouponCount = null;
    target.tvCouponMessage = null;
    target.noNetLinearLayout = null;
  }
}
