/*
 * Shows a paged news list in a pull-to-refresh container and opens a tapped item's detail in a web
 * screen. All loading goes through netNewsInfoList, which appends server results to newsinfolist.
 * That list is shared by the adapter, the refresh and load-more listeners and the click handler.
 * Each page is requested after the id of the last item held, so clearing the list first restarts
 * from the first page; onResume and pull-to-refresh both do this. Tapping an item calls
 * netNewsInfo, which fetches the detail and starts WebActivity with the returned url.
 */
package com.privenix.hydra.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.privenix.core.base.BaseBean;
import com.privenix.core.base.BaseFragment;
import com.privenix.core.util.Logcat;
import com.privenix.core.util.ToastUtil;
import com.privenix.hydra.R;
import com.privenix.hydra.adapter.home.HomeNewsInfoAdapter;
import com.privenix.hydra.base.AppUrl;
import com.privenix.hydra.bean.home.HomeNewsInfoListByCityCodeBean;
import com.privenix.hydra.ui.WebActivity;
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

public class HomeWholeFragment extends BaseFragment {

    @Bind(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    @Bind(R.id.mineOrderListView)
    ListView listView;

    @Bind(R.id.noDataLinearLayout)
    LinearLayout noDataLinearLayout;
    /**
     * Recreated on every resume; it renders newsinfolist directly, so changes to that list show
     * once notifyDataSetHasChanged is called.
     */
    HomeNewsInfoAdapter newinfoadapter;

    /**
     * Holds items in the order the server returned them across pages; the id of the last element
     * is the paging cursor.
     */
    List<HomeNewsInfoListByCityCodeBean> newsinfolist = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.home_whole_fragment, container, false);

    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is cleared here so that netNewsInfoList sends no lastRecordId and fetches the
        // first page again. Without this, every resume would append a duplicate page.
        newsinfolist.clear();
        initView();
    }

    private void initView() {
        // A new adapter is built and the listeners are set again on each resume, replacing the
        // previous ones through the setters.
        newinfoadapter = new HomeNewsInfoAdapter(getActivity(), newsinfolist);
        listView.setAdapter(newinfoadapter);
        newinfoadapter.setListener(new HomeNewsInfoAdapter.onClickNewsListener() {
            @Override
            public void onClick(int position) {
                // position indexes newsinfolist in the same order the adapter displays it, so the
                // tapped row's id is sent.
                netNewsInfo(newsinfolist.get(position).getId());
            }
        });
        smartRefresh.setOnRefreshListener(onRefreshListener);
        smartRefresh.setOnLoadmoreListener(onLoadmoreListener);
        netNewsInfoList();
    }

    //刷新
    OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            // Clearing and notifying before the fetch empties the visible list, so netNewsInfoList
            // sends no lastRecordId. finishRefresh closes the header once the request is sent, and
            // the results arrive later in the callback.
            smartRefresh.post(new Runnable() {
                @Override
                public void run() {
                    newsinfolist.clear();
                    newinfoadapter.notifyDataSetHasChanged();
                    netNewsInfoList();
                    smartRefresh.finishRefresh();
                }
            });
        }
    };

    //加载更多
    OnLoadmoreListener onLoadmoreListener = new OnLoadmoreListener() {
        @Override
        public void onLoadmore(RefreshLayout refreshLayout) {
            // Waits 1000 ms before asking for the page after the current last item. finishLoadmore
            // closes the footer as soon as the request is sent, before its results arrive.
            smartRefresh.getLayout().postDelayed(new Runnable() {
                @Override
                public void run() {
                    netNewsInfoList();
                    smartRefresh.finishLoadmore();
                }
            }, 1000);
        }

    };

    /**
     * Builds the query and appends the returned page. Example: with 20 items held, lastRecordId is
     * the id at index 19; with none held, the parameter is omitted and the first page is
     * requested.
     */
    private void netNewsInfoList() {
        Map<String, String> paramMap = new HashMap();
        paramMap.put("adCode", "");
        paramMap.put("orderType", "desc");
        if (newsinfolist.size() > 0) {
            paramMap.put("lastRecordId", newsinfolist.get((newsinfolist.size() - 1)).getId());

        }

        HttpUtils.get(AppUrl.getNewsInfoListByAdCode, paramMap, getActivity(), new HttpUtils.HttpCallBack() {
            @Override
            public void onResponse(BaseBean response, int id) {
                // returnData is parsed as a JSON array of news items; a null result adds nothing.
                List<HomeNewsInfoListByCityCodeBean> list = new Gson().fromJson(response.getReturnData(),
                        new TypeToken<List<HomeNewsInfoListByCityCodeBean>>() {
                        }.getType());
                if (list != null) {
                    newsinfolist.addAll(list);
                }
                // The empty view is chosen from the whole accumulated list, so a later empty page
                // leaves existing items visible.
                if (newsinfolist.size() == 0) {
                    noDataLinearLayout.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                } else {
                    noDataLinearLayout.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                }
                newinfoadapter.notifyDataSetHasChanged();
            }

            @Override
            public void onError(Call call, Exception e) {

            }
        });
    }

    /**
     * Requests the detail at newsInfoDetail followed by "/" and the id; for example, id 42 gives a
     * path ending in /42.
     */
    private void netNewsInfo(String id) {
        HttpUtils.get(AppUrl.newsInfoDetail + "/" + id, null, getActivity(), new HttpUtils.HttpCallBack() {
            @Override
            public void onResponse(BaseBean response, int id) {
                // The response may arrive after the fragment's view is gone; returning here skips
                // the toast and the navigation in that case.
                if (getView() == null) return;

                // Only state "0" is acted on; any other state is ignored without feedback.
                switch (response.getReturnState()) {
                    case "0":
                        // Without data there is no url to open, so the server message is shown
                        // instead.
                        if (response.getReturnData() == null) {
                            ToastUtil.showToastBottomShort(response.getReturnMsg().toString());
                            return;
                        }
                        Intent intent = new Intent(getActivity(), WebActivity.class);
                        // The returned data is passed as the page url, with type set to news.
                        intent.putExtra("url", response.getReturnData());
                        intent.putExtra("type", "news");
                        startActivity(intent);
                        break;
                    default:
                        break;
                }

            }

            @Override
            public void onError(Call call, Exception e) {
                // Failures are only logged.
                Logcat.e(e.getMessage());
            }
        });
    }

}
