/*
 * Connects the seven @Bind fields of WelfareFragment to views in a source view, looked up by
 * resource id, and clears those fields again. ButterKnife runs bind to fill the fields.
 * WelfareFragment.onDestroyView calls ButterKnife.unbind, which reaches unbind here and sets every
 * field back to null.
 */
package com.privenix.hydra.ui.welfare;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.privenix.hydra.R;
import com.privenix.hydra.widget.NoScrollListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WelfareFragment$$ViewBinder<T extends WelfareFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. findRequiredView fails with the quoted field
    // description when the id is missing from source. castView then converts the view to the
    // field's declared type, for example NoScrollListView for ticketList.
    View view;
    view = finder.findRequiredView(source, R.id.noNetLinearLayout, "field 'noNetLinearLayout'");
    target.noNetLinearLayout = finder.castView(view, R.id.noNetLinearLayout, "field 'noNetLinearLayout'");
    view = finder.findRequiredView(source, R.id.ticket_list, "field 'ticketList'");
    target.ticketList = finder.castView(view, R.id.ticket_list, "field 'ticketList'");
    view = finder.findRequiredView(source, R.id.car_friend_list, "field 'carFriendList'");
    target.carFriendList = finder.castView(view, R.id.car_friend_list, "field 'carFriendList'");
    view = finder.findRequiredView(source, R.id.exclusive_list, "field 'exclusiveList'");
    target.exclusiveList = finder.castView(view, R.id.exclusive_list, "field 'exclusiveList'");
    view = finder.findRequiredView(source, R.id.smartRefresh, "field 'smartRefresh'");
    target.smartRefresh = finder.castView(view, R.id.smartRefresh, "field 'smartRefresh'");
    view = finder.findRequiredView(source, R.id.club_no_data, "field 'clubNoData'");
    target.clubNoData = finder.castView(view, R.id.club_no_data, "field 'clubNoData'");
    view = finder.findRequiredView(source, R.id.user_no_data, "field 'userNoData'");
    target.userNoData = finder.castView(view, R.id.user_no_data, "field 'userNoData'");
  }

  @Override
  public void unbind(T target) {
    // Undoes all seven assignments made in bind, so the fragment keeps no reference to a torn-down
    // view hierarchy.
    target.noNetLinearLayout = null;
    target.ticketList = null;
    target.carFriendList = null;
    target.exclusiveList = null;
    target.smartRefresh = null;
    target.clubNoData = null;
    target.userNoData = null;
  }
}
