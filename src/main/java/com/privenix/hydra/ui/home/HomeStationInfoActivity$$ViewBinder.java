/*
 * Binds the activity's five @Bind fields by view id through findRequiredView and castView, and
 * routes clicks on noNetLinearLayout to the activity's onClick. unbind sets the same five fields
 * back to null. The header views are not bound here; initView looks them up itself.
 */
package com.privenix.hydra.ui.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.privenix.hydra.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeStationInfoActivity$$ViewBinder<T extends HomeStationInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.smartRefresh, "field 'smartRefresh'");
    target.smartRefresh = finder.castView(view, R.id.smartRefresh, "field 'smartRefresh'");
    view = finder.findRequiredView(source, R.id.commentListView, "field 'listView'");
    target.listView = finder.castView(view, R.id.commentListView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.noDataLinearLayout, "field 'noDataLinearLayout'");
    target.noDataLinearLayout = finder.castView(view, R.id.noDataLinearLayout, "field 'noDataLinearLayout'");
    view = finder.findRequiredView(source, R.id.title, "field 'noDataTitle'");
    target.noDataTitle = finder.castView(view, R.id.title, "field 'noDataTitle'");
    view = finder.findRequiredView(source, R.id.noNetLinearLayout, "field 'noNetLinearLayout' and method 'onClick'");
    target.noNetLinearLayout = finder.castView(view, R.id.noNetLinearLayout, "field 'noNetLinearLayout'");
    // DebouncingOnClickListener drops further clicks until the next frame, so a fast double tap
    // triggers only one retry request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * After unbind these fields are null, so callbacks that run later and touch them would fail.
   */
  @Override public void unbind(T target) {
    target.smartRefresh = null;
    target.listView = null;
    target.noDataLinearLayout = null;
    target.noDataTitle = null;
    target.noNetLinearLayout = null;
  }
}
