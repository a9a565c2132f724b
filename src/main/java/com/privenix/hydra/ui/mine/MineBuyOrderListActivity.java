/*
 * Shows the user's station purchase orders as a list that pages by record id, 20 at a time.
 * netOrderList sends the current lastRecordId, appends the parsed page to list (the same list the
 * adapter was built with), and then ends both refresh indicators. Pull-to-refresh clears list and
 * resets lastRecordId to "" before requesting. Load-more sets lastRecordId to the id of the last
 * loaded item, so each page continues after the previous one. Tapping an item opens
 * MineBuyOrderInfoActivity with that order's number.
 */
package com.privenix.hydra.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;

import com.github.anzewei.parallaxbacklayout.ParallaxBack;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.privenix.core.base.BaseActivity;
import com.privenix.core.base.BaseBean;
import com.privenix.core.base.OnItemClickListener;
import com.privenix.core.util.Logcat;
import com.privenix.hydra.R;
import com.privenix.hydra.adapter.mine.MineBuyOrderAdapter;
import com.privenix.hydra.base.AppUrl;
import com.privenix.hydra.bean.pay.CarPayOrderListBean;
import com.privenix.hydra.utils.HttpUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 车检站买单订单列表
 */
@ParallaxBack(edge = ParallaxBack.Edge.LEFT)
public class MineBuyOrderListActivity extends BaseActivity {

    @Bind(R.id.noNetLinearLayout)
    LinearLayout noNetLinearLayout;
    @Bind(R.id.noDataLinearLayout)
    LinearLayout noDataLinearLayout;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    /**
     * Built over list in initView, so changes to list reach the list view after
     * notifyDataSetHasChanged.
     */
    private MineBuyOrderAdapter adapter;
    private List<CarPayOrderListBean> list = new ArrayList<CarPayOrderListBean>();
    /**
     * Null on the first request, "" after a refresh, and the last loaded item's id before each
     * load-more.
     */
    private String lastRecordId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_pay_buy_order_list_activity);
        initTitle();
        initView();
        netOrderList();
    }

    private void initTitle() {
        setTitleText("车检站买单订单").setLeftIcon(R.mipmap.ic_nav_arrow_left);
    }


    private void initView() {
        smartRefresh.setOnRefreshListener(onRefreshListener);
        smartRefresh.setOnLoadmoreListener(onLoadmoreListener);
        adapter = new MineBuyOrderAdapter(MineBuyOrderListActivity.this, list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(onItemClickListener);
    }

    private void netOrderList() {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("pageSize", "20");
        paramMap.put("lastRecordId", lastRecordId);
        HttpUtils.get(AppUrl.getBuyOrderList, paramMap, MineBuyOrderListActivity.this, new HttpUtils.HttpCallBack() {
            @Override
            public void onResponse(BaseBean response, int id) {
                switch (response.getReturnState()) {
                    case "0":
                        Gson gson = new Gson();
                        List<CarPayOrderListBean> carPayOrderListBeanList = gson.fromJson(response.getReturnData(), new TypeToken<List<CarPayOrderListBean>>() {
                        }.getType());
                        // Pages are appended, never replaced; a refresh relies on list having been
                        // cleared before the request.
                        list.addAll(carPayOrderListBeanList);
                        noNetLinearLayout.setVisibility(View.GONE);
                        // The empty view appears only when no orders have loaded at all, not when
                        // a later page comes back empty.
                        noDataLinearLayout.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                        adapter.notifyDataSetHasChanged();
                        // Both indicators are ended, whatever the state, because this callback does
                        // not know whether a refresh or a load-more started it.
                    default:
                        smartRefresh.finishLoadmore();
                        smartRefresh.finishRefresh();
                        break;
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                Logcat.e(e.getMessage());
                // The no-network view is shown only for a failed host lookup, which is found by
                // searching the exception's text; other errors just end the indicators.
                if (e.toString().contains("UnknownHostException")) {
                    noNetLinearLayout.setVisibility(View.VISIBLE);
                }
                smartRefresh.finishLoadmore();
                smartRefresh.finishRefresh();
            }
        });
    }

    OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        protected void onItemNoDoubleClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent(MineBuyOrderListActivity.this, MineBuyOrderInfoActivity.class);
            // position indexes list directly because the adapter shows the same list in the same
            // order.
            intent.putExtra("orderNo", list.get(position).getOrderNum());
            startActivity(intent);
        }
    };

    //下拉刷新
    OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            // Posting defers the clear and the new request to the view's message queue, so they
            // run after the listener returns.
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

    //上拉加载
    OnLoadmoreListener onLoadmoreListener = new OnLoadmoreListener() {
        @Override
        public void onLoadmore(RefreshLayout refreshlayout) {
            smartRefresh.post(new Runnable() {
                @Override
                public void run() {
                    // With an empty list, lastRecordId keeps its previous value.
                    if (!list.isEmpty()) {
                        lastRecordId = list.get(list.size() - 1).getId();
                    }
                    netOrderList();
                }
            });
        }
    };
}
