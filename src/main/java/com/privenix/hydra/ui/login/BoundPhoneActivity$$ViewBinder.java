/*
 * Wires BoundPhoneActivity's six view fields to its layout and routes taps on the back icon and
 * the continue button to its onViewClicked. Each id is looked up as required, so a missing view
 * fails at bind time with a message naming the field; unbind clears the fields again.
 */
package com.privenix.hydra.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.privenix.hydra.R;

public class BoundPhoneActivity$$ViewBinder<T extends BoundPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.baseLeftTextView, "field 'baseLeftTextView' and method 'onViewClicked'");
    target.baseLeftTextView = finder.castView(view, R.id.baseLeftTextView, "field 'baseLeftTextView'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      // The debouncing listener drops repeat taps that arrive before the first one has been
      // handled, so a double tap does not run the handler twice.
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.baseLeftToolbar, "field 'baseLeftToolbar'");
    target.baseLeftToolbar = finder.castView(view, R.id.baseLeftToolbar, "field 'baseLeftToolbar'");
    view = finder.findRequiredView(source, R.id.baseTitle, "field 'baseTitle'");
    target.baseTitle = finder.castView(view, R.id.baseTitle, "field 'baseTitle'");
    view = finder.findRequiredView(source, R.id.toolbarLayout, "field 'toolbarLayout'");
    target.toolbarLayout = finder.castView(view, R.id.toolbarLayout, "field 'toolbarLayout'");
    view = finder.findRequiredView(source, R.id.etPhone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.etPhone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.llLogin, "field 'llLogin' and method 'onViewClicked'");
    target.llLogin = finder.castView(view, R.id.llLogin, "field 'llLogin'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      // Both clickable views share this handler, which tells them apart by the view's id.
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulling the fields releases this binder's references to the layout's views.
   */
  @Override public void unbind(T target) {
    target.baseLeftTextView = null;
    target.baseLeftToolbar = null;
    target.baseTitle = null;
    target.toolbarLayout = null;
    target.etPhone = null;
    target.llLogin = null;
  }
}
