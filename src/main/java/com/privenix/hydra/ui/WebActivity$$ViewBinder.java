package com.privenix.hydra.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.privenix.hydra.R;
import com.tencent.smtt.sdk.WebView;

public class WebActivity$$ViewBinder<T extends WebActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.web, "field 'web'");
    target.web = finder.castView(view, R.id.web, "field 'web'");
  }

  @Override public void unbind(T target) {
    target.web = null;
  }
}
