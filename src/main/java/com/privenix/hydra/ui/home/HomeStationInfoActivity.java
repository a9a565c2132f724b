/*
 * Shows one inspection station's details in a list header, with that station's comments as the
 * list rows below it. onResume clears the comment list and calls netStationInfo. On success,
 * setStationData fills the header, starts a location lookup for the distance and, for self-sale
 * stations, calls netComment("") to load the first page of comments. Load-more then passes the id
 * of the last loaded comment as the paging cursor. The header buttons, netComment and the location
 * callback all read the shared field bean, which stays null until the first successful detail
 * response.
 */
package com.privenix.hydra.ui.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.github.anzewei.parallaxbacklayout.ParallaxBack;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.privenix.amap.util.MapUtil;
import com.privenix.core.base.BaseActivity;
import com.privenix.core.base.BaseBean;
import com.privenix.core.base.OnClickListener;
import com.privenix.core.util.AppSession;
import com.privenix.core.util.Logcat;
import com.privenix.core.util.ToastUtil;
import com.privenix.core.widget.imagewatcher.ImageWatcher;
import com.privenix.hydra.R;
import com.privenix.hydra.adapter.station.HomeStationInfoCommentAdapter;
import com.privenix.hydra.adapter.station.StationInfoCommentImageAdapter;
import com.privenix.hydra.base.AppUrl;
import com.privenix.hydra.bean.station.StationCommentResponseBean;
import com.privenix.hydra.bean.station.StationResponseBean;
import com.privenix.hydra.constant.AppConstant;
import com.privenix.hydra.ui.login.LoginActivity;
import com.privenix.hydra.utils.DistanceUtil;
import com.privenix.hydra.utils.HttpUtils;
import com.privenix.hydra.utils.NumberFormatUtil;
import com.privenix.hydra.utils.OpenLocalMapUtil;
import com.privenix.hydra.utils.ShareUtil;
import com.privenix.hydra.utils.ThirdMapUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.squareup.picasso.Picasso;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 主页——车检站详情界面
 *
 */
@ParallaxBack(edge = ParallaxBack.Edge.LEFT)
public class HomeStationInfoActivity extends BaseActivity {

    /**
     * Pull-down on this layout reloads everything through netStationInfo; load-more fetches the
     * next comment page. Load-more is switched on and off in netComment and setStationData.
     */
    @Bind(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    /**
     * This is the adapter's backing list and is changed in place so the adapter sees the changes.
     * onResume and pull-down empty it, and netComment appends each page to it.
     */
    List<StationCommentResponseBean> list = new ArrayList<>();
    /**
     * Null until netStationInfo gets a successful response that is not marked deleted. The header
     * click handlers do nothing while it is null; netComment dereferences it.
     */
    StationResponseBean bean;
    HomeStationInfoCommentAdapter adapter;
    @Bind(R.id.commentListView)
    ListView listView;
    @Bind(R.id.noDataLinearLayout)
    LinearLayout noDataLinearLayout;
    @Bind(R.id.title)
    TextView noDataTitle;
    @Bind(R.id.noNetLinearLayout)
    LinearLayout noNetLinearLayout;


    TextView averageRateTextView;
    TextView commentCountTextView;
    TextView orderCountTextView;
    ImageView stationImageView;
    TextView titleTextView;
    TextView addressTextView;
    TextView distanceTextView;
    TextView openTimeTextView;
    TextView descriptionTextView;
    LinearLayout selfSaleFirstLinearLayout;
    TextView selfSaleTextView;
    LinearLayout selfSaleSecondLinearLayout;
    TextView safetyInspectTextView;
    TextView emissionsInspectTextView;
    TextView comprehensiveInspectTextView;
    LinearLayout selfSaleThirdLinearLayout;
    LinearLayout noCommentLinearLayout;
    RatingBar averageRateRatingBar;

    /**
     * Created once in onCreate; the comment-thumbnail callback uses it to open the full-screen
     * viewer.
     */
    private ImageWatcher vImageWatcher;
    /**
     * Static, so it is shared by every instance of this screen. The location callback in
     * setStationData sets it to the latest fix, with the default coordinates substituted when the
     * fix fails.
     */
    private static AMapLocation aMapLocation;

    /**
     * initView must run after setContentView because it uses smartRefresh and listView from that
     * layout. No data is requested here; onResume does that, on the first show and on every later
     * return.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_station_info_activity);
        setTitleText("站点详情").setLeftIcon(R.mipmap.ic_nav_arrow_left);
        initView();
        distanceTextView.setText("定位中...");
        //设置大图浏览
        vImageWatcher = ImageWatcher.Helper.with(this) // 一个 Activity 只需要调用一次
                .setErrorImageRes(R.drawable.error_picture) // 配置error图标 如果不介意可以不添加
                .setLoader(new ImageWatcher.Loader() { // 配置图片加载器
                    // Bridges Glide to the viewer: the url is loaded as a Bitmap and only the
                    // start and ready events are passed on to lc.
                    @Override
                    public void load(Context context, String url, final ImageWatcher.LoadCallback lc) {
                        Glide.with(context)
                                .load(url)
                                .asBitmap()
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onLoadStarted(Drawable placeholder) {
                                        lc.onLoadStarted(placeholder);
                                    }

                                    @Override
                                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                        lc.onResourceReady(resource);
                                    }
                                });
                    }
                })
                .create();
    }

    @OnClick({R.id.noNetLinearLayout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.noNetLinearLayout:
                // Retry from the no-network panel repeats the detail request, which also reloads
                // the first comment page for self-sale stations.
                netStationInfo();
                break;
        }
    }

    /**
     * onResume刷新评显数据
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The list is cleared first so that the page netComment("") adds after the detail reload
        // does not follow stale rows. Returning from booking or buying therefore shows fresh
        // counts and comments.
        list.clear();
        adapter.notifyDataSetHasChanged();
        netStationInfo();
    }

    /* #######################################################################################################
    初始化数据
     ######################################################################################################## */
    private void initView() {
        //车检全部评价选项步骤
        adapter = new HomeStationInfoCommentAdapter(this, list);
        // Flips the local like flag and posts the new value, returning the new liked state. For
        // example, status "0" becomes "1", "1" is posted and true is returned. Any other value,
        // null included, is treated as liked and becomes "0".
        adapter.setListener(new HomeStationInfoCommentAdapter.OnClickGoodListener() {
            @Override
            public boolean onClick(int position) {
                boolean isGoodCommnet = false;
                if ("0".equals(list.get(position).getLikeStatus())) {
                    list.get(position).setLikeStatus("1");
                    isGoodCommnet = true;
                    netChangeCommentsLikeStatus(position, "1");
                } else {
                    list.get(position).setLikeStatus("0");
                    isGoodCommnet = false;
                    netChangeCommentsLikeStatus(position, "0");
                }
                return isGoodCommnet;
            }
        });
        // A tapped thumbnail opens the viewer, given the tapped view, its sibling views and their
        // urls.
        adapter.setmCallback(new StationInfoCommentImageAdapter.Callback() { // 处理图片浏览
            @Override
            public void onThumbPictureClick(ImageView imageView, List<ImageView> tImageViewList, List<String> list) {
                vImageWatcher.show(imageView, tImageViewList, list);
            }
        });
        listView.setAdapter(adapter);

        //下拉刷新
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clears the rows and resets the adapter before reloading the details, so the
                // first comment page replaces the list rather than being appended to it.
                if (list.size() > 0) {
                    list.removeAll(list);
                    adapter.notifyDataSetHasChanged();
                    listView.setAdapter(adapter);
                }
                netStationInfo();
            }
        });
        //加载
        smartRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Uses the last loaded comment's id as the cursor, so the list must not be empty
                // here. Load-more is disabled when there are no comments or the station is not
                // self-sale.
                smartRefresh.post(new Runnable() {
                    @Override
                    public void run() {
                        netComment(list.get(list.size() - 1).getId());//获取站点评论
                    }
                });
            }
        });
        //车检站详情
        View headView = LayoutInflater.from(this).inflate(R.layout.home_station_info_head, null);
        titleTextView = (TextView) headView.findViewById(R.id.titleTextView);
        distanceTextView = (TextView) headView.findViewById(R.id.distanceTextView);
        addressTextView = (TextView) headView.findViewById(R.id.addressTextView);
        stationImageView = (ImageView) headView.findViewById(R.id.stationImageView);
        openTimeTextView = (TextView) headView.findViewById(R.id.openTimeTextView);
        descriptionTextView = (TextView) headView.findViewById(R.id.descriptionTextView);
        selfSaleFirstLinearLayout = (LinearLayout) headView.findViewById(R.id.selfSaleFirstLinearLayout);
        averageRateRatingBar = (RatingBar) headView.findViewById(R.id.averageRateRatingBar);
        averageRateTextView = (TextView) headView.findViewById(R.id.averageRateTextView);
        selfSaleTextView = (TextView) headView.findViewById(R.id.selfSaleTextView);
        safetyInspectTextView = (TextView) headView.findViewById(R.id.safetyInspectTextView);
        emissionsInspectTextView = (TextView) headView.findViewById(R.id.emissionsInspectTextView);
        comprehensiveInspectTextView = (TextView) headView.findViewById(R.id.comprehensiveInspectTextView);
        orderCountTextView = (TextView) headView.findViewById(R.id.orderCountTextView);
        commentCountTextView = (TextView) headView.findViewById(R.id.commentCountTextView);
        selfSaleSecondLinearLayout = (LinearLayout) headView.findViewById(R.id.selfSaleSecondLinearLayout);
        selfSaleThirdLinearLayout = (LinearLayout) headView.findViewById(R.id.selfSaleThirdLinearLayout);
        noCommentLinearLayout = (LinearLayout) headView.findViewById(R.id.noCommentLinearLayout);

        //预约
        headView.findViewById(R.id.stationSubscribeButton).setOnClickListener(new OnClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // An empty token sends the user to login instead. Otherwise the station id and
                // name are passed on to the first booking page.
                if (TextUtils.isEmpty(AppSession.getToken())) {
                    Intent intent = new Intent(HomeStationInfoActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else if (bean != null) {
                    Intent intent = new Intent(HomeStationInfoActivity.this, HomeStationSubscribeFirstPageActivity.class);
                    intent.putExtra("stationId", bean.getId());
                    intent.putExtra("stationName", bean.getTitle());
                    startActivity(intent);
                }
            }
        });
        //购买次数
        headView.findViewById(R.id.orderBuyButton).setOnClickListener(new OnClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (TextUtils.isEmpty(AppSession.getToken())) {
                    Intent intent = new Intent(HomeStationInfoActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else if (bean != null) {
                    // Same login check as booking; only the station id is passed.
                    Intent intent = new Intent(HomeStationInfoActivity.this, HomeStationBuyOrderActivity.class);
                    intent.putExtra("stationId", bean.getId());
                    startActivity(intent);
                }
            }
        });
        //电话
        headView.findViewById(R.id.callPhoneLinearLayout).setOnClickListener(new OnClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (bean == null) {
                    return;
                }
                // ACTION_DIAL opens the dialer with the number filled in; it does not place the
                // call.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + bean.getTelephone());
                intent.setData(data);
                startActivity(intent);
            }
        });
        //定位
        headView.findViewById(R.id.addressNavigateLinearLayout).setOnClickListener(new OnClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (bean == null) {
                    return;
                }
                // Latitude and longitude come as strings. Double.valueOf throws on a null or
                // malformed value.
                LatLng latLng = new LatLng(Double.valueOf(bean.getLocationLat()), Double.valueOf(bean.getLocationLon()));
                ThirdMapUtil.showMap(HomeStationInfoActivity.this, latLng, bean.getTitle());
            }
        });
        //分享
        headView.findViewById(R.id.shareLinearLayout).setOnClickListener(new OnClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (bean == null) {
                    return;
                }
                // Sharing needs a non-empty shareUrl; otherwise a toast explains that there is no
                // link.
                if (!TextUtils.isEmpty(bean.getShareUrl())) {
                    ShareUtil.showChoosePicDialog(HomeStationInfoActivity.this, bean.getShareUrl(), bean.getTitle());
                } else {
                    ToastUtil.showToastBottomShort("暂无分享链接，无法分享");
                }
            }
        });

        listView.addHeaderView(headView);
    }

    /**
     * 网络请求站点详情
     */
    public void netStationInfo() {
        // The station id comes from the launching Intent extra "stationId" and is appended as a
        // path segment.
        String url = AppUrl.getVehicleStationDetail + "/" + getIntent().getStringExtra("stationId");
        HttpUtils.get(url, null, this, new HttpUtils.HttpCallBack() {
            @Override
            public void onResponse(BaseBean response, int id) {
                // Any response means the network is reachable, so the no-network panel is hidden.
                noNetLinearLayout.setVisibility(View.GONE);
                switch (response.getReturnState()) {
                    case "0":
                        // A returnState of "0" means success. delStatus "1" marks a deleted
                        // station, and the no-data panel is shown instead of the details.
                        bean = new Gson().fromJson(response.getReturnData(), StationResponseBean.class);
                        if (bean != null && !"1".equals(bean.getDelStatus())) {
                            setStationData();//给控件赋值
                            smartRefresh.finishRefresh();
                        } else {
                            noDataLinearLayout.setVisibility(View.VISIBLE);
                            noDataTitle.setText("车检站已被删除");
                        }
                        break;
                    default:
                        smartRefresh.finishRefresh();
                        break;
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                Logcat.e(e.getMessage());
                smartRefresh.finishRefresh();
                // Only an unknown-host failure shows the retry panel; other errors just stop the
                // refresh spinner.
                if (e.toString().contains("UnknownHostException")) {
                    noNetLinearLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    //站点评论后去开始
    private void netComment(String lastRecordId) {
        Map<String, String> params = new HashMap<>();
        // lastRecordId is empty for the first page. Later pages pass the id of the last comment
        // already in the list, and results come newest first ("desc").
        params.put("stationId", bean.getId());//站点id
        params.put("userId", AppSession.getUserId());//用户id
        params.put("orderType", "desc");//"desc":默认倒序
        params.put("lastRecordId", lastRecordId);//分页查询最后一条记录id
        HttpUtils.get(AppUrl.getStationCommentsList, params, this, new HttpUtils.HttpCallBack() {
            @Override
            public void onResponse(BaseBean response, int id) {
                switch (response.getReturnState()) {
                    case "0":
                        // The page is appended to list. If list is still empty overall, the
                        // no-comment block shows and load-more is turned off. If earlier rows
                        // exist but this page is empty, only the spinner stops, and load-more
                        // stays as it was.
                        List<StationCommentResponseBean> listBeans = new Gson().fromJson(response.getReturnData(), new TypeToken<List<StationCommentResponseBean>>() {}.getType());
                        list.addAll(listBeans);
                        if (list.size() == 0) {
                            noCommentLinearLayout.setVisibility(View.VISIBLE);
                            smartRefresh.setEnableLoadmore(false);
                        } else {
                            smartRefresh.finishLoadmore();
                            if (listBeans.size() != 0) {
                                noCommentLinearLayout.setVisibility(View.GONE);
                                smartRefresh.setEnableLoadmore(true);
                                adapter.notifyDataSetInvalidated();
                            }
                        }
                        break;
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                Logcat.e(e.getMessage());
            }
        });
    }

    //改变点赞的状态
    private void netChangeCommentsLikeStatus(int position, String likeStatus) {
        Map<String, String> params = new HashMap<>();
        // The comment id is read from list at position, so the list must not change between the
        // tap and this call. The response is not used.
        params.put("commentsId", list.get(position).getId());
        params.put("likeStatus", likeStatus);
        HttpUtils.post(AppUrl.changeCommentsLikeStatus, params, this, new HttpUtils.HttpCallBack() {
            @Override
            public void onResponse(BaseBean response, int id) {
                switch (response.getReturnState()) {
                    case "0":
                        break;
                }
            }

            @Override
            public void onError(Call call, Exception e) {

            }
        });
    }

    /**
     * 设置车检站详情
     */
    public void setStationData() {
        //更新离定位距离
        MapUtil.getLocalMessage(this, new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocations) {
                //高德定位，第一次有可能定位失败
                if (aMapLocations.getErrorCode() != 0) {
                    // A failed fix is replaced by AppConstant.DEFAULT_LAT_LNG and a default city,
                    // so a distance is always shown.
                    aMapLocations.setCityCode("010");
                    aMapLocations.setLatitude(AppConstant.DEFAULT_LAT_LNG.latitude);
                    aMapLocations.setLongitude(AppConstant.DEFAULT_LAT_LNG.longitude);
                    aMapLocations.setCity("北京市");
                }
                aMapLocation = aMapLocations;

                String distance = String.valueOf(DistanceUtil.getDistance(aMapLocations.getLongitude(), aMapLocations.getLatitude(), Double.valueOf(bean.getLocationLon()), Double.valueOf(bean.getLocationLat())));
                // Any string containing ".0" is cut at the first dot: "1523.0" becomes "1523", and
                // "1523.05" also becomes "1523". Other values, such as "1523.5", are passed
                // through unchanged.
                distanceTextView.setText(NumberFormatUtil.formatDistance(distance.contains(".0") ? distance.substring(0, distance.indexOf(".")) : distance, true));
            }
        });
        titleTextView.setText(bean.getTitle());
        addressTextView.setText(bean.getAddress());
        Picasso.with(this).load(bean.getImageUrl()).error(R.mipmap.image_default).into(stationImageView);
        StringBuilder time = new StringBuilder();
        // Drops the part after the last colon, so "08:30:00" becomes "08:30". A time with no colon
        // makes lastIndexOf return -1, and substring throws.
        time.append(bean.getStartTime().substring(0, bean.getStartTime().lastIndexOf(":")));
        time.append("-");
        time.append(bean.getEndTime().substring(0, bean.getEndTime().lastIndexOf(":")));
        openTimeTextView.setText(time);
        descriptionTextView.setText(bean.getDescription());

        // A selfSale value of "0" hides the three sales sections and turns off load-more, so
        // netComment is never called for such a station.
        if ("0".equals(bean.getSelfSale())) {
            selfSaleFirstLinearLayout.setVisibility(View.GONE);
            selfSaleSecondLinearLayout.setVisibility(View.GONE);
            selfSaleThirdLinearLayout.setVisibility(View.GONE);
            smartRefresh.setEnableLoadmore(false);
        } else {
            selfSaleFirstLinearLayout.setVisibility(View.VISIBLE);
            selfSaleSecondLinearLayout.setVisibility(View.VISIBLE);
            selfSaleThirdLinearLayout.setVisibility(View.VISIBLE);
            netComment("");//获取站点评论
            // A null or zero rating hides the stars and shows "暂无评分".
            if (bean.getAverageRate() == null || Double.valueOf(bean.getAverageRate()) == 0.0) {
                averageRateRatingBar.setVisibility(View.GONE);
                averageRateTextView.setText("暂无评分");
            } else {
                averageRateRatingBar.setVisibility(View.VISIBLE);
                String averageRate = "";
                // Stars are rounded to half steps by truncating, and any non-zero fraction becomes
                // .5. "4.3" splits into "4" and "3", and 3 > 0 gives "4.5"; "4.8" also gives
                // "4.5"; "4.0" gives "4". The text shows the raw value, with ".0" added when there
                // is no dot, so "4" is shown as "4.0".
                if (bean.getAverageRate().contains(".")) {
                    String[] strings = bean.getAverageRate().split("\\.");
                    if (Integer.valueOf(strings[1]) > 0) {
                        averageRate = strings[0] + ".5";
                    } else {
                        averageRate = strings[0];
                    }
                } else {
                    averageRate = bean.getAverageRate();
                }
                averageRateRatingBar.setRating(Float.valueOf(averageRate));
                averageRateTextView.setText(bean.getAverageRate().contains(".") ? bean.getAverageRate() : bean.getAverageRate() + ".0");
            }
            // Each inspection type's tag shows only when its flag is "1".
            if ("1".equals(bean.getSafetyInspect())) {
                safetyInspectTextView.setVisibility(View.VISIBLE);
            } else {
                safetyInspectTextView.setVisibility(View.GONE);
            }
            if ("1".equals(bean.getEmissionsInspect())) {
                emissionsInspectTextView.setVisibility(View.VISIBLE);
            } else {
                emissionsInspectTextView.setVisibility(View.GONE);
            }
            if ("1".equals(bean.getComprehensiveInspect())) {
                comprehensiveInspectTextView.setVisibility(View.VISIBLE);
            } else {
                comprehensiveInspectTextView.setVisibility(View.GONE);
            }
            // The counts are strings from the response and are set as text.
            orderCountTextView.setText(bean.getOrderCount());
            commentCountTextView.setText(bean.getCommentsCount());
        }
    }


    /**
     * 启动高德地图，进行驾车导航
     */
    public void startGaodeNavi() {
        boolean isInstalled = OpenLocalMapUtil.isGdMapInstalled();
        if (isInstalled) {
            try {
                Intent intent = Intent.getIntent("androidamap://navi?sourceApplication=" + "九益车" + "&poiname=" + bean.getTitle() + "&lat=" + bean.getLocationLat() + "&lon=" + bean.getLocationLon() + "&dev=" + 0 + "&style=" + "2");
                startActivity(intent);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        } else {
            ToastUtil.showToastBottomShort("您尚未安装高德地图或地图版本过低");
        }
    }

}
