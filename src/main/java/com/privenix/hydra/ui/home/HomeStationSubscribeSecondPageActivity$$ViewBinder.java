/*
 * Looks up each annotated view of the activity by id in the given source and casts it into the
 * matching field. It also routes the next button's clicks to the activity's onClick through a
 * debouncing listener. unbind nulls the same fields so the activity no longer holds its views.
 */
package com.privenix.hydra.ui.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.privenix.hydra.R;
import com.othershe.calendarview.weiget.CalendarView;

public class HomeStationSubscribeSecondPageActivity$$ViewBinder<T extends HomeStationSubscribeSecondPageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with a message naming the field if the id is absent, so every id here
    // must exist in the layout.
    view = finder.findRequiredView(source, R.id.nowMonth, "field 'nowMonth'");
    target.nowMonth = finder.castView(view, R.id.nowMonth, "field 'nowMonth'");
    view = finder.findRequiredView(source, R.id.chooseTextView, "field 'chooseTextView'");
    target.chooseTextView = finder.castView(view, R.id.chooseTextView, "field 'chooseTextView'");
    view = finder.findRequiredView(source, R.id.calendarView, "field 'calendarView'");
    target.calendarView = finder.castView(view, R.id.calendarView, "field 'calendarView'");
    view = finder.findRequiredView(source, R.id.tvAmount, "field 'tvAmount'");
    target.tvAmount = finder.castView(view, R.id.tvAmount, "field 'tvAmount'");
    view = finder.findRequiredView(source, R.id.nextTextView, "field 'nextTextView' and method 'onClick'");
    target.nextTextView = finder.castView(view, R.id.nextTextView, "field 'nextTextView'");
    // DebouncingOnClickListener drops clicks that follow another too closely, so rapid repeat taps
    // do not each start the third step.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.noNetLinearLayout, "field 'noNetLinearLayout'");
    target.noNetLinearLayout = finder.castView(view, R.id.noNetLinearLayout, "field 'noNetLinearLayout'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listener stays attached to the view.
    target.nowMonth = null;
    target.chooseTextView = null;
    target.calendarView = null;
    target.tvAmount = null;
    target.nextTextView = null;
    target.noNetLinearLayout = null;
  }
}
