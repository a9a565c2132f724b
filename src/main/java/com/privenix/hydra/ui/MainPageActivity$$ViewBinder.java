package com.privenix.hydra.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.privenix.core.widget.XRadioGroup;
import com.privenix.hydra.R;

public class MainPageActivity$$ViewBinder<T extends MainPageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.radioGroup, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.radioGroup, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.home_unread, "field 'homeUnread'");
    target.homeUnread = finder.castView(view, R.id.home_unread, "field 'homeUnread'");
  }

  @Override public void unbind(T target) {
    target.radioGroup = null;
    target.homeUnread = null;
  }
}
