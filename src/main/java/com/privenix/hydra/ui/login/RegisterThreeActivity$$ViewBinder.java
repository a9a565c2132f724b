/*
 * Wires the views of the registration password screen into a RegisterThreeActivity instance and
 * detaches them again. bind looks up each required view by id, casts it into the matching field on
 * the target, and attaches click listeners to the five clickable views. All five listeners call
 * the same onViewClicked method. unbind reverses only the field assignments, so it should run
 * after bind and once the views are no longer needed.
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

public class RegisterThreeActivity$$ViewBinder<T extends com.privenix.hydra.ui.login.RegisterThreeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is passed to findRequiredView and shows up in the failure raised when
    // the id is absent, so a layout missing this view fails here at bind time instead of later
    // with a null field.
    view = finder.findRequiredView(source, R.id.baseLeftTextView, "field 'baseLeftTextView' and method 'onViewClicked'");
    target.baseLeftTextView = finder.castView(view, R.id.baseLeftTextView, "field 'baseLeftTextView'");
    // DebouncingOnClickListener collapses rapid repeated taps into one doClick, and the target's
    // onViewClicked then decides what to do by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.baseLeftToolbar, "field 'baseLeftToolbar'");
    target.baseLeftToolbar = finder.castView(view, R.id.baseLeftToolbar, "field 'baseLeftToolbar'");
    view = finder.findRequiredView(source, R.id.baseTitle, "field 'baseTitle'");
    target.baseTitle = finder.castView(view, R.id.baseTitle, "field 'baseTitle'");
    view = finder.findRequiredView(source, R.id.toolbarLayout, "field 'toolbarLayout'");
    target.toolbarLayout = finder.castView(view, R.id.toolbarLayout, "field 'toolbarLayout'");
    view = finder.findRequiredView(source, R.id.etPassword, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.etPassword, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.ivSee, "field 'ivSee' and method 'onViewClicked'");
    target.ivSee = finder.castView(view, R.id.ivSee, "field 'ivSee'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvComplete is bound as a field only and gets no click listener, unlike the clickable views
    // around it.
    view = finder.findRequiredView(source, R.id.tvComplete, "field 'tvComplete'");
    target.tvComplete = finder.castView(view, R.id.tvComplete, "field 'tvComplete'");
    view = finder.findRequiredView(source, R.id.llLogin, "field 'llLogin' and method 'onViewClicked'");
    target.llLogin = finder.castView(view, R.id.llLogin, "field 'llLogin'");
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
    view = finder.findRequiredView(source, R.id.tvAgreement, "field 'tvAgreement' and method 'onViewClicked'");
    target.tvAgreement = finder.castView(view, R.id.tvAgreement, "field 'tvAgreement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the ten field references are cleared here; the click listeners set in bind stay
    // attached to the views themselves.
    target.baseLeftTextView = null;
    target.baseLeftToolbar = null;
    target.baseTitle = null;
    target.toolbarLayout = null;
    target.etPassword = null;
    target.ivSee = null;
    target.tvComplete = null;
    target.llLogin = null;
    target.tvRegister = null;
    target.tvAgreement = null;
  }
}
