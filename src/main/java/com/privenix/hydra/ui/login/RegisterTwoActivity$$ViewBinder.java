/*
 * Connects RegisterTwoActivity's nine view fields to their views in a bound layout and wires five
 * of them to its single onViewClicked handler. bind looks up each id through the supplied Finder
 * and stores the cast view in the target's field. For each clickable id it also attaches a
 * listener that forwards the clicked view to onViewClicked, where the activity switches on the
 * view id. unbind clears the same nine fields.
 */
package com.privenix.hydra.ui.login;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.privenix.core.widget.VerificationCodeView;
import com.privenix.hydra.R;

public class RegisterTwoActivity$$ViewBinder<T extends RegisterTwoActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails with the quoted description when an id is absent, so every id listed
     * here must exist in the layout the activity set before binding; target is final because the
     * anonymous listeners capture it.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.baseLeftTextView, "field 'baseLeftTextView' and method 'onViewClicked'");
        target.baseLeftTextView = finder.castView(view, R.id.baseLeftTextView, "field 'baseLeftTextView'");
        // The debouncing listener drops repeat clicks that arrive before the main thread has moved
        // on, so a fast double tap on this view normally reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The toolbar, title and container views are bound as fields only; no listener is attached
        // to them.
        view = finder.findRequiredView(source, R.id.baseLeftToolbar, "field 'baseLeftToolbar'");
        target.baseLeftToolbar = finder.castView(view, R.id.baseLeftToolbar, "field 'baseLeftToolbar'");
        view = finder.findRequiredView(source, R.id.baseTitle, "field 'baseTitle'");
        target.baseTitle = finder.castView(view, R.id.baseTitle, "field 'baseTitle'");
        view = finder.findRequiredView(source, R.id.toolbarLayout, "field 'toolbarLayout'");
        target.toolbarLayout = finder.castView(view, R.id.toolbarLayout, "field 'toolbarLayout'");
        // icv is bound without a click listener; the activity registers its own input listener on
        // it after binding.
        view = finder.findRequiredView(source, R.id.icv, "field 'icv'");
        target.icv = finder.castView(view, R.id.icv, "field 'icv'");
        view = finder.findRequiredView(source, R.id.tvObtain, "field 'tvObtain' and method 'onViewClicked'");
        target.tvObtain = finder.castView(view, R.id.tvObtain, "field 'tvObtain'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.llLogin, "field 'llLogin' and method 'onViewClicked'");
        target.llLogin = finder.castView(view, R.id.llLogin, "field 'llLogin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvRegister, "field 'tvRegister' and method 'onViewClicked'");
        target.tvRegister = finder.castView(view, R.id.tvRegister, "field 'tvRegister'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvAgreement, "field 'tvAgreement' and method 'onViewClicked'");
        target.tvAgreement = finder.castView(view, R.id.tvAgreement, "field 'tvAgreement'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Nulls exactly the nine fields bind assigned, in the same order.
     */
    @Override public void unbind(T target) {
        target.baseLeftTextView = null;
        target.baseLeftToolbar = null;
        target.baseTitle = null;
        target.toolbarLayout = null;
        target.icv = null;
        target.tvObtain = null;
        target.llLogin = null;
        target.tvRegister = null;
        target.tvAgreement = null;
    }
}
