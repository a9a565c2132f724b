/*
 * Connects HomeChangeCityListActivity's view fields to its layout. bind looks up each id in source
 * through the finder, casts the view to the field's type and stores it on the target. For the
 * refresh icon and the five hot-city labels it also installs a click listener, and all six
 * listeners forward the clicked view to the same target.onViewClicked, which tells them apart by
 * id. unbind clears the same ten fields, so bind must run before the activity reads them.
 */
package com.privenix.hydra.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.privenix.hydra.R;
import com.privenix.hydra.widget.SideBar;

public class HomeChangeCityListActivity$$ViewBinder<T extends com.privenix.hydra.ui.home.HomeChangeCityListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView is used for every id, so a layout missing any of these ids fails at bind
    // time instead of leaving a null field. The quoted text names the field in that failure
    // message.
    view = finder.findRequiredView(source, R.id.tvCityName, "field 'tvCityName'");
    target.tvCityName = finder.castView(view, R.id.tvCityName, "field 'tvCityName'");
    view = finder.findRequiredView(source, R.id.ivRefresh, "field 'ivRefresh' and method 'onViewClicked'");
    target.ivRefresh = finder.castView(view, R.id.ivRefresh, "field 'ivRefresh'");
    // DebouncingOnClickListener ignores a tap that follows another debounced click too closely, so
    // a quick double tap reaches onViewClicked once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvBeijing, "field 'tvBeijing' and method 'onViewClicked'");
    target.tvBeijing = finder.castView(view, R.id.tvBeijing, "field 'tvBeijing'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvShanghai, "field 'tvShanghai' and method 'onViewClicked'");
    target.tvShanghai = finder.castView(view, R.id.tvShanghai, "field 'tvShanghai'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvGuangzhou, "field 'tvGuangzhou' and method 'onViewClicked'");
    target.tvGuangzhou = finder.castView(view, R.id.tvGuangzhou, "field 'tvGuangzhou'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvShenzhen, "field 'tvShenzhen' and method 'onViewClicked'");
    target.tvShenzhen = finder.castView(view, R.id.tvShenzhen, "field 'tvShenzhen'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvHangzhou, "field 'tvHangzhou' and method 'onViewClicked'");
    target.tvHangzhou = finder.castView(view, R.id.tvHangzhou, "field 'tvHangzhou'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    // The list, the letter overlay text and the side index bar get no listeners here; the activity
    // wires them itself in initView.
    view = finder.findRequiredView(source, R.id.country_lvcountry, "field 'countryLvcountry'");
    target.countryLvcountry = finder.castView(view, R.id.country_lvcountry, "field 'countryLvcountry'");
    view = finder.findRequiredView(source, R.id.dialog, "field 'dialog'");
    target.dialog = finder.castView(view, R.id.dialog, "field 'dialog'");
    view = finder.findRequiredView(source, R.id.sidrbar, "field 'sidrbar'");
    target.sidrbar = finder.castView(view, R.id.sidrbar, "field 'sidrbar'");
  }

  @Override
  public void unbind(T target) {
    // Nulls each field set in bind so the target drops its references to the view tree. Listeners
    // already attached to the views are left in place.
    target.tvCityName = null;
    target.ivRefresh = null;
    target.tvBeijing = null;
    target.tvShanghai = null;
    target.tvGuangzhou = null;
    target.tvShenzhen = null;
    target.tvHangzhou = null;
    target.countryLvcountry = null;
    target.dialog = null;
    target.sidrbar = null;
  }
}
