/*
 * Binds inViewpager of a HomeAdvertisementActivity to the view with id in_viewpager, failing when
 * no such view exists, and clears the field on unbind.
 */
package com.privenix.hydra.ui.home;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.privenix.hydra.R;

public class HomeAdvertisementActivity$$ViewBinder<T extends com.privenix.hydra.ui.home.HomeAdvertisementActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.in_viewpager, "field 'inViewpager'");
    target.inViewpager = finder.castView(view, R.id.in_viewpager, "field 'inViewpager'");
  }

  @Override public void unbind(T target) {
    target.inViewpager = null;
  }
}
