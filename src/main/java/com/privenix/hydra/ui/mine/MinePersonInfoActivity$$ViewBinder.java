/*
 * Connects MinePersonInfoActivity's view fields to the views in a given source, and sends taps on
 * its four RelativeLayout rows to the activity's onViewClicked. bind looks up each id with
 * findRequiredView, casts the result into the matching field, and gives each clickable row a
 * DebouncingOnClickListener. unbind clears the same eight fields. bind needs the layout holding
 * these ids to be in place already, and unbind undoes its field assignments.
 */
package com.privenix.hydra.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.privenix.core.widget.CircularImage;
import com.privenix.hydra.R;

public class MinePersonInfoActivity$$ViewBinder<T extends com.privenix.hydra.ui.mine.MinePersonInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the description string is how
    // ButterKnife names the field in that error.
    view = finder.findRequiredView(source, R.id.ciPersonPic, "field 'ciPersonPic'");
    target.ciPersonPic = finder.castView(view, R.id.ciPersonPic, "field 'ciPersonPic'");
    view = finder.findRequiredView(source, R.id.ivOne, "field 'ivOne'");
    target.ivOne = finder.castView(view, R.id.ivOne, "field 'ivOne'");
    view = finder.findRequiredView(source, R.id.rlPersonInfo, "field 'rlPersonInfo' and method 'onViewClicked'");
    target.rlPersonInfo = finder.castView(view, R.id.rlPersonInfo, "field 'rlPersonInfo'");
    // The one looked-up view is both stored in the field and used as the click source. doClick
    // passes the tapped view on, so onViewClicked can switch on its id, and the debouncing base
    // class suppresses rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.rlPersonName, "field 'rlPersonName' and method 'onViewClicked'");
    target.rlPersonName = finder.castView(view, R.id.rlPersonName, "field 'rlPersonName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tvPhone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.rlPersonPhone, "field 'rlPersonPhone' and method 'onViewClicked'");
    target.rlPersonPhone = finder.castView(view, R.id.rlPersonPhone, "field 'rlPersonPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlPersonChangePassword, "field 'rlPersonChangePassword' and method 'onViewClicked'");
    target.rlPersonChangePassword = finder.castView(view, R.id.rlPersonChangePassword, "field 'rlPersonChangePassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls each of the eight fields that bind set, so the activity keeps no view references
   * afterwards. The listeners attached in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.ciPersonPic = null;
    target.ivOne = null;
    target.rlPersonInfo = null;
    target.tvName = null;
    target.rlPersonName = null;
    target.tvPhone = null;
    target.rlPersonPhone = null;
    target.rlPersonChangePassword = null;
  }
}
