/*
 * Shows news articles matching the search title passed in the fragment arguments, fetched from the
 * server into a list that a list adapter displays. Each time the fragment resumes or is shown
 * again, the list is cleared and initView sends the query, rewires the pull-to-refresh handlers
 * and builds a fresh adapter over that list. Responses append to the list and toggle the
 * empty-state layout. Tapping an item requests that article's detail and opens the returned
 * address in WebActivity. Pull-to-refresh clears the list and repeats the same query.
 */
package com.privenix.hydra.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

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

/**
 * 首页资讯搜索
 */
public class HomeSearchInformationFragment extends BaseFragment {
    @Bind(R.id.mineOrderListView)
    ListView mineOrderListView;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.noDataLinearLayout)
    LinearLayout noDataLinearLayout;
    @Bind(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    /**
     * Recreated by each initList call; the response handler notifies whichever instance is current
     * when the reply arrives.
     */
    HomeNewsInfoAdapter newinfoadapter;
    /**
     * Holds the current results and is the collection handed to the adapter; cleared before every
     * fetch so a new response does not add to earlier results.
     */
    List<HomeNewsInfoListByCityCodeBean> list = new ArrayList<>();
    private String title1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_search_information_fragment, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    private void initView() {
        // The request goes out before initList creates newinfoadapter; the response handler
        // depends on that adapter being set by the time it runs.
        netNewsInfoList();
        initSmartRefresh();
        initList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing first keeps the re-run query from appending to results left over from the last
        // visit.
        list.clear();
        initView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the change to shown reloads; hiding leaves the list and views as they are.
        if (!hidden) {
            list.clear();
            initView();
        }
    }

    /**
     * 网络请求
     */
    private void netNewsInfoList() {
        Map<String, String> paramMap = new HashMap<>();
        // Without arguments no title parameter is sent at all; an empty searchTitle is sent as an
        // empty title.
        if (null != getArguments()) {
            if (TextUtils.isEmpty(getArguments().getSerializable("searchTitle").toString())) {
                paramMap.put("title", "");
            } else {
                paramMap.put("title", getArguments().getSerializable("searchTitle").toString());
            }
        }
        paramMap.put("orderType", "desc");
        HttpUtils.get(AppUrl.getNewsInfoListByTitle, paramMap, getActivity(), new HttpUtils.HttpCallBack() {
            @Override
            public void onResponse(BaseBean response, int id) {
                // The view can be gone when the reply arrives, and after unbind the bound fields
                // are null, so the handler stops here.
                if (getView() == null) return;
                switch (response.getReturnState()) {
                    case "0":
                        List<HomeNewsInfoListByCityCodeBean> lists =
                                new Gson().fromJson(response.getReturnData(), new TypeToken<List<HomeNewsInfoListByCityCodeBean>>() {
                                }.getType());
                        // A null parse result leaves the list unchanged, so the size check below
                        // still decides between the list and the empty-state layout.
                        if (lists != null) {
                            list.addAll(lists);
                        }
                        // Example: zero parsed items on a cleared list gives size 0 and shows
                        // noDataLinearLayout; three items hide it and refresh the adapter.
                        if (list.size() > 0) {
                            noDataLinearLayout.setVisibility(View.GONE);
                            newinfoadapter.notifyDataSetHasChanged();
                        } else {
                            noDataLinearLayout.setVisibility(View.VISIBLE);
                        }
                        break;
                    default:
                        break;
                }
                // Reached for every return state, including ones that change nothing, so neither
                // the refresh nor the load-more indicator stays active.
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadmore();
            }

            @Override
            public void onError(Call call, Exception e) {
                // Logged before the view check, so failures are recorded even after the view is
                // gone.
                Logcat.e(e.getMessage());
                if (getView() == null) return;
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadmore();
            }
        });
    }

    private void initList() {
        newinfoadapter = new HomeNewsInfoAdapter(getActivity(), list);
        // A non-empty search title is given to the adapter as its key; an empty one leaves the key
        // unset.
        if (!TextUtils.isEmpty(getArguments().getSerializable("searchTitle").toString())) {
            newinfoadapter.setKey(getArguments().getSerializable("searchTitle").toString());
        }
        mineOrderListView.setAdapter(newinfoadapter);
        newinfoadapter.notifyDataSetChanged();
        //资讯item点击事件
        newinfoadapter.setListener(new HomeNewsInfoAdapter.onClickNewsListener() {
            @Override
            public void onClick(int position) {
                // The tapped position indexes into list, the same collection given to the adapter
                // above.
                netNewsInfo(list.get(position).getId());
            }
        });
    }

    private void netNewsInfo(String id) {
        // Fetches the detail for one article at newsInfoDetail followed by a slash and the id,
        // with no query parameters.
        HttpUtils.get(AppUrl.newsInfoDetail + "/" + id, null, getActivity(), new HttpUtils.HttpCallBack() {
            @Override
            public void onResponse(BaseBean response, int id) {
                if (getView() == null) return;
                switch (response.getReturnState()) {
                    case "0":
                        // A success state without data shows the server's message instead of
                        // opening a page.
                        if (null == response.getReturnData()) {
                            ToastUtil.showToastBottomShort(response.getReturnMsg().toString());
                            return;
                        }
                        // The returned data is passed to WebActivity as its url, tagged with type
                        // news.
                        Intent intent = new Intent(getActivity(), WebActivity.class);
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
                Logcat.e(e.getMessage());
            }
        });
    }

    /**
     * 刷新
     */
    private void initSmartRefresh() {
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                // Posting defers the reload to the layout's message queue, so it runs after the
                // refresh callback returns.
                smartRefresh.post(new Runnable() {
                    @Override
                    public void run() {
                        // Same reset as in onResume, so the refreshed results replace what is
                        // shown.
                        list.clear();
                        netNewsInfoList();
                    }
                });
            }
        });
        smartRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(final RefreshLayout refreshLayout) {
                smartRefresh.post(new Runnable() {
                    @Override
                    public void run() {
                        // TODO: 加载更多

                    }
                });
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields; network callbacks that arrive later stop at their getView
        // checks rather than touching these fields.
        ButterKnife.unbind(this);
    }
}
