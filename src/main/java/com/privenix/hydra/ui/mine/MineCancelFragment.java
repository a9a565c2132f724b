/*
 * Shows the user's cancelled car orders as a paged list with pull-to-refresh and load-more. Every
 * load goes through netOrderList, which asks for twenty records after the lastRecordId cursor and
 * appends them to list, the same list the adapter draws from. Refresh, showing the fragment again
 * and some resumes first clear list and the cursor, while load-more moves the cursor to the last
 * shown record. The reloadOnResume field, set by onResume and cleared by screen and home events, decides
 * which resumes reload. Tapping a row opens that order's detail screen.
 */
package com.privenix.hydra.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.privenix.core.base.BaseBean;
import com.privenix.core.base.BaseFragment;
import com.privenix.core.base.OnItemClickListener;
import com.privenix.core.util.Logcat;
import com.privenix.hydra.R;
import com.privenix.hydra.adapter.mine.MinePayOrderAdapter;
import com.privenix.hydra.base.AppUrl;
import com.privenix.hydra.bean.pay.CarPayOrderListBean;
import com.privenix.hydra.utils.HttpUtils;
import com.privenix.hydra.utils.ScreenListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class MineCancelFragment extends BaseFragment {
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @Bind(R.id.noNetLinearLayout)
    LinearLayout noNetLinearLayout;
    @Bind(R.id.noDataLinearLayout)
    LinearLayout noDataLinearLayout;
    /**
     * Built in initView over list itself, so adding to or clearing list and then calling
     * notifyDataSetHasChanged is all a reload needs.
     */
    private MinePayOrderAdapter adapter;
    /**
     * Holds every page loaded since the last reset; the adapter and the click handler both index
     * into it.
     */
    private List<CarPayOrderListBean> list = new ArrayList<>();
    /**
     * Paging cursor sent with each request: the id of the last record already shown, reset before
     * any reload from the top.
     */
    private String lastRecordId;
    private ScreenListener screenListener;
    /**
     * False until the first onResume finishes. Lets onResume tell a return from another screen,
     * which reloads, from the first resume or a return after screen off, screen on or home, which
     * do not.
     */
    private boolean reloadOnResume = false;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mine_pay_order_fragment, null);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView must run before netOrderList, because the response callback uses the adapter
        // and refresh listeners it sets up.
        initView();
        netOrderList();
        // The screen callbacks clear reloadOnResume so the next onResume skips its reload; onUserPresent
        // leaves reloadOnResume unchanged.
        screenListener = new ScreenListener(getContext());
        screenListener.begin(new ScreenListener.ScreenStateListener() {

            @Override
            public void onUserPresent() {
            }

            @Override
            public void onScreenOn() {
                reloadOnResume = false;
            }

            @Override
            public void onScreenOff() {
                reloadOnResume = false;
            }

            @Override
            public void onHome() {
                reloadOnResume = false;
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        screenListener.end();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume after onActivityCreated sees false, so the list loaded there is not
        // fetched twice, and then sets true. Returning from the order detail screen sees true,
        // reloads from the top and scrolls to the first row.
        if (reloadOnResume) {
            list.clear();
            adapter.notifyDataSetHasChanged();
            lastRecordId = "";
            netOrderList();
            listView.setSelection(0);
        }
        reloadOnResume = true;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Every time the fragment is shown again, the loaded rows are dropped and the list
        // restarts from the first page.
        if (!hidden) {
            list.clear();
            adapter.notifyDataSetHasChanged();
            lastRecordId = "";
            netOrderList();
        }
    }

    private void initView() {
        smartRefresh.setOnRefreshListener(onRefreshListener);
        smartRefresh.setOnLoadmoreListener(onLoadmoreListener);
        adapter = new MinePayOrderAdapter(getContext(), list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(onItemClickListener);
    }

    private void netOrderList() {
        Map<String, String> paramMap = new HashMap<>();
        // Page size is fixed at 20, and the orderStatus parameter is fixed to Cancel.
        paramMap.put("pageSize", "20");
        paramMap.put("lastRecordId", lastRecordId);
        paramMap.put("orderStatus", "Cancel");
        HttpUtils.get(AppUrl.getCarOrderList, paramMap, getActivity(), new HttpUtils.HttpCallBack() {

            @Override
            public void onResponse(BaseBean response, int id) {
                switch (response.getReturnState()) {
                    // Only return state "0" changes the list; any other state just stops the
                    // refresh and load-more indicators.
                    case "0":
                        noNetLinearLayout.setVisibility(View.GONE);
                        List<CarPayOrderListBean> carPayOrderListBeanList = new Gson().fromJson(response.getReturnData(), new TypeToken<List<CarPayOrderListBean>>() {
                        }.getType());
                        // Appends rather than replaces, so a caller that wants a fresh list must
                        // clear it first, as refresh and onHiddenChanged do.
                        list.addAll(carPayOrderListBeanList);
                        // Emptiness is judged on the whole list, so a load-more page with no rows
                        // keeps the list visible; only an empty first page shows the no-data view.
                        if (list.isEmpty()) {
                            listView.setVisibility(View.GONE);
                            noDataLinearLayout.setVisibility(View.VISIBLE);
                        } else {
                            listView.setVisibility(View.VISIBLE);
                            noDataLinearLayout.setVisibility(View.GONE);
                        }
                        adapter.notifyDataSetHasChanged();
                        // Both indicators are finished on every path, since this one method serves
                        // both refresh and load-more.
                        smartRefresh.finishLoadmore();
                        smartRefresh.finishRefresh();
                        break;
                    default:
                        smartRefresh.finishLoadmore();
                        smartRefresh.finishRefresh();
                        break;
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                Logcat.e(e.getMessage());
                // Only an unknown-host failure shows the no-network view; other errors are only
                // logged. The next successful response hides that view again.
                if (e.toString().contains("UnknownHostException")) {
                    noNetLinearLayout.setVisibility(View.VISIBLE);
                }
                smartRefresh.finishLoadmore();
                smartRefresh.finishRefresh();
            }
        });
    }

    /**
     * 点击事件
     */
    OnItemClickListener onItemClickListener = new OnItemClickListener() {

        @Override
        protected void onItemNoDoubleClick(AdapterView<?> parent, View view,
                int position, long id) {
            Intent intent = new Intent(getActivity(), MineOrderInfoActivity.class);
            // position indexes list directly, which works because the adapter is backed by the
            // same list and no header views are added.
            intent.putExtra("id", list.get(position).getId());
            startActivity(intent);
        }
    };
    /**
     * 刷新监听
     */
    OnRefreshListener onRefreshListener = new OnRefreshListener() {

        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            // The reset and request run as a task posted to the layout's message queue rather than
            // inside the callback itself.
            smartRefresh.post(new Runnable() {

                @Override
                public void run() {
                    list.clear();
                    adapter.notifyDataSetHasChanged();
                    lastRecordId = "";
                    netOrderList();
                }
            });
        }
    };
    /**
     * 加载监听
     */
    OnLoadmoreListener onLoadmoreListener = new OnLoadmoreListener() {

        @Override
        public void onLoadmore(RefreshLayout refreshlayout) {
            smartRefresh.post(new Runnable() {

                @Override
                public void run() {
                    // 上拉加载
                    if (!list.isEmpty()) {
                        lastRecordId = list.get(list.size() -
                                1).getId();
                    }
                    netOrderList();
                }
            });
        }
    };
}
