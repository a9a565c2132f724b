/*
 * Binds MineEvaluateActivity's annotated view fields to views found by id in the given source, and
 * routes the submit button's clicks to the activity's OnClick. Each field is resolved with
 * findRequiredView and then castView, so a missing id or a view of the wrong type fails the
 * binding, and the message names the field. unbind clears every view field, so target stops
 * referring to the views.
 */
package com.privenix.hydra.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.privenix.core.widget.MyGridView;
import com.privenix.hydra.R;

/**
 * The type parameter lets the same binder serve MineEvaluateActivity or a subclass of it, since
 * every field is written through target.
 */
public class MineEvaluateActivity$$ViewBinder<T extends com.privenix.hydra.ui.mine.MineEvaluateActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local variable is reused for each lookup; finder decides how source is searched.
    View view;
    // The description string names the field, so a failed lookup reports which field it was for.
    view = finder.findRequiredView(source, R.id.evaluateRateRatingBar, "field 'evaluateRateRatingBar'");
    target.evaluateRateRatingBar = finder.castView(view, R.id.evaluateRateRatingBar, "field 'evaluateRateRatingBar'");
    view = finder.findRequiredView(source, R.id.stationImageView, "field 'stationImageView'");
    target.stationImageView = finder.castView(view, R.id.stationImageView, "field 'stationImageView'");
    view = finder.findRequiredView(source, R.id.titleTextView, "field 'titleTextView'");
    target.titleTextView = finder.castView(view, R.id.titleTextView, "field 'titleTextView'");
    view = finder.findRequiredView(source, R.id.averageRateRatingBar, "field 'averageRateRatingBar'");
    target.averageRateRatingBar = finder.castView(view, R.id.averageRateRatingBar, "field 'averageRateRatingBar'");
    view = finder.findRequiredView(source, R.id.addressTextView, "field 'addressTextView'");
    target.addressTextView = finder.castView(view, R.id.addressTextView, "field 'addressTextView'");
    view = finder.findRequiredView(source, R.id.orderNumTextView, "field 'orderNumTextView'");
    target.orderNumTextView = finder.castView(view, R.id.orderNumTextView, "field 'orderNumTextView'");
    view = finder.findRequiredView(source, R.id.payTimeTextView, "field 'payTimeTextView'");
    target.payTimeTextView = finder.castView(view, R.id.payTimeTextView, "field 'payTimeTextView'");
    view = finder.findRequiredView(source, R.id.carNumTextView, "field 'carNumTextView'");
    target.carNumTextView = finder.castView(view, R.id.carNumTextView, "field 'carNumTextView'");
    view = finder.findRequiredView(source, R.id.carCheckTimeTextView, "field 'carCheckTimeTextView'");
    target.carCheckTimeTextView = finder.castView(view, R.id.carCheckTimeTextView, "field 'carCheckTimeTextView'");
    // Here the id and the field name differ: the view R.id.content goes into contentEditText.
    view = finder.findRequiredView(source, R.id.content, "field 'contentEditText'");
    target.contentEditText = finder.castView(view, R.id.content, "field 'contentEditText'");
    view = finder.findRequiredView(source, R.id.averageRateTextView, "field 'averageRateTextView'");
    target.averageRateTextView = finder.castView(view, R.id.averageRateTextView, "field 'averageRateTextView'");
    view = finder.findRequiredView(source, R.id.payLinear, "field 'payLinear'");
    target.payLinear = finder.castView(view, R.id.payLinear, "field 'payLinear'");
    view = finder.findRequiredView(source, R.id.myGridView, "field 'myGridView'");
    target.myGridView = finder.castView(view, R.id.myGridView, "field 'myGridView'");
    view = finder.findRequiredView(source, R.id.alreadyCheckStationLinearLayout, "field 'alreadyCheckStationLinearLayout'");
    target.alreadyCheckStationLinearLayout = finder.castView(view, R.id.alreadyCheckStationLinearLayout, "field 'alreadyCheckStationLinearLayout'");
    view = finder.findRequiredView(source, R.id.defaultRatingBar, "field 'defaultRatingBar'");
    target.defaultRatingBar = finder.castView(view, R.id.defaultRatingBar, "field 'defaultRatingBar'");
    // The "method" label marks this lookup as a click target rather than a field, and no field is
    // assigned for it.
    view = finder.findRequiredView(source, R.id.evaluateTextView, "method 'OnClick'");
    // DebouncingOnClickListener ignores rapid repeat taps, so a quick burst of taps calls OnClick
    // once and posts a single review.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only fields are cleared here; evaluateTextView keeps its click listener, which still refers
    // to target.
    target.evaluateRateRatingBar = null;
    target.stationImageView = null;
    target.titleTextView = null;
    target.averageRateRatingBar = null;
    target.addressTextView = null;
    target.orderNumTextView = null;
    target.payTimeTextView = null;
    target.carNumTextView = null;
    target.carCheckTimeTextView = null;
    target.contentEditText = null;
    target.averageRateTextView = null;
    target.payLinear = null;
    target.myGridView = null;
    target.alreadyCheckStationLinearLayout = null;
    target.defaultRatingBar = null;
  }
}
