/*
 * Wires AdviceListActivity to its layout. bind fills the four annotated view fields from the
 * source and attaches the submit button's click to onViewClicked, and unbind clears those fields.
 */
package com.privenix.hydra.ui.advice;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.privenix.hydra.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AdviceListActivity$$ViewBinder<T extends AdviceListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails when its id is missing, and the quoted text names the field or method in
    // the error message.
    view = finder.findRequiredView(source, R.id.advice_list, "field 'adviceList'");
    target.adviceList = finder.castView(view, R.id.advice_list, "field 'adviceList'");
    view = finder.findRequiredView(source, R.id.smartRefresh, "field 'smartRefresh'");
    target.smartRefresh = finder.castView(view, R.id.smartRefresh, "field 'smartRefresh'");
    view = finder.findRequiredView(source, R.id.advice_content, "field 'adviceContent'");
    target.adviceContent = finder.castView(view, R.id.advice_content, "field 'adviceContent'");
    view = finder.findRequiredView(source, R.id.noNetLinearLayout, "field 'noNetLinearLayout'");
    target.noNetLinearLayout = finder.castView(view, R.id.noNetLinearLayout, "field 'noNetLinearLayout'");
    view = finder.findRequiredView(source, R.id.submit, "method 'onViewClicked'");
    // The debouncing listener drops clicks that arrive right after an earlier one, so a fast
    // double tap calls onViewClicked, and so submits, only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  /**
   * unbind leaves the submit button's click listener in place; only the four view fields are set
   * to null.
   */
  @Override public void unbind(T target) {
    target.adviceList = null;
    target.smartRefresh = null;
    target.adviceContent = null;
    target.noNetLinearLayout = null;
  }
}
