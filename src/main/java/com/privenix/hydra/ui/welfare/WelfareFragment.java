/*
 * Builds the activities screen inside a pull-to-refresh layout: a coupon list with a claim button
 * in its footer, a club activity list and a user activity list. onActivityCreated sets the title,
 * builds the footer, installs the refresh listener and attaches adapters to the field lists, then
 * netData fires three independent requests. Each successful response appends to a list an adapter
 * was built on and notifies that adapter, so a refresh clears the lists before requesting again.
 * Tapping a club or user row fetches detail data and opens WebActivity with it. Tapping the footer
 * button posts a claim and shows the returned coupons in a dialog.
 */
package com.privenix.hydra.ui.welfare;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.privenix.core.base.BaseBean;
import com.privenix.core.base.BaseFragment;
import com.privenix.core.base.OnClickListener;
import com.privenix.core.base.OnItemClickListener;
import com.privenix.core.util.ListViewUtil;
import com.privenix.core.util.Logcat;
import com.privenix.core.util.ToastUtil;
import com.privenix.hydra.R;
import com.privenix.hydra.adapter.welfare.WelfareClubImageListAdapter;
import com.privenix.hydra.adapter.welfare.WelfareTicketListAdapter;
import com.privenix.hydra.adapter.welfare.WelfareUserActivityImageListAdapter;
import com.privenix.hydra.base.AppUrl;
import com.privenix.hydra.bean.welfare.ClubBean;
import com.privenix.hydra.bean.welfare.CouponBean;
import com.privenix.hydra.bean.welfare.TicketBean;
import com.privenix.hydra.bean.welfare.UserActivityBean;
import com.privenix.hydra.ui.WebActivity;
import com.privenix.hydra.utils.HttpUtils;
import com.privenix.hydra.utils.WelfareDialogUtil;
import com.privenix.hydra.widget.NoScrollListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class WelfareFragment extends BaseFragment {

    /**
     * Shown when a request fails with UnknownHostException in its string form. Every response that
     * reaches onResponse hides it again.
     */
    @Bind(R.id.noNetLinearLayout)
    LinearLayout noNetLinearLayout;

    /**
     * Shows coupons. The footer holding getWelfare is added to it in initView.
     */
    @Bind(R.id.ticket_list)
    NoScrollListView ticketList;
    @Bind(R.id.car_friend_list)
    ListView carFriendList;
    @Bind(R.id.exclusive_list)
    ListView exclusiveList;

    /**
     * Only the request callbacks stop it, through finishRefresh and finishLoadmore. The refresh
     * listener itself only starts new requests.
     */
    @Bind(R.id.smartRefresh) SmartRefreshLayout smartRefresh;  //刷新

    /**
     * Paired with carFriendList: it is visible only when the club items collected since the last
     * clear are empty.
     */
    @Bind(R.id.club_no_data)
    LinearLayout clubNoData;
    @Bind(R.id.user_no_data)
    LinearLayout userNoData;

    /**
     * Created in initAdapter over the field lists below. Changes made to those lists reach the
     * screen only after notifyDataSetHasChanged is called.
     */
    private WelfareTicketListAdapter ticketListAdapter;
    private WelfareClubImageListAdapter clubImageListAdapter;
    private WelfareUserActivityImageListAdapter userActivityImageListAdapter;

    /**
     * Passed to ticketListAdapter in initAdapter. After that it is only changed in place with
     * addAll and clear and is never reassigned.
     */
    private List<CouponBean> couponBeanList = new ArrayList<>();
    private List<ClubBean> clubBeanList = new ArrayList<>();
    /**
     * Staging list: each club response appends its parsed items here first. The emptiness of this
     * list picks between carFriendList and clubNoData, and only then are the items copied into
     * clubBeanList.
     */
    private List<ClubBean> clubBeanListCopy = new ArrayList<>();
    private List<UserActivityBean> userActivityBeanList = new ArrayList<>();
    private List<UserActivityBean> userActivityBeanListCopy = new ArrayList<>();

    /**
     * Not bound by ButterKnife. It lives in the footer inflated by initView, so it is null until
     * initView has run.
     */
    TextView getWelfare;

    /**
     * Gson serializes this to the JSON array ["2"], which is the request body for both the coupon
     * query and the claim.
     */
    private String[] assignTypes = new String[]{"2"};
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.welfare_fragment, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitleText("活动");
        // The order matters. initView must create getWelfare and initAdapter must attach the
        // adapters before netData starts requests whose callbacks use them.
        initView();
        initRefresh();
        initAdapter();
        netData();
    }

    /**
     * The three requests start without waiting on each other, and their callbacks can come back in
     * any order. Each callback updates its own list plus the shared no-network view and refresh
     * layout.
     */
    private void netData() {
        netGetWelfareTicket();
        netGetClubActivity();
        netGetUserActivity();
    }

    /**
     * Posts assignTypes to getWelfareTicket and parses the reply as a TicketBean. The reply
     * decides whether the footer button is shown and in which state, and fills couponBeanList.
     */
    private void netGetWelfareTicket() {
        Gson gson = new Gson();
        String json = gson.toJson(assignTypes);
        HttpUtils.postString(AppUrl.getWelfareTicket, json, getActivity(), new HttpUtils.HttpCallBack() {
            @Override
            public void onResponse(BaseBean baseBean, int id) {
                noNetLinearLayout.setVisibility(View.GONE);
                // Only return state "0" is handled. Any other state goes straight to finishing the
                // refresh.
                switch (baseBean.getReturnState()) {
                    case "0":
                        Gson gson = new Gson();
                        TicketBean ticketBean = gson.fromJson(baseBean.getReturnData(), TicketBean.class);
                        // A null bean returns early, and so does an empty coupon list, which also
                        // hides the footer button. Both returns skip the finishRefresh calls at
                        // the end.
                        if (ticketBean != null) {
                            if (ticketBean.getCouponInfoList().isEmpty()){
                                getWelfare.setVisibility(View.GONE);
                                return;
                            }else {
                                getWelfare.setVisibility(View.VISIBLE);
                                // When assignStatus is true, the button shows the claimed text
                                // "已领取", the claimed background and is unclickable. Otherwise it
                                // shows "领取福利" and stays clickable, which lets its listener call
                                // netReceiveWelfareTicket.
                                if (ticketBean.isAssignStatus()) {
                                    getWelfare.setClickable(false);
                                    getWelfare.setText("已领取");
                                    getWelfare.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.button_got_welfare_background));
                                } else {
                                    getWelfare.setClickable(true);
                                    getWelfare.setText("领取福利");
                                    getWelfare.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.button_get_welfare_background));
                                }
                                // This local shadows the field. That is why WelfareFragment.this
                                // is needed to append to the list the adapter was given.
                                List<CouponBean> couponBeanList = ticketBean.getCouponInfoList();
                                if (!couponBeanList.isEmpty()) {
                                    WelfareFragment.this.couponBeanList.addAll(couponBeanList);
                                    ticketListAdapter.notifyDataSetHasChanged();
                                }
                            }
                        } else {
                            return;
                        }
                        break;
                }
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadmore();
            }

            @Override
            public void onError(Call call, Exception e) {
                Logcat.e(e.getMessage());
                // A DNS failure is recognized by the exception's string form, for example
                // "java.net.UnknownHostException: host". Any other error is only logged.
                if(e.toString().contains("UnknownHostException")){
                    noNetLinearLayout.setVisibility(View.VISIBLE);
                }
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadmore();
            }
        });
    }

    /**
     * Fetches club activities with a GET and no parameters, then decides between showing
     * carFriendList and showing clubNoData.
     */
    private void netGetClubActivity() {
        HttpUtils.get(AppUrl.getClubActivitiesList, null, getActivity(), new HttpUtils.HttpCallBack() {
            @Override
            public void onResponse(BaseBean baseBean, int id) {
                noNetLinearLayout.setVisibility(View.GONE);
                switch (baseBean.getReturnState()) {
                    case "0":
                        // The anonymous TypeToken subclass keeps the element type, so Gson builds
                        // ClubBean objects rather than generic maps.
                        List<ClubBean> clubBeen = new Gson().fromJson(baseBean.getReturnData(), new TypeToken<List<ClubBean>>() {
                        }.getType());
                        // Items are appended to the copy before it is checked. The emptiness test
                        // therefore covers everything collected since the refresh handler last
                        // cleared it.
                        clubBeanListCopy.addAll(clubBeen);
                        if (clubBeanListCopy.isEmpty()){
                            carFriendList.setVisibility(View.GONE);
                            clubNoData.setVisibility(View.VISIBLE);
                        }else {
                            carFriendList.setVisibility(View.VISIBLE);
                            clubNoData.setVisibility(View.GONE);
                            clubBeanList.addAll(clubBeanListCopy);
                            clubImageListAdapter.notifyDataSetHasChanged();
                            // Runs after the adapter has been notified, so ListViewUtil works on
                            // the updated rows.
                            ListViewUtil.setListViewHeightBasedOnChildren(carFriendList);
                        }
                        break;
                }
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadmore();
            }

            @Override
            public void onError(Call call, Exception e) {
                Logcat.e(e.getMessage());
                if(e.toString().contains("UnknownHostException")){
                    noNetLinearLayout.setVisibility(View.VISIBLE);
                }
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadmore();
            }
        });
    }

    /**
     * Follows the same flow as netGetClubActivity, but for user activities, with exclusiveList and
     * userNoData as the shown pair.
     */
    private void netGetUserActivity() {
        HttpUtils.get(AppUrl.getUserActivitiesList, null, getActivity(), new HttpUtils.HttpCallBack() {
            @Override
            public void onResponse(BaseBean baseBean, int id) {
                noNetLinearLayout.setVisibility(View.GONE);
                switch (baseBean.getReturnState()) {
                    case "0":
                        // As in the club case, the TypeToken keeps the element type so Gson
                        // creates UserActivityBean items.
                        List<UserActivityBean> userActivityBeen = new Gson().fromJson(baseBean.getReturnData(), new TypeToken<List<UserActivityBean>>() {
                        }.getType());
                        userActivityBeanListCopy.addAll(userActivityBeen);
                        if (userActivityBeanListCopy.isEmpty()){
                            exclusiveList.setVisibility(View.GONE);
                            userNoData.setVisibility(View.VISIBLE);
                        }else {
                            exclusiveList.setVisibility(View.VISIBLE);
                            userNoData.setVisibility(View.GONE);
                            userActivityBeanList.addAll(userActivityBeanListCopy);
                            userActivityImageListAdapter.notifyDataSetHasChanged();
                            ListViewUtil.setListViewHeightBasedOnChildren(exclusiveList);
                        }
                        break;
                }
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadmore();
            }

            @Override
            public void onError(Call call, Exception e) {
                Logcat.e(e.getMessage());
                if(e.toString().contains("UnknownHostException")){
                    noNetLinearLayout.setVisibility(View.VISIBLE);
                }
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadmore();
            }
        });
    }

    /**
     * A pull posts a task to the layout's queue instead of doing the work inline. The task empties
     * all five lists, then calls netData. Without the clears, each response would append its items
     * to the rows already shown. The adapters are not notified of the clear itself, only of the
     * appends that follow.
     */
    private void initRefresh() {
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                smartRefresh.post(new Runnable() {
                    @Override
                    public void run() {
                        couponBeanList.clear();
                        clubBeanList.clear();
                        clubBeanListCopy.clear();
                        userActivityBeanList.clear();
                        userActivityBeanListCopy.clear();
                        netData();
                    }
                });
            }
        });
    }

    /**
     * Builds the three adapters on the field lists and installs row click handlers. Each handler
     * uses the clicked position directly as an index into the list its adapter was built on.
     */
    private void initAdapter() {
        ticketListAdapter = new WelfareTicketListAdapter(getActivity(), couponBeanList);
        ticketList.setAdapter(ticketListAdapter);
        clubImageListAdapter = new WelfareClubImageListAdapter(getActivity(), clubBeanList);
        carFriendList.setAdapter(clubImageListAdapter);
        userActivityImageListAdapter = new WelfareUserActivityImageListAdapter(getActivity(), userActivityBeanList);
        exclusiveList.setAdapter(userActivityImageListAdapter);
        carFriendList.setOnItemClickListener(new OnItemClickListener() {
            @Override
            protected void onItemNoDoubleClick(AdapterView<?> parent, View view, int position, long id) {
                netClubDetail(clubBeanList.get(position).getId());
            }
        });
        exclusiveList.setOnItemClickListener(new OnItemClickListener() {
            @Override
            protected void onItemNoDoubleClick(AdapterView<?> parent, View view, int position, long id) {
                netUserActivityDetail(userActivityBeanList.get(position).getId());
            }
        });
    }

    /**
     * Requests getClubActivitiesDetail/<id>. On state "0" it opens WebActivity with the returned
     * data as "url" and "club" as "type". Unlike the list requests, it never touches smartRefresh.
     */
    private void netClubDetail(String id){
        HttpUtils.get(AppUrl.getClubActivitiesDetail + "/" + id, null, getActivity(), new HttpUtils.HttpCallBack() {
            @Override
            public void onResponse(BaseBean baseBean, int id) {
                noNetLinearLayout.setVisibility(View.GONE);
                switch (baseBean.getReturnState()) {
                    case "0":
                        Intent intent = new Intent(getActivity(), WebActivity.class);
                        intent.putExtra("url", baseBean.getReturnData());
                        intent.putExtra("type", "club");
                        startActivity(intent);
                        break;
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                Logcat.e(e.getMessage());
                if(e.toString().contains("UnknownHostException")){
                    noNetLinearLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Mirrors netClubDetail against getUserActivitiesDetail/<id>, passing "userActivity" as the
     * "type" extra.
     */
    private void netUserActivityDetail(String id) {
        HttpUtils.get(AppUrl.getUserActivitiesDetail + "/" + id, null, getActivity(), new HttpUtils.HttpCallBack() {
            @Override
            public void onResponse(BaseBean baseBean, int id) {
                noNetLinearLayout.setVisibility(View.GONE);
                switch (baseBean.getReturnState()) {
                    case "0":
                        Intent intent = new Intent(getActivity(), WebActivity.class);
                        intent.putExtra("url", baseBean.getReturnData());
                        intent.putExtra("type", "userActivity");
                        startActivity(intent);
                        break;
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                Logcat.e(e.getMessage());
                if(e.toString().contains("UnknownHostException")){
                    noNetLinearLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Posts the same assignTypes body to addAssignHistory to claim the coupons. A non-empty coupon
     * list in the reply is shown in a WelfareDialogUtil dialog, and the button changes to its
     * claimed look. An empty list shows a "领取失败" toast instead. couponBeanList is not reloaded
     * here.
     */
    private void netReceiveWelfareTicket() {
        Gson gson = new Gson();
        String json = gson.toJson(assignTypes);
        HttpUtils.postString(AppUrl.addAssignHistory, json, getActivity(), new HttpUtils.HttpCallBack() {
            @Override
            public void onResponse(BaseBean baseBean, int id) {
                noNetLinearLayout.setVisibility(View.GONE);
                switch (baseBean.getReturnState()) {
                    case "0":
                        Gson gson = new Gson();
                        List<CouponBean> couponBeen = gson.fromJson(baseBean.getReturnData(), new TypeToken<List<CouponBean>>() {
                        }.getType());
                        if (!couponBeen.isEmpty()) {
                            WelfareDialogUtil welfareDialogUtil = new WelfareDialogUtil(getActivity(), couponBeen);
                            welfareDialogUtil.showDialog();
                            getWelfare.setClickable(false);
                            getWelfare.setText("已领取");
                            getWelfare.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.button_got_welfare_background));
                        } else {
                            ToastUtil.showToastBottomShort("领取失败");
                        }
                        break;
                }
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadmore();
            }

            @Override
            public void onError(Call call, Exception e) {
                Logcat.e(e.getMessage());
                if(e.toString().contains("UnknownHostException")){
                    noNetLinearLayout.setVisibility(View.VISIBLE);
                }
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadmore();
            }
        });
    }

    /**
     * Runs before initAdapter in onActivityCreated. On older Android versions a ListView accepts
     * footer views only before setAdapter. The button starts GONE, and only a coupon response
     * containing at least one coupon reveals it.
     */
    private void initView() {
        final View view = View.inflate(getContext(), R.layout.welfare_ticket_footer, null);
        getWelfare = (TextView) view.findViewById(R.id.get_welfare);
        getWelfare.setOnClickListener(new OnClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                netReceiveWelfareTicket();
            }
        });
        ticketList.addFooterView(view);
        getWelfare.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
