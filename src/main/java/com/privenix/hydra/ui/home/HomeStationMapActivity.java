/*
 * Shows a map centred on the device's position and the nearby stations returned by a server
 * search, with a collapsible list of the same stations. initView sets up the map and registers a
 * local broadcast receiver. Once the map has loaded, LocationService is started, and its
 * broadcasts feed fixes to the map's location layer through mListener, which the LocationSource
 * sets. The first usable broadcast triggers netNearbyStation, which adds a marker per station,
 * fits the camera and fills the list and count. Tapping a marker or a list row opens
 * HomeStationInfoActivity with that station's id.
 */
package com.privenix.hydra.ui.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MyLocationStyle;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.privenix.amap.service.LocationService;
import com.privenix.amap.util.MapUtil;
import com.privenix.core.base.BaseActivity;
import com.privenix.core.base.BaseBean;
import com.privenix.core.base.OnItemClickListener;
import com.privenix.core.util.Logcat;
import com.privenix.hydra.R;
import com.privenix.hydra.adapter.station.HomeStationListAdapter;
import com.privenix.hydra.base.AppUrl;
import com.privenix.hydra.bean.station.StationListRequestBean;
import com.privenix.hydra.bean.station.StationResponseBean;
import com.privenix.hydra.constant.AppConstant;
import com.privenix.hydra.utils.HttpUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class HomeStationMapActivity extends BaseActivity {
    @Bind(R.id.mapView)
    MapView mapView;
    @Bind(R.id.listImageView)
    ImageView listImageView;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.stationCountStartMessageTextView)
    TextView stationCountStartMessageTextView;
    @Bind(R.id.stationCountTextView)
    TextView stationCountTextView;
    @Bind(R.id.stationCountEndMessageTextView)
    TextView stationCountEndMessageTextView;
    @Bind(R.id.listLinearLayout)
    LinearLayout listLinearLayout;
    /**
     * Replaced as a whole by each successful response, so adapter positions, item clicks and the
     * height rule in showStationList all read the same current list.
     */
    List<StationResponseBean> list = new ArrayList<>();
    /**
     * False means the list panel is collapsed, which is the starting state; listImageView flips
     * it.
     */
    boolean isShowList = false;
    HomeStationListAdapter adapter;
    private AMap aMap;
    /**
     * Last fix taken from a broadcast. netNearbyStation reads its coordinates, so it must be set
     * before the request; on a failed fix its fields are overwritten with the default position.
     */
    private AMapLocation amapLocation;
    private UiSettings mUiSettings;
    public static final float MAP_ZOOM = 15f;
    private boolean isFirstLoc = true; // 是否首次定位
    /**
     * Every station marker added so far; the marker click listener searches it by marker id and
     * reads the station id stored in the title.
     */
    private List<Marker> markers = new ArrayList<>();

    /**
     * initView uses mapView and forwards savedInstanceState to the map, so the layout must be set
     * first.
     */
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_station_map_activity);
        initView(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 地图生命周期管理
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // 地图生命周期管理
        mapView.onPause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering the receiver stops later broadcasts from reaching the destroyed map. The
        // service is stopped because onMapLoaded started it.
        mapView.onDestroy();
        if (locationReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(locationReceiver);
        }
        Intent locationIntent = new Intent(this, LocationService.class);
        stopService(locationIntent);
    }

    @OnClick({R.id.backImageView, R.id.listImageView})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backImageView:
                finish();
                break;
            case R.id.listImageView:
                // The flag is flipped before rendering, so showStationList always draws the new
                // state.
                isShowList = !isShowList;
                showStationList();
                break;
            default:
                break;
        }
    }


    /**
     * Handles location broadcasts. A broadcast without a "location" extra, or one that arrives
     * while mListener is null, is ignored completely and leaves isFirstLoc true.
     */
    BroadcastReceiver locationReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            amapLocation = intent.getParcelableExtra("location");
            if (mListener != null && amapLocation != null) {
                // Error code 0 marks a successful AMap fix; only a successful fix reaches the
                // location layer.
                if (amapLocation.getErrorCode() == 0
                        && aMap != null) {
                    // The location layer sizes its accuracy circle from this value, so zero keeps
                    // the circle from growing.
                    amapLocation.setAccuracy(0.0f);
                    mListener.onLocationChanged(amapLocation);// 显示系统小蓝点
                    // Only the first fix moves the camera; later fixes only move the location dot.
                    if (isFirstLoc) {
                        //设置缩放级别
                        aMap.animateCamera(CameraUpdateFactory
                                .changeLatLng(new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude())));
                        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude()), MAP_ZOOM), 500, null);
                        aMap.moveCamera(CameraUpdateFactory.zoomTo(MAP_ZOOM));
                    }

                } else {
                    // A failed fix is not shown on the map. Its coordinates are replaced with
                    // AppConstant.DEFAULT_LAT_LNG, so the station search still has a position to
                    // send.
                    String errText = "定位失败," + amapLocation.getErrorCode() + ": "
                            + amapLocation.getErrorInfo();
                    Log.e("AMapErr", errText);
                    // 定位失败时使用默认位置
                    amapLocation.setCityCode("010");
                    amapLocation.setLatitude(AppConstant.DEFAULT_LAT_LNG.latitude);
                    amapLocation.setLongitude(AppConstant.DEFAULT_LAT_LNG.longitude);
                    amapLocation.setCity("北京市");
                }
                // Runs after either branch, so the station search is sent exactly once, on the
                // first broadcast accepted above.
                if (isFirstLoc) {
                    isFirstLoc = false;
                    netNearbyStation();
                }
            }
        }
    };


    /**
     * 初始化AMap对象
     */
    private void initView(Bundle savedInstanceState) {
        // The MapView must receive onCreate before getMap is used.
        mapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        // With a location source set and the location layer enabled, the map calls activate and
        // hands over the listener that receives fixes.
        aMap.setLocationSource(locationSource);// 设置定位监听
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位
        aMap.setOnMapLoadedListener(onMapLoadedListener);// 所有地图图层都加载完成后的回调函数
        aMap.setOnMarkerClickListener(onMarkerClickListener);//marker点击事件
        mUiSettings = aMap.getUiSettings();// UI操作处理实例接口
        mUiSettings.setZoomControlsEnabled(false);// 设置缩放按钮是否在Map View上显示
        mUiSettings.setMyLocationButtonEnabled(false); // 不显示默认的定位按钮
        MyLocationStyle myLocationStyle;
        myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.gps_point));// 设置小蓝点的图标
        // Alpha 0 makes the accuracy circle's border and fill fully transparent.
        myLocationStyle.strokeColor(Color.argb(00, 0, 0, 0));// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.argb(00, 0, 0, 0));// 设置圆形的填充颜色
        myLocationStyle.strokeWidth(0f);// 设置圆形的边框粗细
        myLocationStyle.myLocationType(1);// 设置定位的类型为定位模式，有定位、跟随或地图根据面向方向旋转几种
        aMap.setMyLocationStyle(myLocationStyle);
        IntentFilter filter = new IntentFilter();
        // Only local broadcasts carrying this action reach the receiver.
        filter.addAction("android.intent.action.location");
        LocalBroadcastManager.getInstance(this).registerReceiver(locationReceiver, filter);
    }

    /**
     * activate stores the map's listener and deactivate clears it. While mListener is null the
     * receiver drops every fix.
     */
    LocationSource locationSource = new LocationSource() {

        @Override
        public void activate(OnLocationChangedListener onLocationChangedListener) {
            mListener = onLocationChangedListener;
        }

        @Override
        public void deactivate() {
            mListener = null;
        }
    };
    private LocationSource.OnLocationChangedListener mListener;

    AMap.OnMapLoadedListener onMapLoadedListener = new AMap.OnMapLoadedListener() {
        @Override
        public void onMapLoaded() {
            // The service starts only after all map layers are loaded, so fixes never arrive
            // before the map is ready.
            Intent locationIntent = new Intent(HomeStationMapActivity.this, LocationService.class);
            startService(locationIntent);
        }
    };

    AMap.OnMarkerClickListener onMarkerClickListener = new AMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker) {
            // The tapped marker is matched by id, and its title carries the station id set in
            // netNearbyStation.
            for (Marker mapMarker : markers) {
                if (mapMarker.getId().equals(marker.getId())) {
                    Intent intent = new Intent(HomeStationMapActivity.this, HomeStationInfoActivity.class);
                    intent.putExtra("stationId", mapMarker.getTitle());
                    startActivity(intent);
                }
            }
            // Returning true consumes the click, so the map skips its default marker behaviour.
            return true;

        }
    };

    /**
     * Posts the current position as strings in a JSON request and builds the map markers and list
     * from the reply.
     */
    private void netNearbyStation() {
        StationListRequestBean requestBean = new StationListRequestBean();
        requestBean.setLocationLat(String.valueOf(amapLocation.getLatitude()));
        requestBean.setLocationLon(String.valueOf(amapLocation.getLongitude()));
        requestBean.setSearchKey("5000");
        requestBean.setSearchType("Distance");
        requestBean.setTitle("");
        requestBean.setOrderType("Nearest");
        //发起请求
        String json = new Gson().toJson(requestBean);
        HttpUtils.postString(AppUrl.searchVehicleStationList, json, HomeStationMapActivity.this, new HttpUtils.HttpCallBack() {
            @Override
            public void onResponse(BaseBean response, int id) {
                // Only return state "0" is handled; any other state leaves the UI unchanged.
                switch (response.getReturnState()) {
                    case "0": {
                        list = new Gson().fromJson(response.getReturnData(), new TypeToken<List<StationResponseBean>>() {
                        }.getType());
                        // An empty result shows the no-station message and hides the count, the
                        // trailing text and the list toggle, so the list can never be opened.
                        if (list.size() == 0) {
                            stationCountStartMessageTextView.setText("定位附近暂无车检站");
                            stationCountTextView.setVisibility(View.GONE);
                            stationCountEndMessageTextView.setVisibility(View.GONE);
                            listImageView.setVisibility(View.GONE);
                        } else {
                            // The bounds start at the user's position and grow with each station,
                            // so the camera shows both. Example: user (39.90,116.40) and station
                            // (39.95,116.45) give a box spanning those corners.
                            LatLngBounds.Builder builder = new LatLngBounds.Builder();
                            LatLng latLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                            builder.include(latLng);
                            for (int i = 0; i < list.size(); i++) {
                                StationResponseBean itemStationResponseBean = list.get(i);
                                // Coordinates arrive as strings; Double.valueOf throws
                                // NumberFormatException on a non-numeric value.
                                latLng = new LatLng(Double.valueOf(itemStationResponseBean.getLocationLat()), Double.valueOf(itemStationResponseBean.getLocationLon()));
                                Marker marker;
                                // SelfSale "1" picks the ziying icon; any other value, including
                                // null, picks feiziying.
                                if ("1".equals(itemStationResponseBean.getSelfSale())) {
                                    marker = MapUtil.addMarkerOptions(aMap, latLng, getResources(), R.mipmap.ic_map_ziying);
                                } else {
                                    marker = MapUtil.addMarkerOptions(aMap, latLng, getResources(), R.mipmap.ic_map_feiziying);
                                }
                                builder.include(latLng);
                                // The title holds the station id so the marker click listener can
                                // look it up.
                                marker.setTitle(itemStationResponseBean.getId());
                                markers.add(marker);
                            }
                            if (list.size() > 0) {
                                // Fits all included points, with 300 px of padding around them.
                                aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 300));
                            }
                            adapter = new HomeStationListAdapter(HomeStationMapActivity.this, list);
                            listView.setAdapter(adapter);
                            listView.setOnItemClickListener(new OnItemClickListener() {
                                @Override
                                protected void onItemNoDoubleClick(AdapterView<?> parent, View view, int position, long id) {
                                    Intent intent = new Intent(HomeStationMapActivity.this, HomeStationInfoActivity.class);
                                    // The position indexes the list the adapter was built from, so
                                    // the id always matches the tapped row.
                                    intent.putExtra("stationId", list.get(position).getId());
                                    startActivity(intent);
                                }
                            });
                            stationCountTextView.setText(String.valueOf(list.size()));
                        }
                    }
                    break;
                    default:
                        break;
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                // A network error shows the same empty state as an empty result.
                Logcat.e(e.getMessage());
                stationCountStartMessageTextView.setText("定位附近暂无车检站");
                stationCountTextView.setVisibility(View.GONE);
                stationCountEndMessageTextView.setVisibility(View.GONE);
                listImageView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Expands or collapses the list panel according to isShowList.
     */
    private void showStationList() {
        if (isShowList) {
            listImageView.setImageResource(R.mipmap.ic_chevrons_down);
            listView.setVisibility(View.VISIBLE);
            // 获取屏幕高度
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics metrics = new DisplayMetrics();
            // getRealMetrics gives the full display height, including system bars.
            wm.getDefaultDisplay().getRealMetrics(metrics);
            int screenHeight = metrics.heightPixels;
            RelativeLayout.LayoutParams parentParams = (RelativeLayout.LayoutParams) listLinearLayout.getLayoutParams();

            // With more than two stations the panel is set to 62% of the screen height; for
            // example 1920 × 0.62 = 1190.4, which intValue truncates to 1190. With two or fewer,
            // the height is left as it is.
            if (list.size() > 2) {
                parentParams.height = new BigDecimal(screenHeight).multiply(new BigDecimal(0.62)).intValue();
                listLinearLayout.setLayoutParams(parentParams);
            }
        } else {
            RelativeLayout.LayoutParams parentParams = (RelativeLayout.LayoutParams) listLinearLayout.getLayoutParams();
            // Collapsing restores WRAP_CONTENT so the panel shrinks back once the list is hidden.
            parentParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            listLinearLayout.setLayoutParams(parentParams);
            listImageView.setImageResource(R.mipmap.ic_chevrons_up);
            listView.setVisibility(View.GONE);
        }
    }
}
