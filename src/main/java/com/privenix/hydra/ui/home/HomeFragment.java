/*
 * Runs the home tab. Once a location fix or the fallback city arrives, the city is stored in
 * AppSession and setData fires separate requests for weather, banner images, nearby stations, the
 * first news page and a contact number. With a token, it also requests the coupon-button state.
 * Each response callback fills fields and toggles views on its own, so the station and news
 * callbacks both repeat a shared both-empty check. Lifecycle hooks open one-time activity and
 * coupon dialogs, with shown ids kept in two local tables. Pull-to-refresh reruns setData, and
 * load-more appends news pages.
 */
package com.privenix.hydra.ui.home;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.ams.common.util.StringUtil;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.privenix.amap.util.MapUtil;
import com.privenix.core.base.BaseBean;
import com.privenix.core.base.BaseFragment;
import com.privenix.core.base.OnClickListener;
import com.privenix.core.base.OnItemClickListener;
import com.privenix.core.util.AppSession;
import com.privenix.core.util.Logcat;
import com.privenix.core.util.ToastUtil;
import com.privenix.greendao.GreenDaoManager;
import com.privenix.greendao.gen.HomeActivityDao;
import com.privenix.greendao.gen.NotLoginCouponListBeanDao;
import com.privenix.greendao.model.HomeActivity;
import com.privenix.greendao.model.NotLoginCouponListBean;
import com.privenix.hydra.R;
import com.privenix.hydra.adapter.home.HomeGetWelfareListAdapter;
import com.privenix.hydra.adapter.home.HomeNewsInfoAdapter;
import com.privenix.hydra.adapter.home.HomeVehicleStationAdapter;
import com.privenix.hydra.adapter.welfare.WelfareClubImageListAdapter;
import com.privenix.hydra.adapter.welfare.WelfareTicketListAdapter;
import com.privenix.hydra.base.AppUrl;
import com.privenix.hydra.bean.home.HomeCarCheckBean;
import com.privenix.hydra.bean.home.HomeClubBean;
import com.privenix.hydra.bean.home.HomeCouponBean;
import com.privenix.hydra.bean.home.HomeNewsInfoListByCityCodeBean;
import com.privenix.hydra.bean.home.HomePicBean;
import com.privenix.hydra.bean.home.WeatherInfo;
import com.privenix.hydra.bean.station.StationListRequestBean;
import com.privenix.hydra.bean.welfare.ClubBean;
import com.privenix.hydra.bean.welfare.CouponBean;
import com.privenix.hydra.bean.welfare.TicketBean;
import com.privenix.hydra.callback.AppCallBack;
import com.privenix.hydra.constant.AppConstant;
import com.privenix.hydra.ui.WebActivity;
import com.privenix.hydra.ui.login.LoginActivity;
import com.privenix.hydra.ui.mine.MineCouponActivity;
import com.privenix.hydra.utils.GlideImageLoader;
import com.privenix.hydra.utils.HttpUtils;
import com.privenix.hydra.utils.PopuWindowUtil;
import com.privenix.hydra.utils.WelfareDialogUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.squareup.picasso.Picasso;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Bound view fields are usable only between ButterKnife.bind in onCreateView and
 * ButterKnife.unbind in onDestroyView.
 */
public class HomeFragment extends BaseFragment {


    @Bind(R.id.tvCurrentcity)
    TextView tvCurrentcity;
    @Bind(R.id.searchContentEditText)
    EditText searchContentEditText;
    @Bind(R.id.ivMore)
    ImageView ivMore;
    @Bind(R.id.banner)
    Banner banner;
    @Bind(R.id.tvTime)
    TextView tvTime;
    @Bind(R.id.tvTemperature)
    TextView tvTemperature;
    @Bind(R.id.tvSituation)
    TextView tvSituation;
    @Bind(R.id.tvVehicleappointment)
    TextView tvVehicleappointment;
    @Bind(R.id.tvAutomobileinsurance)
    TextView tvAutomobileinsurance;
    @Bind(R.id.tvList_1)
    TextView tvList1;
    @Bind(R.id.noDataLinearLayout)
    LinearLayout noDataLinearLayout;
    @Bind(R.id.lvLocalstation)
    ListView lvLocalstation;
    @Bind(R.id.tvList_2)
    TextView tvList2;
    @Bind(R.id.tvAll)
    TextView tvAll;
    @Bind(R.id.noDataLinearLayout_1)
    LinearLayout noDataLinearLayout1;
    @Bind(R.id.lvLocalinformation)
    ListView lvLocalinformation;
    @Bind(R.id.mainScrollView)
    ScrollView mainScrollView;
    @Bind(R.id.tvSuspensionframe)
    TextView tvSuspensionframe;
    @Bind(R.id.tvChooseCity)
    TextView tvChooseCity;
    @Bind(R.id.tvChooseCity_1)
    TextView tvChooseCity1;
    @Bind(R.id.llCar)
    LinearLayout llCar;
    @Bind(R.id.llInfo)
    LinearLayout llInfo;
    @Bind(R.id.ivLoding)
    ImageView ivLoding;
    @Bind(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    PopupWindow mPopTop;
    /**
     * Banner source list. netPublicitypictures replaces it with each response, and setBanner
     * captures the list it was given, so a banner tap resolves against the list that was current
     * when the banner was set.
     */
    List<HomePicBean> list = new ArrayList<>();
    /**
     * Stations shown in lvLocalstation. Each station response replaces this list, and the item
     * click listener reads it by position.
     */
    List<HomeCarCheckBean> carchecklist = new ArrayList<>();
    /**
     * Accumulated news pages. The news callback only appends, so every first-page load must clear
     * this list beforehand, as setData and onActivityResult do.
     */
    List<HomeNewsInfoListByCityCodeBean> newsinfolist = new ArrayList<>();
    /**
     * Static, so it outlives the fragment view; it is null until the first location callback, and
     * netgetHomeVehicleStation requests no stations until then (the callback's setData loads them).
     */
    private static AMapLocation aMapLocation;
    /**
     * Rebuilt on every non-empty station response, over the new carchecklist.
     */
    HomeVehicleStationAdapter adapter;
    /**
     * Rebuilt on every news page, over the whole accumulated newsinfolist.
     */
    HomeNewsInfoAdapter newinfoadapter;
    /**
     * Static flag set true once setData runs and reset in onPause; it is public so other code can
     * read it. The local of the same name in netBombbox shadows it and does not touch it.
     */
    public static boolean isShow = false;
    /**
     * Only ever set to true, when the welfare response reports assignStatus true with an empty
     * coupon list. onViewClicked reads it to show a toast instead of posting a claim.
     */
    private boolean noWelfareToClaim;
    /**
     * Contact number from netHomeTel, passed to the top-right popup. It is null until that
     * response arrives.
     */
    private String tel;
    /**
     * Table of activities already popped up, keyed by the name "user" or "car" plus the activity
     * id, so each activity is shown once.
     */
    private HomeActivityDao dao;
    private HomeActivity homeActivity;

    /**
     * Rule ids already recorded by netBombbox, used to decide whether the logged-out coupon dialog
     * appears.
     */
    private NotLoginCouponListBeanDao notLoginCouponListBeanDao;

    private WelfareTicketListAdapter ticketListAdapter;
    private WelfareClubImageListAdapter clubImageListAdapter;
    /**
     * Assign-type arrays sent as JSON bodies, which Gson writes as ["2"] and similar. Type 2
     * drives the logged-out offer and the welfare button, type 3 the request after login, and all
     * three the request after registration.
     */
    private String[] assignTypes2 = new String[]{"2"};
    private String[] assignTypes1 = new String[]{"1"};
    private String[] assignTypes3 = new String[]{"3"};
    private String[] assignTypesAll = new String[]{"1", "2", "3"};

    private List<CouponBean> couponBeanList = new ArrayList<>();
    /**
     * Coupons from the logged-out offer response, listed by showLLDialog and showDialog.
     */
    private List<HomeCouponBean.CouponInfoListBean> homecouponBeanList = new ArrayList<>();
    /**
     * Coupons assigned after login or registration, listed by showDialoggLogin.
     */
    private List<HomeCouponBean.CouponInfoListBean> homeLoginBeanList = new ArrayList<>();
    private List<HomeCouponBean.CouponInfoListBean> homeRegisterBeanList = new ArrayList<>();
    private List<ClubBean> clubBeanList = new ArrayList<>();
    private List<HomeClubBean.ClubActivitiesBean> clubActivitiesBeans = new ArrayList<>();
    private List<HomeClubBean.UserActivitiesBean> userActivitiesBeanList = new ArrayList<>();

    /**
     * Both DAOs are taken here so they exist before onActivityCreated starts netBombbox and
     * netHomeActivities, whose callbacks use them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_fragment, container, false);
        ButterKnife.bind(this, view);
        dao = GreenDaoManager.getInstance(getActivity()).getmDaoSession().getHomeActivityDao();
        notLoginCouponListBeanDao = GreenDaoManager.getInstance(getActivity()).getmDaoSession().getNotLoginCouponListBeanDao();
        return view;
    }


    /**
     * 第一次进入app展示dialogView
     *
     * @param savedInstanceState
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without a token, the logged-out coupon offer is checked and the floating button is put
        // in its claim state. With a token, setData later sets the button through
        // netGetWelfareTicket.
        if (TextUtils.isEmpty(AppSession.getToken())) {
            netBombbox(assignTypes2);
            tvSuspensionframe.setClickable(true);
            tvSuspensionframe.setText("领取\n优惠券");
            tvSuspensionframe.setBackgroundResource(R.mipmap.btn_banner_receive);
        }
        netHomeActivities();
        // The loading image stays visible until the first location callback hides it.
        ivLoding.setVisibility(View.VISIBLE);
        // IsFlag true lets onResume act on the login and register flags.
        AppSession.setIsFlag(true);
        // Location and data loading start last, after the coupon and activity checks above.
        initView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs each time the tab is shown again. The button is reset for logged-out users, and the
        // activity check runs again.
        if (!hidden) {
            AppSession.setIsFlag(true);
            if (TextUtils.isEmpty(AppSession.getToken())) {
                tvSuspensionframe.setClickable(true);
                tvSuspensionframe.setText("领取\n优惠券");
                tvSuspensionframe.setBackgroundResource(R.mipmap.btn_banner_receive);
            }
            netHomeActivities();
            if (!TextUtils.isEmpty(AppSession.getToken())) {
                // The login flag wins when both flags are 1. Each flag is reset to 0 before its
                // request, so the assign request fires once per login or registration.
                if (AppSession.getIsLogin() == 1) {
                    AppSession.setIsLogin(0);
                    netLoginOrResgistbox(assignTypes3);
                } else if (AppSession.getIsRegister() == 1) {
                    AppSession.setIsRegister(0);
                    netLoginOrResgistbox(assignTypesAll);
                }
            }
            // autoRefresh fires the refresh listener, which calls setData and reloads everything
            // for the current city.
            smartRefresh.autoRefresh();
        }
    }

    /**
     * Also reruns the activity check, so it runs on every resume as well as on tab switches.
     */
    @Override
    public void onResume() {
        super.onResume();
        netHomeActivities();
        // Handles the same flags as onHiddenChanged, but only while IsFlag is true. IsFlag is set
        // by onActivityCreated, a refresh and a logged-out tap on the floating button. onResume
        // covers activity resumes, while onHiddenChanged covers tab switches within the activity.
        if (!TextUtils.isEmpty(AppSession.getToken()) && AppSession.getIsFlag()) {
            if (AppSession.getIsLogin() == 1) {
                AppSession.setIsLogin(0);
                netLoginOrResgistbox(assignTypes3);
            } else if (AppSession.getIsRegister() == 1) {
                AppSession.setIsRegister(0);
                netLoginOrResgistbox(assignTypesAll);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reset on every pause; setData and netClubDetail set it true again.
        isShow = false;
    }

    /**
     * Starts location and wires pull-to-refresh and load-more. setData is called only from the
     * location callback, so the first data load waits for a fix or a failure.
     */
    private void initView() {
        MapUtil.getLocalMessage(getActivity(), new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // Any non-zero error code overwrites the result with fixed default city data, so
                // the rest of the page still loads. That object is then stored and used like a
                // real fix.
                if (aMapLocation.getErrorCode() != 0) {
                    //定位失败
                    aMapLocation.setCityCode("010");
                    //换成北京位置
                    aMapLocation.setLatitude(AppConstant.DEFAULT_LAT_LNG.latitude);
                    aMapLocation.setLongitude(AppConstant.DEFAULT_LAT_LNG.longitude);
                    aMapLocation.setCity("北京市");
                    aMapLocation.setAdCode("110100");
                }
                // Stored before setData, because netgetHomeVehicleStation reads the static
                // coordinates.
                HomeFragment.aMapLocation = aMapLocation;
                // These session values feed setData's city label and the adCode that the station
                // and news requests send.
                AppSession.setChooseCityAdCode(aMapLocation.getAdCode());
                AppSession.setChooseCityName(aMapLocation.getCity());
                AppSession.setChooseCityCode(aMapLocation.getCityCode());
                setData();

                // Hidden once setData has started the requests, not when they finish.
                ivLoding.setVisibility(View.GONE);
            }
        });
        //加载更多
        smartRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The work is posted to the layout's message queue instead of running inside the
                // listener call.
                smartRefresh.post(new Runnable() {
                    @Override
                    public void run() {
                        smartRefresh.finishLoadmore();
                        // Pages by the id of the last loaded item with page size 10; nothing is
                        // requested while the list is empty, so the first page must come from
                        // setData with page size 3.
                        if (newsinfolist.size() > 0)
                            netgetNewsInfoListByCityCode("10", newsinfolist.get(newsinfolist.size() - 1).getId());
                    }
                });
            }
        });
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                smartRefresh.post(new Runnable() {
                    @Override
                    public void run() {
                        // IsFlag is set so the next onResume also acts on pending login or
                        // register flags. The spinner is stopped later by the news callback.
                        AppSession.setIsFlag(true);
                        setData();
                    }
                });
            }
        });

    }

    /**
     * 设置界面显示数据
     */
    private void setData() {
        // Both lists are cleared first because news pages are appended; without this, a refresh
        // would show earlier pages twice.
        carchecklist.clear();
        newsinfolist.clear();
        // Only logged-in users get the floating button's state from the server.
        if (!TextUtils.isEmpty(AppSession.getToken())) {
            netGetWelfareTicket();
        }
        isShow = true;
        //首页顶部天气查询
        tvCurrentcity.setText(AppSession.getChooseCityName());
        // Weather is queried by the label text, which was just set from AppSession, so both name
        // the same city.
        netweather(tvCurrentcity.getText().toString());
        netPublicitypictures();
        netgetHomeVehicleStation();
        // First news page: three items, with an empty lastRecordId.
        netgetNewsInfoListByCityCode("3", "");
        netHomeTel();
    }


    private void netLoginOrResgistbox(String[] assignTypes) {
        // Posts the type array with the session token header, built directly on OkHttpUtils rather
        // than through HttpUtils.
        String jsonContent = new Gson().toJson(assignTypes);
        RequestCall call = OkHttpUtils
                .postString()
                .url(AppUrl.addAssignHistory)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("token", AppSession.getToken())
                .content(jsonContent)
                .build();
        call.execute(new AppCallBack(getActivity()) {
            @Override
            public void onResponse(BaseBean response, int id) {
                switch (response.getReturnState()) {
                    case "0":
                        List<HomeCouponBean.CouponInfoListBean> responseList = new Gson().fromJson(response.getReturnData(), new TypeToken<List<HomeCouponBean.CouponInfoListBean>>() {
                        }.getType());
                        // Only a non-empty assignment shows the dialog. netGetWelfareTicket then
                        // refreshes the floating button to match.
                        if (responseList.size() > 0) {
                            homeLoginBeanList.clear();
                            homeLoginBeanList.addAll(responseList);
                            showDialoggLogin();
                            netGetWelfareTicket();
                        }
                        break;
                    default:
                        ToastUtil.showToastBottomShort(response.getReturnMsg());
                        break;
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                Logcat.e(e.getMessage());
                if (e.toString().contains("UnknownHostException")) {
                }
            }
        });
    }


    private void netBombbox(String[] assignTypes) {
        // Asks which coupons a logged-out user could receive for the given types. It is called
        // only when there is no token.
        String jsonContent = new Gson().toJson(assignTypes);

        // The callback branches on return state "0" and shows the server message as a toast for
        // any other state.
        HttpUtils.postString(AppUrl.getExceptCouponList, jsonContent, getActivity(), new HttpUtils.HttpCallBack() {
            @Override
            public void onResponse(BaseBean response, int id) {
                switch (response.getReturnState()) {
                    case "0":
                        HomeCouponBean bean = new Gson().fromJson(response.getReturnData(), HomeCouponBean.class);
                        homecouponBeanList.clear();
                        homecouponBeanList.addAll(bean.getCouponInfoList());
                        if (!homecouponBeanList.isEmpty()) {
                            QueryBuilder<NotLoginCouponListBean> queryBuilder = notLoginCouponListBeanDao.queryBuilder();
                            // The stored rows are read once, before the loop, so ids inserted
                            // during this loop are not compared against.
                            List<NotLoginCouponListBean> notLoginCouponListBeans = queryBuilder.list();
                            boolean isShow = false;
                            // The dialog opens only when none of the returned rule ids was stored
                            // before, and each new id is inserted either way. Example: with {A}
                            // stored, a response [A, B] inserts B and shows nothing. With {A}
                            // stored, [B, C] inserts both and shows the dialog, and the same
                            // response later shows nothing.
                            for (String ruleId : bean.getAssignRuleIdList()) {
                                if (notLoginCouponListBeans.size() > 0) {
                                    // 每个ruleId只存一次：已存过的不再插入
                                    boolean stored = false;
                                    for (NotLoginCouponListBean notLoginCouponListBean : notLoginCouponListBeans) {
                                        if (ruleId.equals(notLoginCouponListBean.getAid())) {
                                            isShow = true;
                                            stored = true;
                                        }
                                    }
                                    if (!stored) {
                                        notLoginCouponListBeanDao.insert(new NotLoginCouponListBean(null, ruleId));
                                    }
                                } else {
                                    notLoginCouponListBeanDao.insert(new NotLoginCouponListBean(null, ruleId));
                                }
                            }
                            if (!isShow)
                                showLLDialog();
                        }
                        break;
                    default:
                        ToastUtil.showToastBottomShort(response.getReturnMsg());
                        break;
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                Logcat.e(e.getMessage());
                if (e.toString().contains("UnknownHostException")) {
                }

            }
        });

    }

    /**
     * 获取首页活动并弹出未展示过的活动
     */
    private void netHomeActivities() {
        // Called on create, on every resume and each time the tab is shown. The table check keeps
        // each activity id from popping up more than once.
        HttpUtils.get(AppUrl.getClubActivitiesListhome, null, getActivity(), new HttpUtils.HttpCallBack() {
            @Override
            public void onResponse(BaseBean response, int id) {
                switch (response.getReturnState()) {
                    case "0":
                        HomeClubBean bean = new Gson().fromJson(response.getReturnData(), HomeClubBean.class);
                        dao.loadAll();
                        // The user activity and the club activity are checked independently, so
                        // one response can open two dialogs.
                        if (bean.getUserActivities() != null) {
                            QueryBuilder<HomeActivity> qb = dao.queryBuilder();
                            // Rows are filtered by name, so a user activity and a club activity
                            // with the same id are tracked separately.
                            List<HomeActivity> list = qb.where(HomeActivityDao.Properties.Name.eq("user")).orderAsc(HomeActivityDao.Properties.Aid).list();
                            boolean isHas = false;
                            for (HomeActivity homeActivity : list) {
                                if (homeActivity.getAid().equals(bean.getUserActivities().getId())) {
                                    isHas = true;
                                }
                            }
                            if (!isHas) {
                                // flag false makes an image tap open the user-activity detail.
                                setDialog(bean.getUserActivities().getId(), bean.getUserActivities().getImageUrl(), false);
                                // The id is recorded right after the dialog is shown, so it counts
                                // as shown even if the user closes the dialog without opening it.
                                dao.insert(new HomeActivity(null, "user", bean.getUserActivities().getId(), "1"));
                            }
                        }
                        if (bean.getClubActivities() != null) {
                            QueryBuilder<HomeActivity> qb = dao.queryBuilder();
                            List<HomeActivity> list = qb.where(HomeActivityDao.Properties.Name.eq("car")).orderAsc(HomeActivityDao.Properties.Aid).list();
                            boolean isHas = false;
                            for (HomeActivity homeActivity : list) {
                                if (homeActivity.getAid().equals(bean.getClubActivities().getId())) {
                                    isHas = true;
                                }
                            }
                            if (!isHas) {
                                setDialog(bean.getClubActivities().getId(), bean.getClubActivities().getImageUrl(), true);
                                dao.insert(new HomeActivity(null, "car", bean.getClubActivities().getId(), "1"));
                            }
                        }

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
     * 查询天气
     */
    private void netweather(String city) {
        final Map<String, String> paramMap = new HashMap<>();
        paramMap.put("cityName", city);
        HttpUtils.get(AppUrl.getWeatherByCityName, paramMap, getActivity(), new HttpUtils.HttpCallBack() {
            @Override
            public void onResponse(BaseBean response, int id) {
                // State "0" fills the three weather views. State "32" shows the message in the
                // temperature view and hides the other two. Any other state, and any network
                // error, leaves the views as they were.
                switch (response.getReturnState()) {
                    case "0":
                        WeatherInfo weatherInfo = new Gson().fromJson(response.getReturnData(), WeatherInfo.class);
                        if (response.getReturnData() == null) {
                            tvTemperature.setText(response.getReturnMsg());
                            tvTime.setVisibility(View.INVISIBLE);
                            tvSituation.setVisibility(View.INVISIBLE);
                        } else {
                            tvTime.setText(weatherInfo.getDate());
                            tvTemperature.setText(weatherInfo.getTemperature());
                            tvSituation.setText(weatherInfo.getWashIndex());
                            tvTime.setVisibility(View.VISIBLE);
                            tvSituation.setVisibility(View.VISIBLE);
                        }
                        break;
                    case "32":
                        tvTemperature.setText(response.getReturnMsg().toString());
                        tvTime.setVisibility(View.INVISIBLE);
                        tvSituation.setVisibility(View.INVISIBLE);
                        break;
                }
            }

            @Override
            public void onError(Call call, Exception e) {

            }
        });
    }


    /**
     * 获取首页轮播图
     */
    private void netPublicitypictures() {
        // The banner request sends the token header as returned by getToken, including for
        // logged-out users.
        RequestCall call = OkHttpUtils
                .get()
                .url(AppUrl.getHomeActivitiesList)
                .addHeader("token", AppSession.getToken())
                .build();
        call.execute(new AppCallBack(getActivity()) {
            @Override
            public void onResponse(BaseBean response, int id) {
                super.onResponse(response, id);
                switch (response.getReturnState()) {
                    case "0":
                        // The field is replaced, not filled, and setBanner receives that new list.
                        list = new Gson().fromJson(response.getReturnData(), new TypeToken<List<HomePicBean>>() {
                        }.getType());
                        setBanner(list);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
            }
        });
    }

    /**
     * 获取车辆检测站列表
     */
    private void netgetHomeVehicleStation() {
        if (aMapLocation == null) {
            return;
        }
        // The body carries the stored coordinates plus the chosen city's adCode as searchKey.
        // After a city is picked in onActivityResult, the coordinates remain those from initView.
        StationListRequestBean requestBean = new StationListRequestBean();
        requestBean.setLocationLat(String.valueOf(aMapLocation.getLatitude()));
        requestBean.setLocationLon(String.valueOf(aMapLocation.getLongitude()));
        requestBean.setSearchKey(AppSession.getChooseCityAdCode());
        String jsonContent = new Gson().toJson(requestBean);
        HttpUtils.postString(AppUrl.getHomeVehicleStation, jsonContent, getActivity(), new HttpUtils.HttpCallBack() {
            @Override
            public void onResponse(BaseBean response, int id) {
                // The return state is not checked here; whatever data arrives is parsed, and a
                // null result becomes an empty list so the size checks below never see null.
                carchecklist = new Gson().fromJson(response.getReturnData(), new TypeToken<List<HomeCarCheckBean>>() {
                }.getType());
                if (carchecklist == null) {
                    carchecklist = new ArrayList<>();
                }
                // An empty result hides the station section. A non-empty one shows the list
                // through a new adapter over the new list.
                if (carchecklist == null || carchecklist.size() == 0) {
                    llCar.setVisibility(View.GONE);
                    noDataLinearLayout1.setVisibility(View.GONE);
                } else {
                    noDataLinearLayout.setVisibility(View.GONE);
                    lvLocalstation.setVisibility(View.VISIBLE);
                    adapter = new HomeVehicleStationAdapter(getActivity(), carchecklist);
                    lvLocalstation.setAdapter(adapter);
                    adapter.notifyDataSetHasChanged();
                }
                // Station and news responses can arrive in either order, so both callbacks repeat
                // this check. When both lists are empty, it shows the station section with its
                // no-data layout and hides the news section.
                if (carchecklist.size() == 0 && newsinfolist.size() == 0) {
                    llCar.setVisibility(View.VISIBLE);
                    noDataLinearLayout.setVisibility(View.VISIBLE);
                    noDataLinearLayout1.setVisibility(View.GONE);
                    llInfo.setVisibility(View.GONE);
                }
                // The listener is set again on every response and reads carchecklist at tap time,
                // so the position indexes the latest list.
                lvLocalstation.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    protected void onItemNoDoubleClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(getActivity(), HomeStationInfoActivity.class);
                        intent.putExtra("stationId", carchecklist.get(position).getId());
                        startActivity(intent);
                    }
                });
            }

            @Override
            public void onError(Call call, Exception e) {

            }
        });
    }

    /**
     * Loads one news page for the chosen city's adCode, newest first. An empty lastRecordId asks
     * for the first page, and the load-more listener passes the last loaded id for later pages.
     */
    private void netgetNewsInfoListByCityCode(String pageSize, String lastRecordId) {

        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("adCode", AppSession.getChooseCityAdCode());
        paramMap.put("pageSize", pageSize);
        paramMap.put("orderType", "desc");
        paramMap.put("lastRecordId", lastRecordId);
        HttpUtils.get(AppUrl.getNewsInfoListByAdCode, paramMap, getActivity(), new HttpUtils.HttpCallBack() {
            @Override
            public void onResponse(BaseBean response, int id) {
                List<HomeNewsInfoListByCityCodeBean> newsInfoListByCityCodeBeans = new Gson().fromJson(response.getReturnData(), new TypeToken<List<HomeNewsInfoListByCityCodeBean>>() {
                }.getType());
                if (newsInfoListByCityCodeBeans != null) {
                    // Appends, so the list grows page by page; a null parse adds nothing.
                    newsinfolist.addAll(newsInfoListByCityCodeBeans);
                }
                // The list is a field never set to null, so only the size check matters.
                if (newsinfolist == null || newsinfolist.size() == 0) {
                    noDataLinearLayout1.setVisibility(View.GONE);
                    llInfo.setVisibility(View.GONE);
                    llCar.setVisibility(View.VISIBLE);
                } else {
                    noDataLinearLayout1.setVisibility(View.GONE);
                    llInfo.setVisibility(View.VISIBLE);
                    lvLocalinformation.setVisibility(View.VISIBLE);
                    // A new adapter is built over the whole accumulated list on every page, and
                    // its tap handler opens the detail for the id at the tapped position.
                    newinfoadapter = new HomeNewsInfoAdapter(getActivity(), newsinfolist);
                    lvLocalinformation.setAdapter(newinfoadapter);
                    newinfoadapter.setListener(new HomeNewsInfoAdapter.onClickNewsListener() {
                        @Override
                        public void onClick(int position) {
                            netNewsInfo(newsinfolist.get(position).getId());
                        }
                    });
                    newinfoadapter.notifyDataSetHasChanged();
                }
                if (carchecklist.size() == 0 && newsinfolist.size() == 0) {
                    llCar.setVisibility(View.VISIBLE);
                    noDataLinearLayout.setVisibility(View.VISIBLE);
                    noDataLinearLayout1.setVisibility(View.GONE);
                    llInfo.setVisibility(View.GONE);
                }

                // Both spinners are stopped on success and on error, so this request is what ends
                // a refresh started by setData.
                smartRefresh.finishLoadmore();
                smartRefresh.finishRefresh();
            }

            @Override
            public void onError(Call call, Exception e) {
                smartRefresh.finishLoadmore();
                smartRefresh.finishRefresh();
            }
        });
    }

    /**
     * Fetches the contact number that the top-right popup receives.
     */
    private void netHomeTel() {
        RequestCall call = OkHttpUtils
                .get()
                .url(AppUrl.getTel)
                .addHeader("token", AppSession.getToken())
                .build();
        call.execute(new AppCallBack(getActivity()) {
            @Override
            public void onResponse(BaseBean response, int id) {
                super.onResponse(response, id);
                switch (response.getReturnState()) {
                    case "0":
                        // Only state "0" updates tel; any other state leaves the previous value.
                        tel = response.getReturnData();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields through the binder's unbind.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.searchContentEditText, R.id.tvCurrentcity, R.id.ivMore, R.id.banner, R.id.tvVehicleappointment, R.id.tvOil, R.id.tvAutomobileinsurance, R.id.tvChooseCity, R.id.tvAll, R.id.tvChooseCity_1, R.id.tvSuspensionframe})
    public void onViewClicked(View view) {
        // Built on every click but used only by the three city-picker cases. Request code 100 is
        // matched in onActivityResult.
        Intent cityListintent = new Intent(getActivity(), HomeChangeCityListActivity.class);
        switch (view.getId()) {
            case R.id.searchContentEditText:
                Intent searchIntent = new Intent(getActivity(), HomeSearchActivity.class);
                startActivity(searchIntent);
                break;
            case R.id.tvCurrentcity:
                startActivityForResult(cityListintent, 100);
                break;
            //首页右上角的更多按钮
            case R.id.ivMore:
                // The item and dismiss listeners passed here do nothing. tel may still be null if
                // netHomeTel has not answered.
                PopuWindowUtil.showHomePop(ivMore, new OnItemClickListener() {
                    @Override
                    protected void onItemNoDoubleClick(AdapterView<?> parent, View view, int position, long id) {

                    }
                }, new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {

                    }
                }, getActivity(), tel);
                break;
            case R.id.tvVehicleappointment:
                Intent stationListIntent = new Intent(getActivity(), HomeStationListActivity.class);
                startActivity(stationListIntent);
                break;
            case R.id.tvOil:
                // Without a token, the user is sent to login and no request is made.
                if (StringUtil.isEmpty(AppSession.getToken())) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                    return;
                }
                // The fuel page URL is fetched from the server on each tap, and onResponse opens
                // whatever data came back without checking the return state.
                HttpUtils.get(AppUrl.getCZB365Url, null, getActivity(), new HttpUtils.HttpCallBack() {
                    @Override
                    public void onResponse(BaseBean response, int id) {
                        Intent oilIntent = new Intent(getActivity(), WebActivity.class);
                        oilIntent.putExtra("url", response.getReturnData());
                        oilIntent.putExtra("type", "oil");
                        startActivity(oilIntent);
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        ToastUtil.showToastBottomShort("获取特惠加油地址失败");
                    }
                });
                break;
            case R.id.tvAutomobileinsurance:
                Intent intent = new Intent(getActivity(), HomeInsuranceCompanyActivity.class);
                startActivity(intent);
                break;
            case R.id.tvChooseCity:
                startActivityForResult(cityListintent, 100);
                break;
            case R.id.tvAll:
                Intent allIntent = new Intent(getActivity(), HomeAllInformationActivity.class);
                startActivity(allIntent);
                break;
            case R.id.tvChooseCity_1:
                startActivityForResult(cityListintent, 100);
                break;
            case R.id.tvSuspensionframe:
                // A logged-out tap goes to login and sets IsFlag, so onResume handles the login
                // flag on return.
                if (TextUtils.isEmpty(AppSession.getToken())) {
                    Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
                    AppSession.setIsFlag(true);
                    startActivity(loginIntent);
                } else {
                    // A logged-in tap claims coupons unless netGetWelfareTicket found nothing to
                    // claim.
                    if (noWelfareToClaim) {
                        ToastUtil.showToastBottomShort("暂无福利");
                    } else {
                        netReceiveWelfareTicket();
                    }
                }
                break;
        }
    }

    /**
     * Opens a banner item's detail page in WebActivity with type "banner". A success with no data
     * shows the message instead.
     */
    private void netBannerInfo(String id) {
        HttpUtils.get(AppUrl.homeActivityDetail + "/" + id, null, getActivity(), new HttpUtils.HttpCallBack() {
            @Override
            public void onResponse(BaseBean response, int id) {
                switch (response.getReturnState()) {
                    case "0":
                        if (response.getReturnData() == null) {
                            ToastUtil.showToastBottomShort(response.getReturnMsg().toString());
                        } else {
                            Intent intent = new Intent(getActivity(), WebActivity.class);
                            intent.putExtra("url", response.getReturnData());
                            intent.putExtra("type", "banner");
                            startActivity(intent);
                        }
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
     * Same flow as netBannerInfo for a news item, with type "news".
     */
    private void netNewsInfo(String id) {
        HttpUtils.get(AppUrl.newsInfoDetail + "/" + id, null, getActivity(), new HttpUtils.HttpCallBack() {
            @Override
            public void onResponse(BaseBean response, int id) {
                switch (response.getReturnState()) {
                    case "0":
                        if (response.getReturnData() == null) {
                            ToastUtil.showToastBottomShort(response.getReturnMsg().toString());
                        } else {
                            Intent intent = new Intent(getActivity(), WebActivity.class);
                            intent.putExtra("url", response.getReturnData());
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
                Logcat.e(e.getMessage());
            }
        });
    }

    /**
     * 设置banner
     */
    private void setBanner(final List<HomePicBean> list) {
        // Only the image URLs go to the banner; the full list is kept for tap lookups by position.
        final List<String> images = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            images.add(list.get(i).getImageUrl());
        }
        // Each image is shown for 7000 ms before the banner advances, and start() runs after the
        // images, loader and listener are set.
        banner.setImages(images).setImageLoader(new GlideImageLoader()).setDelayTime(7000).setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                netBannerInfo(list.get(position).getId());
            }
        }).start();
    }

    /**
     * 获取优惠券
     */
    private void netGetWelfareTicket() {
        // Asks for the type-2 coupon state and sets the floating button's label and background
        // from it.
        String jsonContent = new Gson().toJson(assignTypes2);
        HttpUtils.postString(AppUrl.getWelfareTicket, jsonContent, getActivity(), new HttpUtils.HttpCallBack() {
            @Override
            public void onResponse(BaseBean response, int id) {
                switch (response.getReturnState()) {
                    case "0":
                        TicketBean ticketBean = new Gson().fromJson(response.getReturnData(), TicketBean.class);
                        if (ticketBean != null) {
                            List<CouponBean> list = ticketBean.getCouponInfoList();
                            // An empty list while assignStatus is true leaves the button in the
                            // claim state but sets noWelfareToClaim, so a click shows "no welfare"
                            // instead of posting a claim.
                            if (list.isEmpty() && ticketBean.isAssignStatus()) {
                                tvSuspensionframe.setClickable(true);
                                tvSuspensionframe.setText("领取\n优惠券");
                                tvSuspensionframe.setBackgroundResource(R.mipmap.btn_banner_receive);
                                noWelfareToClaim = true;

                            } else {
                                // Otherwise, assignStatus true gives the received look, and false
                                // gives the claim look; the button stays clickable in both.
                                if (ticketBean.isAssignStatus()) {
                                    tvSuspensionframe.setClickable(true);
                                    tvSuspensionframe.setText("已经\n优惠券");
                                    tvSuspensionframe.setBackgroundResource(R.mipmap.btn_banner_received);
                                } else {
                                    tvSuspensionframe.setClickable(true);
                                    tvSuspensionframe.setText("领取\n优惠券");
                                    tvSuspensionframe.setBackgroundResource(R.mipmap.btn_banner_receive);
                                }
                            }
                        }
                        break;
                    default:
                        ToastUtil.showToastBottomShort(response.getReturnMsg());
                        break;
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                Logcat.e(e.getMessage());
                if (e.toString().contains("UnknownHostException")) {
                }

            }
        });
    }


    private void netReceiveWelfareTicket() {
        // Claims type-2 coupons through HttpUtils, posting to the same assign endpoint as
        // netLoginOrResgistbox.
        String jsonContent = new Gson().toJson(assignTypes2);
        HttpUtils.postString(AppUrl.addAssignHistory, jsonContent, getActivity(), new HttpUtils.HttpCallBack() {
            @Override
            public void onResponse(BaseBean response, int id) {
                switch (response.getReturnState()) {
                    case "0":
                        List<CouponBean> list = new Gson().fromJson(response.getReturnData(), new TypeToken<List<CouponBean>>() {
                        }.getType());
                        // A non-empty result opens WelfareDialogUtil with the claimed coupons and
                        // switches the button to the received look. An empty result only shows a
                        // toast.
                        if (!list.isEmpty()) {
                            WelfareDialogUtil welfareDialogUtil = new WelfareDialogUtil(getActivity(), list);
                            welfareDialogUtil.showDialog();
                            tvSuspensionframe.setText("已经\n领取");
                            tvSuspensionframe.setBackgroundResource(R.mipmap.btn_banner_received);
                        } else {
                            ToastUtil.showToastBottomShort("已领取优惠券了");
                        }
                        break;
                    default:
                        ToastUtil.showToastBottomShort(response.getReturnMsg());
                        break;
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                Logcat.e(e.getMessage());
                if (e.toString().contains("UnknownHostException")) {
                }

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the city picker. Only request code 100 with result code 1000 and non-null data
        // is accepted, so a cancelled pick leaves the page as it was.
        if (requestCode == 100 && data != null && resultCode == 1000) {
            String name = data.getStringExtra("name");
            tvCurrentcity.setText(name);
            // The lists are cleared before the reloads because news pages are appended. Unlike
            // setData, this does not reload the banner, tel or coupon state.
            carchecklist.clear();
            newsinfolist.clear();
            netweather(tvCurrentcity.getText().toString());
            netgetHomeVehicleStation();
            netgetNewsInfoListByCityCode("3", "");
            // Adapters built earlier were constructed with these list objects; they are notified
            // after the clears.
            if (adapter != null)
                adapter.notifyDataSetHasChanged();
            if (newinfoadapter != null)
                newinfoadapter.notifyDataSetHasChanged();
        }
    }

    /**
     * 首页dialog
     */
    private void setDialog(final String id, String url, final boolean flag) {

        // Shows a full-screen image dialog for a home activity; the layout params take the
        // display's full width and height.
        final Dialog dialog = new Dialog(getActivity(), R.style.dialog);
        View viewDialog = LayoutInflater.from(getActivity()).inflate(R.layout.activity_notice_image, null);
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width, height);
        dialog.setContentView(viewDialog, layoutParams);
        dialog.show();
        ImageView iv_notice = (ImageView) viewDialog.findViewById(R.id.iv_notice);
        ImageView iv_cancel = (ImageView) viewDialog.findViewById(R.id.iv_cancel);
        // Picasso loads the image asynchronously and falls back to the default list image on
        // error.
        Picasso.with(getActivity()).load(url).error(R.mipmap.list_image_default).into(iv_notice);
        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialog.cancel();
            }
        });
        iv_notice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialog.cancel();
                // flag true sends an image tap to the club detail, false to the user-activity
                // detail.
                if (flag) {
                    netClubDetail(id);
                } else {
                    netUserActivityDetail(id);
                }
            }
        });
    }

    /**
     * 用户活动详情
     *
     * @param id
     */
    private void netUserActivityDetail(String id) {
        HttpUtils.get(AppUrl.getUserActivitiesDetail + "/" + id, null, getActivity(), new HttpUtils.HttpCallBack() {
            @Override
            public void onResponse(BaseBean response, int id) {
                switch (response.getReturnState()) {
                    case "0":
                        // On state "0", the data is used directly as the web page URL.
                        Intent intent = new Intent(getActivity(), WebActivity.class);
                        intent.putExtra("url", response.getReturnData());
                        intent.putExtra("type", "userActivity");
                        startActivity(intent);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                Logcat.e(e.getMessage());
                if (e.toString().contains("UnknownHostException")) {
                }

            }
        });
    }

    /**
     * 俱乐部活动详情
     *
     * @param id
     */
    private void netClubDetail(String id) {
        HttpUtils.get(AppUrl.getClubActivitiesDetail + "/" + id, null, getActivity(), new HttpUtils.HttpCallBack() {
            @Override
            public void onResponse(BaseBean response, int id) {
                switch (response.getReturnState()) {
                    case "0":
                        Intent intent = new Intent(getActivity(), WebActivity.class);
                        intent.putExtra("url", response.getReturnData());
                        intent.putExtra("type", "club");
                        startActivity(intent);
                        // Sets the static isShow flag, which netUserActivityDetail does not do.
                        isShow = true;
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                Logcat.e(e.getMessage());
                if (e.toString().contains("UnknownHostException")) {
                }

            }
        });
    }


    /**
     * 登录之后获取领券dialog
     */
    public void showDialoggLogin() {

        // Shows the coupons assigned after login or registration, in a dialog that closes only
        // through its buttons.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_notice_image, null);
        AlertDialog.Builder mDialogBuilder = new AlertDialog.Builder(getActivity(), R.style.dialog);
        mDialogBuilder.setView(view);
        final Dialog alert = mDialogBuilder.create();
        alert.show();
        alert.setCanceledOnTouchOutside(false);
        alert.setCancelable(false);//点击回退键不会消失
        TextView dialogTitle = (TextView) view.findViewById(R.id.dialog_title);
        ImageView cancel = (ImageView) view.findViewById(R.id.iv_cancel);
        ListView list = (ListView) view.findViewById(R.id.list);
        LinearLayout ll = (LinearLayout) view.findViewById(R.id.ll_3);
        Window dialogWindow = alert.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.CENTER);
        }
        // The title count is the size of homeLoginBeanList, which netLoginOrResgistbox fills just
        // before calling this.
        dialogTitle.setText("恭喜您获得" + homeLoginBeanList.size() + "张优惠券");
        ll.setOnClickListener(new OnClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                alert.dismiss();
                Intent intent = new Intent(getActivity(), MineCouponActivity.class);
                getActivity().startActivity(intent);
            }
        });
        cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                alert.dismiss();
                alert.cancel();
            }

        });
        // The height is set after the adapter because setListViewHeightBasedOnChildren measures
        // rows through the adapter.
        HomeGetWelfareListAdapter adapter = new HomeGetWelfareListAdapter(getActivity(), homeLoginBeanList);
        list.setAdapter(adapter);
        setListViewHeightBasedOnChildren(list);
    }

    /**
     * 未登录时的领券dialog，点击去登录
     */
    public void showLLDialog() {

        // Uses the same dialog layout for the logged-out offer, listing homecouponBeanList.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_notice_image, null);
        AlertDialog.Builder mDialogBuilder = new AlertDialog.Builder(getActivity(), R.style.dialog);
        mDialogBuilder.setView(view);
        final Dialog alert = mDialogBuilder.create();
        alert.show();
        alert.setCanceledOnTouchOutside(false);
        alert.setCancelable(false);//点击回退键不会消失
        TextView dialogTitle = (TextView) view.findViewById(R.id.dialog_title);
        ImageView cancel = (ImageView) view.findViewById(R.id.iv_cancel);
        ListView list = (ListView) view.findViewById(R.id.list);
        LinearLayout ll = (LinearLayout) view.findViewById(R.id.ll_3);
        TextView go_my_welfare = (TextView) view.findViewById(R.id.go_my_welfare);
        Window dialogWindow = alert.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.CENTER);
        }
        dialogTitle.setText("恭喜您获得" + homecouponBeanList.size() + "张优惠券");
        go_my_welfare.setText("请登录");
        // The main button leads to login rather than the coupon list.
        ll.setOnClickListener(new OnClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                alert.dismiss();
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                getActivity().startActivity(intent);
            }
        });
        cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                alert.dismiss();
                alert.cancel();
            }

        });
        HomeGetWelfareListAdapter adapter = new HomeGetWelfareListAdapter(getActivity(), homecouponBeanList);
        list.setAdapter(adapter);
        setListViewHeightBasedOnChildren(list);
    }

    /**
     * 领券dialog，点击进入我的优惠券
     */
    public void showDialog() {
        // Uses the same layout listing homecouponBeanList, with the main button leading to the
        // user's coupon list.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_notice_image, null);
        AlertDialog.Builder mDialogBuilder = new AlertDialog.Builder(getActivity(), R.style.dialog);
        mDialogBuilder.setView(view);
        final Dialog alert = mDialogBuilder.create();
        alert.show();
        alert.setCanceledOnTouchOutside(false);
        alert.setCancelable(false);//点击回退键不会消失
        TextView dialogTitle = (TextView) view.findViewById(R.id.dialog_title);
        ImageView cancel = (ImageView) view.findViewById(R.id.iv_cancel);
        ListView list = (ListView) view.findViewById(R.id.list);
        LinearLayout ll = (LinearLayout) view.findViewById(R.id.ll_3);
        TextView go_my_welfare = (TextView) view.findViewById(R.id.go_my_welfare);
        Window dialogWindow = alert.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.CENTER);
        }
        dialogTitle.setText("恭喜您获得" + homecouponBeanList.size() + "张优惠券");
        go_my_welfare.setText("请登录");
        ll.setOnClickListener(new OnClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                alert.dismiss();
                Intent intent = new Intent(getActivity(), MineCouponActivity.class);
                getActivity().startActivity(intent);
            }
        });
        cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                alert.dismiss();
                alert.cancel();
            }

        });
        HomeGetWelfareListAdapter adapter = new HomeGetWelfareListAdapter(getActivity(), homecouponBeanList);
        list.setAdapter(adapter);
        setListViewHeightBasedOnChildren(list);
    }

    /**
     * 重写listview的高度使listview能完全显示
     *
     * @param listView
     */
    private void setListViewHeightBasedOnChildren(ListView listView) {

        // Sizes a ListView so that up to three rows fit without scrolling; it does nothing when no
        // adapter is set.
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter != null) {
            int totalHeight = 0;
            // totalHeight is overwritten, not summed, on each pass, so only the last row's height
            // counts. One row gives its height, two rows give twice the second row's height, and
            // three or more give three times the last row's height.
            for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
                View listItem = listAdapter.getView(i, null, listView);
                // measure(0, 0) passes an unspecified spec of size zero, so each row reports its
                // natural height.
                listItem.measure(0, 0);
                if (i < 2) {
                    totalHeight = listItem.getMeasuredHeight() * (i + 1);
                } else {
                    totalHeight = listItem.getMeasuredHeight() * 3;
                }
            }
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            // Dividers are added for the gaps between all items. Example: five rows of 100 px with
            // a 2 px divider give 100 * 3 + 2 * 4 = 308 px.
            params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
            listView.setLayoutParams(params);
        }
    }
}
