/*
 * Lists stations that match the search title from the fragment arguments, near the device's
 * location and limited to the city chosen in AppSession. On resume, initView shows a positioning
 * banner and asks MapUtil for a location; the location callback stores it in the static
 * aMapLocation and only then sends the station query as a JSON POST. Results are appended to a
 * list the HomeStationListAdapter displays, with an empty-state layout shown when nothing is
 * found. Being shown again or pulling to refresh clears the list and repeats the query with the
 * stored location, and tapping a row opens HomeStationInfoActivity for that station.
 */
package com.privenix.hydra.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.privenix.amap.util.MapUtil;
import com.privenix.core.base.BaseBean;
import com.privenix.core.base.BaseFragment;
import com.privenix.core.base.OnItemClickListener;
import com.privenix.core.util.AppSession;
import com.privenix.core.util.Logcat;
import com.privenix.hydra.R;
import com.privenix.hydra.adapter.station.HomeStationListAdapter;
import com.privenix.hydra.base.AppUrl;
import com.privenix.hydra.bean.station.StationListRequestBean;
import com.privenix.hydra.bean.station.StationResponseBean;
import com.privenix.hydra.constant.AppConstant;
import com.privenix.hydra.utils.HttpUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 站点搜索
 */

public class HomeSearchInspectFragment extends BaseFragment {
    /**
     * Static, so it is shared by every instance and outlives view recreation; later queries reuse
     * the last stored location until a new result replaces it.
     */
    private static AMapLocation aMapLocation;
    List<StationResponseBean> list = new ArrayList<>();
    HomeStationListAdapter adapter;
    /**
     * Sent as-is as the request's orderType; searchKey and searchType are filled in by initView.
     */
    String orderType = "AISort";
    String searchKey = "";
    String searchType = "";

    @Bind(R.id.positioningLinearLayout)
    LinearLayout positioningLinearLayout;
    @Bind(R.id.noDataLinearLayout)
    LinearLayout noDataLinearLayout;
    @Bind(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @Bind(R.id.listView)
    ListView listView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_search_inspect_fragment, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        list.clear();
        initView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            list.clear();
            // Unlike onResume this does not ask for a new location, so the query reuses
            // aMapLocation from the last location result.
            netVehicleStationList();
        }
    }

    private void initView() {
        //查询定位
        positioningLinearLayout.setVisibility(View.VISIBLE);
        // The banner shown just before stays up until this callback hides it, whether or not the
        // fix succeeded.
        MapUtil.getLocalMessage(getActivity(), new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                // Skips everything when the view was destroyed before the location arrived, since
                // the bound fields are null then.
                if (getView() == null) return;
                positioningLinearLayout.setVisibility(View.GONE);
                // On a failed fix the location object is overwritten with a fixed city code, the
                // default coordinates from AppConstant and a fixed city name, so the query still
                // has a position to send.
                if (location.getErrorCode() != 0) {
                    location.setCityCode("010");
                    location.setLatitude(AppConstant.DEFAULT_LAT_LNG.latitude);
                    location.setLongitude(AppConstant.DEFAULT_LAT_LNG.longitude);
                    location.setCity("北京市");
                }
                aMapLocation = location;
                // Every location result triggers a query whose results are appended to the list
                // cleared in onResume.
                netVehicleStationList();
            }
        });
        // The search is scoped by city: searchKey carries the city code chosen in AppSession and
        // searchType names that mode.
        searchKey = AppSession.getChooseCityAdCode();
        searchType = "City";

        initSmartRefresh();
        initList();
    }


    /**
     * 网络请求
     */
    private void netVehicleStationList() {
        // Before the first location result there is no location yet; that result sends the query.
        if (aMapLocation == null) return;
        // Gson serializes the fields set below into the JSON body that is posted.
        StationListRequestBean stationListRequestBean = new StationListRequestBean();
        if (TextUtils.isEmpty(String.valueOf(aMapLocation.getLatitude()))
                || TextUtils.isEmpty(String.valueOf(aMapLocation.getLongitude()))) {
            stationListRequestBean.setLocationLat(String.valueOf(AppConstant.DEFAULT_LAT_LNG.latitude));
            stationListRequestBean.setLocationLon(String.valueOf(AppConstant.DEFAULT_LAT_LNG.longitude));
        } else {
            // Coordinates are sent in their decimal string form, for example a latitude of 31.5
            // becomes "31.5".
            stationListRequestBean.setLocationLat(String.valueOf(aMapLocation.getLatitude()));
            stationListRequestBean.setLocationLon(String.valueOf(aMapLocation.getLongitude()));
        }
        stationListRequestBean.setOrderType(orderType);
        stationListRequestBean.setSearchKey(searchKey);
        stationListRequestBean.setSearchType(searchType);
        // Requires arguments holding a searchTitle entry; its string form becomes the title, with
        // an empty one sent as an empty string.
        if (TextUtils.isEmpty(getArguments().getSerializable("searchTitle").toString())) {
            stationListRequestBean.setTitle("");
        } else {
            stationListRequestBean.setTitle(getArguments().getSerializable("searchTitle").toString());
        }
        String jsonContent = new Gson().toJson(stationListRequestBean);
        HttpUtils.postString(AppUrl.searchVehicleStationList, jsonContent, getActivity(), new HttpUtils.HttpCallBack() {
            @Override
            public void onResponse(BaseBean response, int id) {
                // Same guard as the location callback: bound fields are null once the view is
                // gone.
                if (getView() == null) return;
                switch (response.getReturnState()) {
                    case "0":
                        List<StationResponseBean> stationResponseBeen =
                                new Gson().fromJson(response.getReturnData(), new TypeToken<List<StationResponseBean>>() {
                                }.getType());
                        // A null parse leaves the list as it was; the size check then shows the
                        // empty-state layout only if nothing is held.
                        if (stationResponseBeen != null) {
                            list.addAll(stationResponseBeen);
                        }
                        // Example: after a refresh cleared the list, two parsed stations give size
                        // 2, hiding noDataLinearLayout and refreshing the adapter.
                        if (list.size() > 0) {
                            noDataLinearLayout.setVisibility(View.GONE);
                            adapter.notifyDataSetHasChanged();
                        } else {
                            noDataLinearLayout.setVisibility(View.VISIBLE);
                        }
                        break;
                    default:
                        break;
                }
                // Runs for every return state, so neither indicator stays active after a reply.
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadmore();
            }

            @Override
            public void onError(Call call, Exception e) {
                // Logged before the view check so failures are recorded even after the view is
                // gone; the indicators are stopped only while the view exists.
                Logcat.e(e.getMessage());
                if (getView() == null) return;
                if (e.toString().contains("UnknownHostException")) {
                }
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadmore();
            }
        });
    }

    private void initList() {
        // A new adapter is built on each resume over the same list; a non-empty search title is
        // handed to it as its key.
        adapter = new HomeStationListAdapter(getActivity(), list);
        if (!TextUtils.isEmpty(getArguments().getSerializable("searchTitle").toString())) {
            adapter.setKey(getArguments().getSerializable("searchTitle").toString());
        }
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        //站点信息点击事件
        listView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            protected void onItemNoDoubleClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), HomeStationInfoActivity.class);
                // The station id is read from list at the tapped position and passed to the detail
                // screen as stationId.
                intent.putExtra("stationId", list.get(position).getId());
                startActivity(intent);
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
                // Posted to run after the refresh callback returns; it clears the list and
                // re-queries with the stored location without asking for a new fix.
                smartRefresh.post(new Runnable() {
                    @Override
                    public void run() {
                        list.clear();
                        netVehicleStationList();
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
        // Clears the bound views; callbacks arriving later stop at their getView checks instead of
        // touching them.
        ButterKnife.unbind(this);
    }
}
