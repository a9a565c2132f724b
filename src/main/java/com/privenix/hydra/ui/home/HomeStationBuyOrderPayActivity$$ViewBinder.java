/*
 * Connects HomeStationBuyOrderPayActivity's annotated members to its layout: bind finds and casts
 * the radio group and amount text, then gives the Alipay row, the WeChat row and the submit button
 * a listener that calls the activity's onClick. unbind clears only the two view fields.
 */
package com.privenix.hydra.ui.home;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.privenix.core.widget.XRadioGroup;
import com.privenix.hydra.R;

public class HomeStationBuyOrderPayActivity$$ViewBinder<T extends HomeStationBuyOrderPayActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.xRadioGroupPayType, "field 'xRadioGroupPayType'");
        target.xRadioGroupPayType = (XRadioGroup) finder.castView(view, R.id.xRadioGroupPayType, "field 'xRadioGroupPayType'");
        view = (View) finder.findRequiredView(source, R.id.tvPayAmount, "field 'tvPayAmount'");
        target.tvPayAmount = (TextView) finder.castView(view, R.id.tvPayAmount, "field 'tvPayAmount'");
        view = (View) finder.findRequiredView(source, R.id.llAliPay, "method 'onClick'");
        // DebouncingOnClickListener passes a click on to doClick and drops repeat clicks that come
        // right after it, which keeps a double tap on submit from starting two payments.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.llWeixinPay, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // All three rows share onClick, which tells them apart by view id.
        view = (View) finder.findRequiredView(source, R.id.submitPayLinearLayout, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.xRadioGroupPayType = null;
        target.tvPayAmount = null;
    }
}
