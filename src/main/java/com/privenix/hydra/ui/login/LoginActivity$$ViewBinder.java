/*
 * Binds LoginActivity's ten view fields from its layout and sends clicks on ivForget, tvRegister,
 * llLogin and weixin to the activity's onViewClicked. unbind nulls the same fields, so no view
 * reference outlives the binding.
 */
package com.privenix.hydra.ui.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.privenix.hydra.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The back button is bound as a field only; LoginActivity attaches its own listener to it in
    // initTitle.
    view = finder.findRequiredView(source, R.id.baseLeftTextView, "field 'baseLeftTextView'");
    target.baseLeftTextView = finder.castView(view, R.id.baseLeftTextView, "field 'baseLeftTextView'");
    view = finder.findRequiredView(source, R.id.baseLeftToolbar, "field 'baseLeftToolbar'");
    target.baseLeftToolbar = finder.castView(view, R.id.baseLeftToolbar, "field 'baseLeftToolbar'");
    view = finder.findRequiredView(source, R.id.baseTitle, "field 'baseTitle'");
    target.baseTitle = finder.castView(view, R.id.baseTitle, "field 'baseTitle'");
    view = finder.findRequiredView(source, R.id.toolbarLayout, "field 'toolbarLayout'");
    target.toolbarLayout = finder.castView(view, R.id.toolbarLayout, "field 'toolbarLayout'");
    view = finder.findRequiredView(source, R.id.etPhone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.etPhone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.etPassword, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.etPassword, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.ivForget, "field 'ivForget' and method 'onViewClicked'");
    target.ivForget = finder.castView(view, R.id.ivForget, "field 'ivForget'");
    // The debouncing wrapper ignores a click that comes before the previous one has been handled,
    // so a quick double tap on the login button sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvRegister, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = finder.castView(view, R.id.tvRegister, "field 'tvRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llLogin, "field 'llLogin' and method 'onViewClicked'");
    target.llLogin = finder.castView(view, R.id.llLogin, "field 'llLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.weixin, "field 'weixin' and method 'onViewClicked'");
    target.weixin = finder.castView(view, R.id.weixin, "field 'weixin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Fields are cleared in the order they were bound; nothing here removes the click listeners
    // from the views.
    target.baseLeftTextView = null;
    target.baseLeftToolbar = null;
    target.baseTitle = null;
    target.toolbarLayout = null;
    target.etPhone = null;
    target.etPassword = null;
    target.ivForget = null;
    target.tvRegister = null;
    target.llLogin = null;
    target.weixin = null;
  }
}
