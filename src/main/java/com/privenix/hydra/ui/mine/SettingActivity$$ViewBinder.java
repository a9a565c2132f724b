/*
 * Connects SettingActivity's annotated fields and its click handler to views looked up by id. Each
 * required lookup fails if its id is missing from the layout. The quit view both fills a field and
 * forwards its clicks to onViewClicked, as ll_1 and ll_3 do. unbind only clears the fields and
 * leaves the listeners on the views.
 */
package com.privenix.hydra.ui.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.privenix.hydra.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cache_size, "field 'cacheSize'");
    target.cacheSize = finder.castView(view, R.id.cache_size, "field 'cacheSize'");
    view = finder.findRequiredView(source, R.id.remind, "field 'remind'");
    target.remind = finder.castView(view, R.id.remind, "field 'remind'");
    view = finder.findRequiredView(source, R.id.version_status, "field 'versionStatus'");
    target.versionStatus = finder.castView(view, R.id.version_status, "field 'versionStatus'");
    view = finder.findRequiredView(source, R.id.quit, "field 'quit' and method 'onViewClicked'");
    target.quit = finder.castView(view, R.id.quit, "field 'quit'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled,
    // which guards against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_1, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_3, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Drops the activity's references to the bound views.
    target.cacheSize = null;
    target.remind = null;
    target.versionStatus = null;
    target.quit = null;
  }
}
