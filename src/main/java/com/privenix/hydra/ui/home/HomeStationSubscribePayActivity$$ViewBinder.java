/*
 * Connects HomeStationSubscribePayActivity to its layout. bind looks up the four annotated views
 * by id, stores them in the activity's fields, and attaches listeners to the submit, Alipay and
 * Weixin rows that forward to the activity's onClick. unbind clears those fields so the activity
 * no longer holds the views.
 */
package com.privenix.hydra.ui.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.privenix.core.widget.XRadioGroup;
import com.privenix.hydra.R;

public class HomeStationSubscribePayActivity$$ViewBinder<T extends HomeStationSubscribePayActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is missing from the
    // layout, so a renamed view id shows up at bind time.
    view = finder.findRequiredView(source, R.id.xRadioGroupPayType, "field 'xRadioGroupPayType'");
    target.xRadioGroupPayType = finder.castView(view, R.id.xRadioGroupPayType, "field 'xRadioGroupPayType'");
    view = finder.findRequiredView(source, R.id.tvRemainTime, "field 'tvRemainTime'");
    target.tvRemainTime = finder.castView(view, R.id.tvRemainTime, "field 'tvRemainTime'");
    view = finder.findRequiredView(source, R.id.tvPayAmount, "field 'tvPayAmount'");
    target.tvPayAmount = finder.castView(view, R.id.tvPayAmount, "field 'tvPayAmount'");
    view = finder.findRequiredView(source, R.id.submitPayLinearLayout, "field 'submitPayLinearLayout' and method 'onClick'");
    target.submitPayLinearLayout = finder.castView(view, R.id.submitPayLinearLayout, "field 'submitPayLinearLayout'");
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // handled on the main thread, which keeps a double tap from sending two pay requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llAliPay, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llWeixinPay, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners stay attached to the views.
    target.xRadioGroupPayType = null;
    target.tvRemainTime = null;
    target.tvPayAmount = null;
    target.submitPayLinearLayout = null;
  }
}
