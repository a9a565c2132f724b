/*
 * Connects WelcomeActivity's three annotated fields to their views. bind looks up each id in the
 * source and stores the cast view in the target, and unbind clears them again.
 */
package com.privenix.hydra.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.privenix.hydra.R;

public class WelcomeActivity$$ViewBinder<T extends WelcomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and the quoted text names the
    // field in that failure.
    view = finder.findRequiredView(source, R.id.imageView2, "field 'imageView2'");
    target.imageView2 = finder.castView(view, R.id.imageView2, "field 'imageView2'");
    view = finder.findRequiredView(source, R.id.tv_1, "field 'tv1'");
    target.tv1 = finder.castView(view, R.id.tv_1, "field 'tv1'");
    view = finder.findRequiredView(source, R.id.llWelcome, "field 'llWelcome'");
    target.llWelcome = finder.castView(view, R.id.llWelcome, "field 'llWelcome'");
  }

  @Override public void unbind(T target) {
    target.imageView2 = null;
    target.tv1 = null;
    target.llWelcome = null;
  }
}
