/*
 * Binds the seven views that BoundPhoneTwoActivity declares to its fields by resource ID, and
 * unbind clears them again. Three of the views get click listeners: the back icon, the resend
 * label tvObtain and the confirm button. Each listener forwards to the activity's one
 * onViewClicked, which tells the clicks apart by view ID. bind must run before the activity
 * touches any of these fields, and unbind only undoes what bind set.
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

public class BoundPhoneTwoActivity$$ViewBinder<T extends BoundPhoneTwoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is used only in the error raised when the ID is missing from source,
    // so an absent required view makes bind fail instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.baseLeftTextView, "field 'baseLeftTextView' and method 'onViewClicked'");
    target.baseLeftTextView = finder.castView(view, R.id.baseLeftTextView, "field 'baseLeftTextView'");
    // Clicks go through a debouncing listener to the same onViewClicked that tvObtain and confirm
    // use.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The toolbar, title, toolbar frame and code input are bound as fields only, with no listener.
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
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onViewClicked'");
    target.confirm = finder.castView(view, R.id.confirm, "field 'confirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears the seven fields that bind set so the activity stops holding its views; the click
    // listeners stay attached to the views themselves.
    target.baseLeftTextView = null;
    target.baseLeftToolbar = null;
    target.baseTitle = null;
    target.toolbarLayout = null;
    target.icv = null;
    target.tvObtain = null;
    target.confirm = null;
  }
}
