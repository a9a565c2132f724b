/*
 * Connects each @Bind field of MineEvaluateInfoActivity to its view and releases them again. bind
 * looks up every id in source through the finder, requiring the view to exist, casts it to the
 * field's type and assigns it straight into the target's field. unbind sets the same nineteen
 * fields back to null. The ids and field names here must stay in step with the activity's @Bind
 * declarations, since each field is written by name and a missing view is reported using the
 * description string.
 */
package com.privenix.hydra.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.privenix.core.widget.imagewatcher.MessagePicturesLayout;
import com.privenix.hydra.R;

/**
 * T is bounded by the activity type so its package-private view fields can be assigned directly
 * from this class in the same package.
 */
public class MineEvaluateInfoActivity$$ViewBinder<T extends com.privenix.hydra.ui.mine.MineEvaluateInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each result is cast and stored before the next lookup
    // overwrites it.
    View view;
    // The description string names the field, so a missing or wrongly typed view can be traced to
    // the field that expected it; castView receives the same id and description for its type
    // check.
    view = finder.findRequiredView(source, R.id.stationImageView, "field 'stationImageView'");
    target.stationImageView = (ImageView) finder.castView(view, R.id.stationImageView, "field 'stationImageView'");
    view = finder.findRequiredView(source, R.id.titleTextView, "field 'titleTextView'");
    target.titleTextView = (TextView) finder.castView(view, R.id.titleTextView, "field 'titleTextView'");
    view = finder.findRequiredView(source, R.id.averageRateRatingBar, "field 'averageRateRatingBar'");
    target.averageRateRatingBar = (RatingBar) finder.castView(view, R.id.averageRateRatingBar, "field 'averageRateRatingBar'");
    view = finder.findRequiredView(source, R.id.commentAverageRateRatingBar, "field 'commentAverageRateRatingBar'");
    target.commentAverageRateRatingBar = (RatingBar) finder.castView(view, R.id.commentAverageRateRatingBar, "field 'commentAverageRateRatingBar'");
    view = finder.findRequiredView(source, R.id.addressTextView, "field 'addressTextView'");
    target.addressTextView = (TextView) finder.castView(view, R.id.addressTextView, "field 'addressTextView'");
    view = finder.findRequiredView(source, R.id.orderNumTextView, "field 'orderNumTextView'");
    target.orderNumTextView = (TextView) finder.castView(view, R.id.orderNumTextView, "field 'orderNumTextView'");
    view = finder.findRequiredView(source, R.id.payTimeTextView, "field 'payTimeTextView'");
    target.payTimeTextView = (TextView) finder.castView(view, R.id.payTimeTextView, "field 'payTimeTextView'");
    view = finder.findRequiredView(source, R.id.carNumTextView, "field 'carNumTextView'");
    target.carNumTextView = (TextView) finder.castView(view, R.id.carNumTextView, "field 'carNumTextView'");
    view = finder.findRequiredView(source, R.id.carCheckTimeTextView, "field 'carCheckTimeTextView'");
    target.carCheckTimeTextView = (TextView) finder.castView(view, R.id.carCheckTimeTextView, "field 'carCheckTimeTextView'");
    view = finder.findRequiredView(source, R.id.averageRateTextView, "field 'averageRateTextView'");
    target.averageRateTextView = (TextView) finder.castView(view, R.id.averageRateTextView, "field 'averageRateTextView'");
    view = finder.findRequiredView(source, R.id.dateTextView, "field 'dateTextView'");
    target.dateTextView = (TextView) finder.castView(view, R.id.dateTextView, "field 'dateTextView'");
    view = finder.findRequiredView(source, R.id.contentTextView, "field 'contentTextView'");
    target.contentTextView = (TextView) finder.castView(view, R.id.contentTextView, "field 'contentTextView'");
    view = finder.findRequiredView(source, R.id.payLinear, "field 'payLinear'");
    target.payLinear = (LinearLayout) finder.castView(view, R.id.payLinear, "field 'payLinear'");
    view = finder.findRequiredView(source, R.id.alreadyCheckStationLinearLayout, "field 'alreadyCheckStationLinearLayout'");
    target.alreadyCheckStationLinearLayout = (LinearLayout) finder.castView(view, R.id.alreadyCheckStationLinearLayout, "field 'alreadyCheckStationLinearLayout'");
    view = finder.findRequiredView(source, R.id.reply, "field 'reply'");
    target.reply = (TextView) finder.castView(view, R.id.reply, "field 'reply'");
    view = finder.findRequiredView(source, R.id.replyLinearLayout, "field 'replyLinearLayout'");
    target.replyLinearLayout = (LinearLayout) finder.castView(view, R.id.replyLinearLayout, "field 'replyLinearLayout'");
    view = finder.findRequiredView(source, R.id.replyAll, "field 'replyAll'");
    target.replyAll = (LinearLayout) finder.castView(view, R.id.replyAll, "field 'replyAll'");
    // The picture grids are custom views but are found and cast the same way as the standard
    // widgets.
    view = finder.findRequiredView(source, R.id.commentImagePicturesLayout, "field 'commentImagePicturesLayout'");
    target.commentImagePicturesLayout = (MessagePicturesLayout) finder.castView(view, R.id.commentImagePicturesLayout, "field 'commentImagePicturesLayout'");
    view = finder.findRequiredView(source, R.id.replyImagePicturesLayout, "field 'replyImagePicturesLayout'");
    target.replyImagePicturesLayout = (MessagePicturesLayout) finder.castView(view, R.id.replyImagePicturesLayout, "field 'replyImagePicturesLayout'");
  }

  /**
   * Clearing every field drops the activity's references to its views; the order does not matter,
   * but any field added to bind needs a matching line here.
   */
  @Override
  public void unbind(T target) {
    target.stationImageView = null;
    target.titleTextView = null;
    target.averageRateRatingBar = null;
    target.commentAverageRateRatingBar = null;
    target.addressTextView = null;
    target.orderNumTextView = null;
    target.payTimeTextView = null;
    target.carNumTextView = null;
    target.carCheckTimeTextView = null;
    target.averageRateTextView = null;
    target.dateTextView = null;
    target.contentTextView = null;
    target.payLinear = null;
    target.alreadyCheckStationLinearLayout = null;
    target.reply = null;
    target.replyLinearLayout = null;
    target.replyAll = null;
    target.commentImagePicturesLayout = null;
    target.replyImagePicturesLayout = null;
  }
}
