/*
 * Connects ShortmessagecodeActivity's eight view fields to views in the bound layout and routes
 * clicks on four of them to its onViewClicked. bind resolves each required id through the Finder
 * and casts the view into the target field. For the back icon, the resend text, the submit row and
 * tvRegister, it also attaches a debouncing listener that forwards the clicked view. unbind nulls
 * the same eight fields.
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

public class ShortmessagecodeActivity$$ViewBinder<T extends ShortmessagecodeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id makes findRequiredView fail with the quoted description, so the layout must
   * contain all eight ids; target is final so that the listeners can capture it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.baseLeftTextView, "field 'baseLeftTextView' and method 'onViewClicked'");
    target.baseLeftTextView = finder.castView(view, R.id.baseLeftTextView, "field 'baseLeftTextView'");
    // Debouncing drops repeat clicks that arrive before the main thread moves on, so a fast double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The toolbar, title, container and code box are bound without listeners; the activity adds
    // its own input listener to icv.
    view = finder.findRequiredView(source, R.id.baseLeftToolbar, "field 'baseLeftToolbar'");
    target.baseLeftToolbar = finder.castView(view, R.id.baseLeftToolbar, "field 'baseLeftToolbar'");
    view = finder.findRequiredView(source, R.id.baseTitle, "field 'baseTitle'");
    target.baseTitle = finder.castView(view, R.id.baseTitle, "field 'baseTitle'");
    view = finder.findRequiredView(source, R.id.toolbarLayout, "field 'toolbarLayout'");
    target.toolbarLayout = finder.castView(view, R.id.toolbarLayout, "field 'toolbarLayout'");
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
  }

  /**
   * Clears exactly the fields bind assigned.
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
  }
}
