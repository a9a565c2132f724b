/*
 * Shows a paged list of orders with status Done and keeps it in step with the server. Every load
 * goes through netOrderList, which sends pageSize 20 and the lastRecordId cursor, then appends the
 * returned page to list. A full reload first clears list and blanks the cursor. Load-more instead
 * moves the cursor to the last item's id. Reloads start from view setup, pull-to-refresh,
 * unhiding, and onResume when reloadOnResume is set; screen and home events clear that flag.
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

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Implements the adapter's evaluate callback, so the evaluate button in a row opens the evaluation
 * screen for that order id.
 */
public class MineFinishFragment extends BaseFragment implements MinePayOrderAdapter.EvaluateBtnListen {

    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @Bind(R.id.noNetLinearLayout)
    LinearLayout noNetLinearLayout;
    @Bind(R.id.noDataLinearLayout)
    LinearLayout noDataLinearLayout;

    private MinePayOrderAdapter adapter;
    /**
     * Holds every page loaded so far, in reply order. The adapter is built from it, and item
     * clicks index into it by position.
     */
    private List<CarPayOrderListBean> list = new ArrayList<>();
    /**
     * Cursor sent to the server: blank for the first page, otherwise the id of the last item
     * already loaded.
     */
    private String lastRecordId;
    private ScreenListener screenListener;
    /**
     * Becomes true at the end of each onResume and false on screen on, screen off and home. A
     * resume that finds it true does a full reload.
     */
    private boolean reloadOnResume = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the layout root's params are not resolved against a
        // container.
        return inflater.inflate(R.layout.mine_pay_order_fragment, null);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        // The first page is requested before the screen listener exists. The first onResume then
        // sees reloadOnResume false and does not load a second time.
        netOrderList();

        // 手机息屏监听
        screenListener = new ScreenListener(getContext());
        screenListener.begin(new ScreenListener.ScreenStateListener() {
            @Override
            public void onScreenOn() {
                reloadOnResume = false;
            }

            @Override
            public void onScreenOff() {
                reloadOnResume = false;
            }

            @Override
            public void onUserPresent() {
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
        // Stops the listener started in onActivityCreated; a new one is created there when the
        // view is built again.
        screenListener.end();
    }

    /**
     * 列表页刷新
     */
    @Override
    public void onResume() {
        super.onResume();
        // 再次进入界面时刷新，息屏或回到桌面后返回则不刷新
        if (reloadOnResume) {
            // Example: returning from the screen opened by evaluate or by an item click finds the
            // flag true, so the orders are fetched again from the first page.
            list.clear();
            adapter.notifyDataSetHasChanged();
            lastRecordId = "";
            netOrderList();
            // Scrolls to the top right away. The list is empty at this point, and the new page
            // arrives later through the callback.
            listView.setSelection(0);
        }
        reloadOnResume = true;
    }

    /**
     * Fragment 重新进入
     *
     * @param hidden
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment becomes visible it reloads from the first page. This does not
        // depend on reloadOnResume, so a resume and an unhide can both start a request.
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
        adapter.setEvaluateBtnListen(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(onItemClickListener);
    }

    private void netOrderList() {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("pageSize", "20");
        paramMap.put("lastRecordId", lastRecordId);
        paramMap.put("orderStatus", "Done");
        HttpUtils.get(AppUrl.getCarOrderList, paramMap, getActivity(), new HttpUtils.HttpCallBack() {
            @Override
            public void onResponse(BaseBean response, int id) {
                // Only return state "0" changes the list. Any other state just stops the refresh
                // and load-more spinners.
                switch (response.getReturnState()) {
                    case "0":
                        noNetLinearLayout.setVisibility(View.GONE);
                        Type type = new TypeToken<List<CarPayOrderListBean>>() {
                        }.getType();
                        List<CarPayOrderListBean> carPayOrderListBeanList = new Gson().fromJson(response.getReturnData(), type);
                        // This appends rather than replaces. After a reload, list was emptied
                        // first, so only the first page remains; after load-more, the next page is
                        // added. Example: with 20 items loaded, the cursor becomes item 19's id,
                        // and a 20-item reply leaves 40 items.
                        list.addAll(carPayOrderListBeanList);
                        // The empty panel is chosen from the whole list, not the page, so an empty
                        // load-more reply after earlier pages keeps the list visible.
                        if (list.isEmpty()) {
                            listView.setVisibility(View.GONE);
                            noDataLinearLayout.setVisibility(View.VISIBLE);
                        } else {
                            listView.setVisibility(View.VISIBLE);
                            noDataLinearLayout.setVisibility(View.GONE);
                        }
                        adapter.notifyDataSetHasChanged();
                        // Both spinners are stopped whichever gesture started the request, since
                        // netOrderList does not know which one did.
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
                // Only a host lookup failure, detected from the exception text, shows the
                // no-network panel. Other errors leave the panels as they were.
                if (e.toString().contains("UnknownHostException")) {
                    noNetLinearLayout.setVisibility(View.VISIBLE);
                }
                smartRefresh.finishLoadmore();
                smartRefresh.finishRefresh();
            }
        });
    }

    OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            // The reload is posted so it runs after this callback returns, on the refresh layout's
            // thread.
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

    OnLoadmoreListener onLoadmoreListener = new OnLoadmoreListener() {
        @Override
        public void onLoadmore(RefreshLayout refreshlayout) {
            smartRefresh.post(new Runnable() {
                @Override
                public void run() {
                    // The last loaded item's id becomes the cursor. If the list is empty when
                    // load-more fires, the cursor keeps its current value.
                    if (!list.isEmpty()) {
                        // The cursor comes from list itself, so it reflects everything loaded so
                        // far, not just the last reply.
                        lastRecordId = list.get(list.size() - 1).getId();
                    }
                    netOrderList();
                }
            });
        }
    };

    OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        protected void onItemNoDoubleClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent(getActivity(), MineOrderInfoActivity.class);
            // The clicked position indexes list directly, the same list the adapter was built
            // from.
            intent.putExtra("id", list.get(position).getId());
            startActivity(intent);
        }
    };

    @Override
    public void evaluate(String id) {
        Intent intent = new Intent(getContext(), MineEvaluateActivity.class);
        intent.putExtra("id", id);
        // The request code is fixed at 0. On return, onResume finds reloadOnResume true and
        // reloads the orders.
        startActivityForResult(intent, 0);
    }
}
