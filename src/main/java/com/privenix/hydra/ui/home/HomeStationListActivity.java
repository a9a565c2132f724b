/*
 * Shows a paged, filterable list of vehicle stations. On creation it asks MapUtil for the device
 * location, and the place and sort tabs stay disabled until that callback runs. The callback
 * stores the location in a static field, and every station request reads its coordinates from
 * there. Each request is built from the shared fields searchType, searchKey and orderType plus the
 * search box text, and its rows are appended to list, which the adapter renders. A refresh, a
 * filter change or a sort change clears list first, while load-more passes the last row's id as
 * the page cursor. The place and sort drop-down menus are shown through PopuWindowUtil from
 * placeList and sortList, whose choose flags mark the current selection.
 */
package com.privenix.hydra.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.github.anzewei.parallaxbacklayout.ParallaxBack;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.privenix.amap.util.MapUtil;
import com.privenix.core.base.BaseActivity;
import com.privenix.core.base.BaseBean;
import com.privenix.core.base.OnItemClickListener;
import com.privenix.core.util.AppSession;
import com.privenix.core.util.Logcat;
import com.privenix.core.util.ToastUtil;
import com.privenix.hydra.R;
import com.privenix.hydra.adapter.station.HomeStationListAdapter;
import com.privenix.hydra.base.AppUrl;
import com.privenix.hydra.bean.station.PlaceListBean;
import com.privenix.hydra.bean.station.SortListBean;
import com.privenix.hydra.bean.station.StationListRequestBean;
import com.privenix.hydra.bean.station.StationResponseBean;
import com.privenix.hydra.constant.AppConstant;
import com.privenix.hydra.utils.HttpUtils;
import com.privenix.hydra.utils.PopuWindowUtil;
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
 * 站点列表
 */

@ParallaxBack(edge = ParallaxBack.Edge.LEFT)
public class HomeStationListActivity extends BaseActivity {
    @Bind(R.id.searchContentTextView)
    TextView searchContentTextView;
    @Bind(R.id.deleteImageView)
    ImageView deleteImageView;
    @Bind(R.id.conditionLayout)
    LinearLayout conditionLayout;
    @Bind(R.id.sortText)
    TextView sortText;
    @Bind(R.id.sortImage)
    ImageView sortImage;
    @Bind(R.id.placeText)
    TextView placeText;
    @Bind(R.id.placeImage)
    ImageView placeImage;
    @Bind(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.positioningLinearLayout)
    LinearLayout positioningLinearLayout;
    @Bind(R.id.noDataLinearLayout)
    LinearLayout noDataLinearLayout;
    @Bind(R.id.noNetLinearLayout)
    LinearLayout noNetLinearLayout;
    @Bind(R.id.placeLayout)
    LinearLayout placeLayout;
    @Bind(R.id.sortLayout)
    LinearLayout sortLayout;
    /**
     * Filled only by setSortList inside the location callback, and the sort tab stays disabled
     * until that callback runs.
     */
    List<SortListBean> sortList = new ArrayList<>();
    /**
     * Groups for the place menu. When isLocal is true, index 0 is the Distance group from
     * setNearbyList and the District group follows at index 1. Otherwise the District group is the
     * only entry, at index 0. showPlacePopu depends on this order.
     */
    List<PlaceListBean> placeList = new ArrayList<>();
    HomeStationListAdapter adapter;
    /**
     * Station rows shared with the adapter. Responses are appended here, so a caller that wants to
     * start again from the first page must clear this list, and notify the adapter, before
     * requesting.
     */
    List<StationResponseBean> list = new ArrayList<>();
    /**
     * True when the located city code equals the city code chosen in AppSession. It decides
     * whether the Distance group exists and how the place menu's group indexes map onto placeList.
     */
    boolean isLocal = true;
    /**
     * Request filters read by netVehicleStationList. searchType is City, District or Distance, and
     * searchKey holds the matching city code, ad code, or distance in metres with the unit
     * removed.
     */
    String orderType = "AISort";
    String searchKey = "";
    String searchType = "";
    /**
     * Set to true once the place menu or the sort menu has been shown, and never reset. onDestroy
     * checks these flags before dismissing the menus that PopuWindowUtil holds statically.
     */
    private boolean isdropdown = false;
    private boolean isSort = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_station_list_activity);
        ButterKnife.bind(this);
        // The positioning hint stays visible and both filter tabs stay disabled until the location
        // callback runs, because the menus and the station request depend on the location.
        positioningLinearLayout.setVisibility(View.VISIBLE);
        placeLayout.setEnabled(false);
        sortLayout.setEnabled(false);
        MapUtil.getLocalMessage(this, new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                positioningLinearLayout.setVisibility(View.GONE);
                placeLayout.setEnabled(true);
                sortLayout.setEnabled(true);
                // A nonzero error code means locating failed. The location is then overwritten
                // with fixed default-city values and AppConstant.DEFAULT_LAT_LNG, so the rest of
                // the callback runs the same way as after a successful fix.
                if (aMapLocation.getErrorCode() != 0) {
                    //选中默认城市 北京市
                    aMapLocation.setCityCode("010");
                    aMapLocation.setLatitude(AppConstant.DEFAULT_LAT_LNG.latitude);
                    aMapLocation.setLongitude(AppConstant.DEFAULT_LAT_LNG.longitude);
                    aMapLocation.setCity("北京市");
                    aMapLocation.setAdCode("110100");
                }
                isLocal = aMapLocation.getCityCode().equals(AppSession.getChooseCityCode());
                // setNearbyList runs synchronously before netDistrictList adds its group
                // asynchronously, which keeps the Distance group at index 0.
                if (isLocal) {
                    setNearbyList();
                }
                netDistrictList();
                // Stored before netVehicleStationList is called, because that method reads its
                // coordinates from this static field.
                HomeStationListActivity.aMapLocation = aMapLocation;
                netVehicleStationList("");
                setSortList();
            }
        });
        // The default filter is the whole chosen city: the tab shows 全 plus the city name, and
        // searchKey is the city's ad code.
        placeText.setText("全" + AppSession.getChooseCityName());
        searchType = "City";
        searchKey = AppSession.getChooseCityAdCode();
        initList();
        initSmartRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The menus live in static fields of PopuWindowUtil. They are dismissed here so that a
        // menu shown by this screen does not stay open after the screen is gone.
        if (isdropdown && PopuWindowUtil.placePopupWindowMenu != null) {
            PopuWindowUtil.placePopupWindowMenu.dismiss();
        }
        if (isSort) {
            PopuWindowUtil.sortPopupWindowMenu.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only to resultCode 1 from the search screen, which was started with request code
        // 1. A non-empty searchTitle is put into the search box, and setData later hands it to the
        // adapter as its key.
        if (resultCode == 1) {
            if (!TextUtils.isEmpty(data.getStringExtra("searchTitle"))) {
                searchContentTextView.setText(data.getStringExtra("searchTitle"));
                deleteImageView.setVisibility(View.VISIBLE);
            }
            // Clears the list; the place label, searchType, searchKey and orderType return to the
            // whole-city, AISort defaults, and the first-page request is sent with them.
            list.clear();
            adapter.notifyDataSetHasChanged();
            placeText.setText("全" + AppSession.getChooseCityName());
            searchType = "City";
            searchKey = AppSession.getChooseCityAdCode();
            orderType = "AISort";
            netVehicleStationList("");
        }
    }

    @OnClick({R.id.deleteImageView, R.id.noDataLinearLayout, R.id.backImageView,R.id.searchLinearLayout,
            R.id.mapImageView,R.id.placeLayout,R.id.sortLayout,R.id.noNetLinearLayout})
    public void onClick(View view) {
        // A single handler serves every bound clickable view, and the switch chooses the action by
        // view id.
        switch (view.getId()) {
            case R.id.deleteImageView://清除搜索内容
                // Acts only when there is search text. It empties the adapter key and calls
                // autoRefresh, whose refresh listener clears list and reloads page one.
                if (!TextUtils.isEmpty(searchContentTextView.getText().toString())) {
                    searchContentTextView.setText("");
                    deleteImageView.setVisibility(View.GONE);
                    adapter.setKey("");
                    smartRefresh.autoRefresh();
                }
                break;
            case R.id.noDataLinearLayout:
                netVehicleStationList("");
                break;
            case R.id.backImageView://返回键
                finish();
                break;
            case R.id.searchLinearLayout://跳转搜索界面
                startActivityForResult(new Intent(this, HomeStationSearchActivity.class), 1);
                break;
            case R.id.mapImageView://切换地图模式
                startActivity(new Intent(this, HomeStationMapActivity.class));
                break;
            case R.id.placeLayout://所在城市
                // Tapping the place tab closes its menu if it is open. If the sort menu is open
                // instead, that menu is closed and the place menu is shown, so at most one menu is
                // open at a time.
                if (PopuWindowUtil.placePopupWindowMenu != null && PopuWindowUtil.placePopupWindowMenu.isShowing()){
                    PopuWindowUtil.placePopupWindowMenu.dismiss();
                }else if (PopuWindowUtil.sortPopupWindowMenu != null && PopuWindowUtil.sortPopupWindowMenu.isShowing()){
                    PopuWindowUtil.sortPopupWindowMenu.dismiss();
                    showPlacePopu();
                }else {
                    showPlacePopu();
                }
                break;
            case R.id.sortLayout://排序
                // This mirrors the place-tab case: it toggles the sort menu and closes the place
                // menu first if that one is open.
                if (PopuWindowUtil.sortPopupWindowMenu != null && PopuWindowUtil.sortPopupWindowMenu.isShowing()){
                    PopuWindowUtil.sortPopupWindowMenu.dismiss();
                }else if (PopuWindowUtil.placePopupWindowMenu != null && PopuWindowUtil.placePopupWindowMenu.isShowing()){
                    PopuWindowUtil.placePopupWindowMenu.dismiss();
                    showSortPopu();
                }else {
                    showSortPopu();
                }
                break;
            case R.id.noNetLinearLayout://点击重试
                // The retry after a host lookup failure reloads both the station page and the
                // district list, whose answer replaces the District group held so far.
                netVehicleStationList("");
                placeList.subList(isLocal ? 1 : 0, placeList.size()).clear();
                netDistrictList();
                break;
        }
    }

    /**
     * Fetches the districts for the chosen city's ad code and appends them to placeList as the
     * District group. The first entry gets a 全 prefix and is preselected; showPlacePopu treats
     * position 0 as a search over the whole city. An empty reply shows a toast and closes the
     * screen. On error, a one-entry group for the whole chosen city is added instead, so the place
     * menu still has content.
     */
    private void netDistrictList() {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("adCode", AppSession.getChooseCityAdCode());
        HttpUtils.get(AppUrl.getDistrictListByAdCode, paramMap, this, new HttpUtils.HttpCallBack() {
            @Override
            public void onResponse(BaseBean response, int id) {
                List<PlaceListBean.PlaceBean> responseList = new Gson().fromJson(response.getReturnData(), new TypeToken<List<PlaceListBean.PlaceBean>>() {
                }.getType());
                if (responseList.size() == 0) {
                    ToastUtil.showToastBottomShort("定位失败，请手动切换城市");
                    finish();
                } else {
                    responseList.get(0).setName("全" + responseList.get(0).getName());
                    responseList.get(0).setChoose(true);
                    placeList.add(new PlaceListBean("District", responseList, true));
                }

            }

            @Override
            public void onError(Call call, Exception e) {
                List<PlaceListBean.PlaceBean> beanList = new ArrayList<>();
                beanList.add(new PlaceListBean.PlaceBean("全" + AppSession.getChooseCityName(), AppSession.getChooseCityAdCode(), true));
                placeList.add(new PlaceListBean("District", beanList, true));
            }
        });
    }

    /**
     * 请求站点列表数据
     */
    private void netVehicleStationList(String lastRecordId) {
        // Before the first location callback there are no coordinates to send; that callback
        // requests the first page itself.
        if (aMapLocation == null) {
            return;
        }
        // lastRecordId is the page cursor: empty for the first page, otherwise the id of the last
        // row already loaded. Each page asks for 20 rows, so after one page the next request
        // passes the id of list's 20th row.
        StationListRequestBean requestBean = new StationListRequestBean();
        requestBean.setLocationLat(String.valueOf(aMapLocation.getLatitude()));
        requestBean.setLocationLon(String.valueOf(aMapLocation.getLongitude()));
        requestBean.setOrderType(orderType);

        requestBean.setSearchKey(searchKey);
        requestBean.setSearchType(searchType);

        // The current search box text is sent as the title filter together with the place and sort
        // filters.
        requestBean.setTitle(searchContentTextView.getText().toString());
        requestBean.setPageInfo(new StationListRequestBean.PageInfo(lastRecordId, "20"));
        String jsonContent = new Gson().toJson(requestBean);

        HttpUtils.postString(AppUrl.searchVehicleStationList, jsonContent, this, new HttpUtils.HttpCallBack() {
            @Override
            public void onResponse(BaseBean result, int id) {
                noNetLinearLayout.setVisibility(View.GONE);
                // Only returnState 0 changes the list. Any other state just stops the refresh and
                // load-more indicators below.
                switch (result.getReturnState()) {
                    case "0":
                        List<StationResponseBean> responseBeanList = new Gson().fromJson(result.getReturnData(), new TypeToken<List<StationResponseBean>>() {
                        }.getType());
                        // Rows are appended rather than replacing the list, so load-more pages
                        // accumulate. For example, two pages of 20 leave 40 rows.
                        list.addAll(responseBeanList);
                        // The no-data view is shown only when list is still empty after appending,
                        // as happens when page one returns nothing.
                        if (list.size() > 0) {
                            noDataLinearLayout.setVisibility(View.GONE);
                            setData();
                        } else {
                            noDataLinearLayout.setVisibility(View.VISIBLE);
                        }
                        adapter.notifyDataSetHasChanged();
                        break;
                }
                // Both finish calls run whether a refresh or a load-more started the request, so
                // whichever indicator is active stops.
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadmore();
            }

            @Override
            public void onError(Call call, Exception e) {
                Logcat.e(e.getMessage());
                // Only a host lookup failure, detected from the exception text, shows the
                // no-network view. Other errors are logged and just stop the indicators.
                if (e.toString().contains("UnknownHostException")) {
                    noNetLinearLayout.setVisibility(View.VISIBLE);
                }
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadmore();
            }
        });
    }

    private void initList() {
        // The adapter renders the same list instance that the request callbacks fill, so clearing
        // or appending is followed by notifyDataSetHasChanged.
        adapter = new HomeStationListAdapter(this, list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            protected void onItemNoDoubleClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(HomeStationListActivity.this, HomeStationInfoActivity.class);
                // Passes the tapped row's id to the station detail screen. position indexes list
                // directly.
                intent.putExtra("stationId", list.get(position).getId());
                startActivity(intent);
            }
        });
    }

    /**
     * Called after a response has left list non-empty. The current search text becomes the adapter
     * key, and when the box is empty the previous key is kept.
     */
    private void setData() {
        adapter.notifyDataSetHasChanged();
        if (!TextUtils.isEmpty(searchContentTextView.getText().toString())) {
            adapter.setKey(searchContentTextView.getText().toString());
        }
    }

    /**
     * Pull-to-refresh clears list and requests page one. Load-more requests the page after the
     * last row's id, or page one when list is empty. Both actions are posted to the layout's queue
     * rather than run inside the listener.
     */
    private void initSmartRefresh() {
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                smartRefresh.post(new Runnable() {
                    @Override
                    public void run() {
                        list.clear();
                        adapter.notifyDataSetHasChanged();
                        netVehicleStationList("");
                    }
                });
            }
        });
        smartRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                smartRefresh.post(new Runnable() {
                    @Override
                    public void run() {
                        netVehicleStationList(list.isEmpty() ? "" : list.get(list.size() - 1).getId());
                    }
                });
            }
        });
    }

    /**
     * Adds the fixed-radius Distance group. showPlacePopu removes the 米 suffix, so choosing 500米
     * sends searchKey 500.
     */
    private void setNearbyList() {
        List<PlaceListBean.PlaceBean> nearbyList = new ArrayList<>();
        nearbyList.add(new PlaceListBean.PlaceBean("500米",false));
        nearbyList.add(new PlaceListBean.PlaceBean("1000米",false));
        nearbyList.add(new PlaceListBean.PlaceBean("2000米",false));
        nearbyList.add(new PlaceListBean.PlaceBean("3000米",false));
        placeList.add(new PlaceListBean("Distance",nearbyList,false));
    }

    private void showPlacePopu() {
        isdropdown = true;
        // Does nothing when placeList is still empty, for example before any district reply has
        // arrived. In the item callback, id selects the group in placeList and position selects
        // the entry within that group.
        if (placeList.size() != 0){
            PopuWindowUtil.showPlaceMenu(conditionLayout, placeList, new OnItemClickListener() {
                @Override
                protected void onItemNoDoubleClick(AdapterView<?> parent, View view, int position, long id) {
                    if (isLocal) {
                        // With isLocal, group 0 is Distance. Choosing 1000米 sets searchType
                        // Distance and searchKey 1000, then reloads from page one.
                        if (id == 0) {
                            placeText.setText(placeList.get(0).getPlaceBeans().get(position).getName());
                            searchType = "Distance";
                            searchKey = placeList.get(0).getPlaceBeans().get(position).getName().replace("米","");
                            list.clear();
                            adapter.notifyDataSetHasChanged();
                            netVehicleStationList("");
                        } else {
                            placeText.setText(placeList.get((int) id).getPlaceBeans().get(position).getName());
                            // In the District group, position 0 is the whole-city entry and
                            // searches by city code, while any other position searches by that
                            // district's ad code.
                            if (position == 0) {
                                searchType = "City";
                                searchKey = placeList.get((int) id).getPlaceBeans().get(position).getCityCode();
                            } else {
                                searchType = "District";
                                searchKey = placeList.get((int) id).getPlaceBeans().get(position).getAdCode();
                            }
                            list.clear();
                            adapter.notifyDataSetHasChanged();
                            netVehicleStationList("");
                        }
                    } else {
                        // Without the Distance group, the District group is the only one, so group
                        // 0 is read here instead of using id.
                        placeText.setText(placeList.get(0).getPlaceBeans().get(position).getName());
                        if (position == 0) {
                            searchType = "City";
                            searchKey = placeList.get(0).getPlaceBeans().get(position).getCityCode();
                        } else {
                            searchType = "District";
                            searchKey = placeList.get(0).getPlaceBeans().get(position).getAdCode();
                        }
                        list.clear();
                        adapter.notifyDataSetHasChanged();
                        netVehicleStationList("");
                    }
                    // Clears every choose flag in both groups, then marks only the chosen group
                    // and entry, so the menu shows exactly one selection.
                    placeList.get(0).setChoose(false);
                    for (PlaceListBean.PlaceBean bean : placeList.get(0).getPlaceBeans()) {
                        bean.setChoose(false);
                    }

                    if (isLocal) {
                        if (placeList.size() > 1) {
                            placeList.get(1).setChoose(false);
                            for (PlaceListBean.PlaceBean bean : placeList.get(1).getPlaceBeans()) {
                                bean.setChoose(false);
                            }
                        }
                    }
                    placeList.get((int) id).setChoose(true);
                    placeList.get((int) id).getPlaceBeans().get(position).setChoose(true);
                }
            }, new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setPlaceLayoutStyle(false);
                }
            }, this, isLocal);
            // The tab is styled as open right after the menu is shown, and the dismiss listener
            // restores the closed style.
            setPlaceLayoutStyle(true);
        }

    }

    private void setPlaceLayoutStyle(boolean isShow) {
        // true tints the place tab with the main color and shows the up arrow. false restores the
        // primary text color and the down arrow.
        if (isShow) {
            placeText.setTextColor(ContextCompat.getColor(this, R.color.app_main_color));
            placeImage.setImageResource(R.mipmap.ic_tab_arrow_up);
        } else {
            placeText.setTextColor(ContextCompat.getColor(this, R.color.colorPrimaryText));
            placeImage.setImageResource(R.mipmap.ic_tab_arrow_down);
        }
    }

    private void setSortList() {
        // The type values are sent as orderType and the labels are shown in the tab. AISort is
        // preselected, matching the initial orderType.
        sortList.add(new SortListBean("AISort", "智能排序", true));
        sortList.add(new SortListBean("Nearest", "离我最近", false));
        sortList.add(new SortListBean("TopSeller", "销量最高", false));
    }

    private void showSortPopu(){
        isSort = true;
        // Choosing an entry updates the tab label, moves the single choosed flag to that entry,
        // sets orderType, and reloads page one with the current place filter still applied.
        PopuWindowUtil.showSortMenu(conditionLayout, sortList, new OnItemClickListener() {
            @Override
            protected void onItemNoDoubleClick(AdapterView<?> parent, View view, int position, long id) {
                sortText.setText(sortList.get(position).getContent());
                for (SortListBean bean : sortList) {
                    bean.setChoosed(false);
                }
                sortList.get(position).setChoosed(true);
                orderType = sortList.get(position).getType();
                list.clear();
                adapter.notifyDataSetHasChanged();
                netVehicleStationList("");
            }
        }, new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setSortLayoutStyle(false);
            }
        }, this);
        setSortLayoutStyle(true);
    }

    private void setSortLayoutStyle(boolean isShow) {
        // Same styling as setPlaceLayoutStyle, applied to the sort tab.
        if (isShow) {
            sortText.setTextColor(ContextCompat.getColor(this, R.color.app_main_color));
            sortImage.setImageResource(R.mipmap.ic_tab_arrow_up);
        } else {
            sortText.setTextColor(ContextCompat.getColor(this, R.color.colorPrimaryText));
            sortImage.setImageResource(R.mipmap.ic_tab_arrow_down);
        }
    }

    /**
     * Static, so it is shared by all instances and outlives this screen. It is null until the
     * first location callback has run, and netVehicleStationList reads its latitude and longitude
     * (and sends nothing while it is null).
     */
    private static AMapLocation aMapLocation;
}
