/*
 * Connects MineModifyNameActivity's fields to its layout. bind looks up each required id, casts
 * the view into the matching field and gives ivDelet and tvLogin a debouncing listener that
 * forwards to onViewClicked. unbind clears the fields again.
 */
package com.privenix.hydra.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.privenix.hydra.R;

public class MineModifyNameActivity$$ViewBinder<T extends MineModifyNameActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is missing from the layout,
    // instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.etName, "field 'etName'");
    target.etName = finder.castView(view, R.id.etName, "field 'etName'");
    view = finder.findRequiredView(source, R.id.ivDelet, "field 'ivDelet' and method 'onViewClicked'");
    target.ivDelet = finder.castView(view, R.id.ivDelet, "field 'ivDelet'");
    // DebouncingOnClickListener drops clicks that come in right after an earlier one, so one tap
    // cannot send two requests.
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
   * Nulling the fields drops the references to the views once they are no longer in use.
   */
  @Override public void unbind(T target) {
    target.etName = null;
    target.ivDelet = null;
    target.tvLogin = null;
  }
}
