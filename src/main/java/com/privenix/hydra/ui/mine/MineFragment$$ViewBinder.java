/*
 * Wires MineFragment's views for ButterKnife. Five fields are looked up by id and cast to their
 * types, with image_background kept as a plain View. Twelve views get a click listener that
 * forwards to target.onViewClicked, which dispatches on the view id, so these ids must match the
 * cases there. unbind clears only the five fields. The click listeners stay on the views and keep
 * their captured reference to the target.
 */
package com.privenix.hydra.ui.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.privenix.core.widget.CircularImage;
import com.privenix.hydra.R;

public class MineFragment$$ViewBinder<T extends com.privenix.hydra.ui.mine.MineFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.custom_phone, "field 'customPhone'");
    target.customPhone = finder.castView(view, R.id.custom_phone, "field 'customPhone'");
    // image_unLogin is both a field and a click source, so the same found view is cast for the
    // field and then given the listener.
    view = finder.findRequiredView(source, R.id.image_unLogin, "field 'imageUnLogin' and method 'onViewClicked'");
    target.imageUnLogin = finder.castView(view, R.id.image_unLogin, "field 'imageUnLogin'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.image_login, "field 'imageLogin'");
    target.imageLogin = finder.castView(view, R.id.image_login, "field 'imageLogin'");
    view = finder.findRequiredView(source, R.id.image_background, "field 'imageBackground'");
    // No cast is needed because the field is declared as View.
    target.imageBackground = view;
    view = finder.findRequiredView(source, R.id.username, "field 'username'");
    target.username = finder.castView(view, R.id.username, "field 'username'");
    // Views bound only for their click have no field. The description names just the method, so a
    // missing id reports which handler needed it.
    view = finder.findRequiredView(source, R.id.tvSetting, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.share, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvPersonal, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvMyevaluation, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvMycoupon, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvMycar, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_1, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_2, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_3, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_4, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_5, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // After this, any MineFragment code that runs late, such as a network answer, finds these
    // fields null, which is why getCustomTel checks customPhone first.
    target.customPhone = null;
    target.imageUnLogin = null;
    target.imageLogin = null;
    target.imageBackground = null;
    target.username = null;
  }
}
