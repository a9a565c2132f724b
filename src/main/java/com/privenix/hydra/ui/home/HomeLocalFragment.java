/*
 * Shows a paged list of news for the chosen city. Each request asks for records that follow the
 * last one already held, and the response is appended to newsinfolist, which the adapter shares.
 * onResume clears the list, builds a new adapter and new listeners, then loads the first page.
 * Pull-to-refresh clears and reloads the list, and load-more appends the next page after a
 * one-second delay. Tapping an item fetches its detail URL and opens it in WebActivity. The @Bind
 * fields are set by HomeLocalFragment$$ViewBinder, and initView needs them to be non-null.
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
import com.privenix.core.util.AppSession;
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

public class HomeLocalFragment extends BaseFragment {

    @Bind(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @Bind(R.id.mineOrderListView)
    ListView listView;
    @Bind(R.id.noDataLinearLayout)
    LinearLayout noDataLinearLayout;

    /**
     * The adapter holds this same instance, so any add or clear shows up after
     * notifyDataSetHasChanged. Its last element also drives paging in netNewsInfoList.
     */
    List<HomeNewsInfoListByCityCodeBean> newsinfolist = new ArrayList<HomeNewsInfoListByCityCodeBean>();
    HomeNewsInfoAdapter newinfoadapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.home_local_fragment, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing makes the next request leave out lastRecordId, so coming back to the fragment
        // reloads from the newest records instead of appending the same ones again.
        newsinfolist.clear();
        initView();

    }

    private void initView() {
        // A new adapter is created on every resume, but it always wraps the same list instance.
        newinfoadapter = new HomeNewsInfoAdapter(getActivity(), newsinfolist);
        listView.setAdapter(newinfoadapter);


        newinfoadapter.setListener(new HomeNewsInfoAdapter.onClickNewsListener() {
            @Override
            public void onClick(int position) {
                // position indexes newsinfolist directly, since this list has no header row.
                netNewsInfo(newsinfolist.get(position).getId());
            }
        });

        smartRefresh.setOnRefreshListener(onRefreshListener);
        smartRefresh.setOnLoadmoreListener(onLoadmoreListener);

        netNewsInfoList();
    }


    OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(final RefreshLayout refreshlayout) {
            // Posting runs the clear-and-reload on the UI thread queue, after the refresh callback
            // has returned.
            smartRefresh.post(new Runnable() {
                @Override
                public void run() {

                    // Emptying first makes netNewsInfoList omit lastRecordId, so the request starts
                    // from the newest records.
                    HomeLocalFragment.this.newsinfolist.clear();
                    newinfoadapter.notifyDataSetHasChanged();

                    netNewsInfoList();

                    // The refresh indicator is closed as soon as the request is started, not when
                    // its response arrives.
                    smartRefresh.finishRefresh();
                }
            });
        }
    };

    OnLoadmoreListener onLoadmoreListener = new OnLoadmoreListener() {
        @Override
        public void onLoadmore(RefreshLayout refreshLayout) {
            // Waits one second before fetching the next page. finishLoadmore likewise runs once
            // the request has been issued, not on its response.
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
     * Builds the query from the city adCode and descending order. Once items are held, it adds the
     * id of the last item as lastRecordId. For example, with 10 items the id at index 9 is sent,
     * and the response is appended after it. With no items, the newest page is requested.
     */
    private void netNewsInfoList() {
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("adCode", AppSession.getChooseCityAdCode());
        paramMap.put("orderType", "desc");
        if (newsinfolist.size() > 0) {
            paramMap.put("lastRecordId", newsinfolist.get(newsinfolist.size() - 1).getId());
        }

        HttpUtils.get(AppUrl.getNewsInfoListByAdCode, paramMap, getActivity(), new HttpUtils.HttpCallBack() {
            @Override
            public void onResponse(BaseBean bean, int id) {
                // Gson gives null when returnData is null, and that case is skipped so nothing is
                // appended.
                List<HomeNewsInfoListByCityCodeBean> list = new Gson().fromJson(bean.getReturnData(), new TypeToken<List<HomeNewsInfoListByCityCodeBean>>() {
                }.getType());
                if (list != null) {
                    newsinfolist.addAll(list);
                }


                // The empty-state view shows only when no items are held at all. A later page that
                // comes back empty leaves the existing list visible.
                if (newsinfolist.size() == 0) {
                    noDataLinearLayout.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                } else {
                    noDataLinearLayout.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                }

                newinfoadapter.notifyDataSetHasChanged();

            }

            // Errors are ignored, and the list and views keep their current state.
            @Override
            public void onError(Call call, Exception e) {

            }
        });
    }


    /**
     * Fetches one item from newsInfoDetail/{id}. When returnState is "0" and data is present, the
     * returned string goes to WebActivity as "url", with type "news". When returnState is "0" and
     * data is null, the server message is toasted. Any other state does nothing.
     */
    private void netNewsInfo(String id) {

        HttpUtils.get(AppUrl.newsInfoDetail + "/" + id, null, getActivity(), new HttpUtils.HttpCallBack() {
            @Override
            public void onResponse(BaseBean bean, int id) {
                // Skips all UI work if the fragment's view is gone by the time the response
                // arrives.
                if (getView() == null) return;
                switch (bean.getReturnState()) {
                    case "0":
                        if (bean.getReturnData() == null) {
                            ToastUtil.showToastBottomShort(bean.getReturnMsg().toString());
                        } else {
                            Intent intent = new Intent(getActivity(), WebActivity.class);
                            intent.putExtra("url", bean.getReturnData());
                            intent.putExtra("type", "news");
                            startActivity(intent);
                        }
                        break;

                    default:
                        break;
                }

            }

            @Override
            public void onError(Call call, Exception e) {
                // The error is only logged, and the user sees no message.
                Logcat.e(e.getMessage());
            }
        });
    }

}
