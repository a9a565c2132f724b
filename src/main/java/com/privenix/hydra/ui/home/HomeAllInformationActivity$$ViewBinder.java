/*
 * Wires a HomeAllInformationActivity to its layout. The two tab labels and two underline views are
 * looked up by id and stored in the matching fields, and each lookup fails if its view is missing.
 * Both tab containers get a DebouncingOnClickListener that forwards to onClick and ignores a click
 * arriving right after another one. unbind clears the four view fields but leaves the click
 * listeners set.
 */
package com.privenix.hydra.ui.home;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.privenix.hydra.R;

public class HomeAllInformationActivity$$ViewBinder<T extends com.privenix.hydra.ui.home.HomeAllInformationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mineOrderAllTextView, "field 'mineOrderAllTextView'");
    target.mineOrderAllTextView = finder.castView(view, R.id.mineOrderAllTextView, "field 'mineOrderAllTextView'");
    view = finder.findRequiredView(source, R.id.mineOrderAllLineView, "field 'mineOrderAllLineView'");
    target.mineOrderAllLineView = view;
    view = finder.findRequiredView(source, R.id.mineOrderNotPayTextView, "field 'mineOrderNotPayTextView'");
    target.mineOrderNotPayTextView = finder.castView(view, R.id.mineOrderNotPayTextView, "field 'mineOrderNotPayTextView'");
    view = finder.findRequiredView(source, R.id.mineOrderNotPayLineView, "field 'mineOrderNotPayLineView'");
    target.mineOrderNotPayLineView = view;
    view = finder.findRequiredView(source, R.id.mineOrderAllLinearLayout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mineOrderNotPayLinearLayout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mineOrderAllTextView = null;
    target.mineOrderAllLineView = null;
    target.mineOrderNotPayTextView = null;
    target.mineOrderNotPayLineView = null;
  }
}
