/*
 * Connects MineModifyPhoneActivity's fields to its layout. bind finds each required id, casts the
 * view into the matching field and gives ivDelet and tvLogin a debouncing listener that calls
 * onViewClicked. unbind clears the fields.
 */
package com.privenix.hydra.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.privenix.hydra.R;

public class MineModifyPhoneActivity$$ViewBinder<T extends MineModifyPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent, so a layout without
    // the view fails here rather than at first use.
    view = finder.findRequiredView(source, R.id.etName, "field 'etName'");
    target.etName = finder.castView(view, R.id.etName, "field 'etName'");
    view = finder.findRequiredView(source, R.id.ivDelet, "field 'ivDelet' and method 'onViewClicked'");
    target.ivDelet = finder.castView(view, R.id.ivDelet, "field 'ivDelet'");
    // The debouncing listener ignores rapid repeat taps, so one tap cannot start two
    // verification-code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvLogin, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = finder.castView(view, R.id.tvLogin, "field 'tvLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulling the fields releases the view references so the views are not kept alive through the
   * activity.
   */
  @Override public void unbind(T target) {
    target.etName = null;
    target.ivDelet = null;
    target.tvLogin = null;
  }
}
