/*
 * Butter Knife binder that wires MinePhoneMessageActivity to its layout: bind looks up each
 * annotated view by id and casts it into the matching field. It also attaches click listeners to
 * tvAgain and tvLogin, which both forward to onViewClicked, where the view id tells them apart.
 * unbind clears the fields again.
 */
package com.privenix.hydra.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.privenix.hydra.R;

// Generated code from Butter Knife. Do not modify!
public class MinePhoneMessageActivity$$ViewBinder<T extends com.privenix.hydra.ui.mine.MinePhoneMessageActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is absent, so every one of these
    // views must exist in the layout.
    view = finder.findRequiredView(source, R.id.tvPrompt, "field 'tvPrompt'");
    target.tvPrompt = finder.castView(view, R.id.tvPrompt, "field 'tvPrompt'");
    view = finder.findRequiredView(source, R.id.etName, "field 'etName'");
    target.etName = finder.castView(view, R.id.etName, "field 'etName'");
    view = finder.findRequiredView(source, R.id.tvAgain, "field 'tvAgain' and method 'onViewClicked'");
    target.tvAgain = finder.castView(view, R.id.tvAgain, "field 'tvAgain'");
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap reaches onViewClicked only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvCountdown, "field 'tvCountdown'");
    target.tvCountdown = finder.castView(view, R.id.tvCountdown, "field 'tvCountdown'");
    view = finder.findRequiredView(source, R.id.tvLogin, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = finder.castView(view, R.id.tvLogin, "field 'tvLogin'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Only the view fields are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.tvPrompt = null;
    target.etName = null;
    target.tvAgain = null;
    target.tvCountdown = null;
    target.tvLogin = null;
  }
}
