/*
 * Second step of booking a station inspection. It takes the order request from the previous screen
 * and shows a calendar that starts at the current month. For each month from the current one
 * onward, it fetches reservation info to grey out closed days and mark full ones. Tapping a day
 * fetches that day's time slots into a bottom picker. Accepting a slot with spare capacity writes
 * the inspection time into the same request object, enables the next button and broadcasts a
 * submit flag. The request is then passed on to the third step.
 */
package com.privenix.hydra.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.github.anzewei.parallaxbacklayout.ParallaxBack;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.privenix.core.base.BaseActivity;
import com.privenix.core.base.BaseBean;
import com.privenix.core.util.DateUtil;
import com.privenix.core.util.ToastUtil;
import com.privenix.hydra.R;
import com.privenix.hydra.base.AppUrl;
import com.privenix.hydra.bean.station.DailyReserveInfoBean;
import com.privenix.hydra.bean.station.MonthlyReserveInfoBean;
import com.privenix.hydra.bean.station.StationSubscribeOrderRequestBean;
import com.privenix.hydra.utils.AppPickerUtil;
import com.privenix.hydra.utils.HttpUtils;
import com.privenix.hydra.utils.NumberFormatUtil;
import com.othershe.calendarview.bean.DateBean;
import com.othershe.calendarview.listener.OnPagerChangeListener;
import com.othershe.calendarview.listener.OnSingleChooseListener;
import com.othershe.calendarview.utils.CalendarUtil;
import com.othershe.calendarview.weiget.CalendarView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 预约车检2
 */
@ParallaxBack(edge = ParallaxBack.Edge.LEFT)
public class HomeStationSubscribeSecondPageActivity extends BaseActivity {

    @Bind(R.id.nowMonth)//当前月份
            TextView nowMonth;
    @Bind(R.id.chooseTextView)//已选择
            TextView chooseTextView;
    @Bind(R.id.calendarView)/* 日历控件 */
            CalendarView calendarView;
    @Bind(R.id.tvAmount)//金额
            TextView tvAmount;
    @Bind(R.id.nextTextView)//下一步
            TextView nextTextView;
    @Bind(R.id.noNetLinearLayout)
    LinearLayout noNetLinearLayout;

    /**
     * Today as {year, month, day}, read once when the activity is created. It fixes the calendar's
     * first page, the earliest month that triggers a monthly request, and the earliest day for
     * marking days full.
     */
    private int[] cDate = CalendarUtil.getCurrentDate();
    StationSubscribeOrderRequestBean requestBean;
    OptionsPickerView pvCustomOptions;
    String chooseText = "";
    /**
     * Date tapped last. It is copied into year/month/day only after a slot is accepted, so tapping
     * a day alone never changes the booked date.
     */
    int chooseYear = 0;
    int chooseMonth = 0;
    int chooseDay = 0;
    int year = 0;
    int month = 0;
    int day = 0;
    /**
     * Year and month of the page now shown. The monthly response uses them to key its dates, so
     * the keys follow the page visible when the response arrives, not the one that was requested.
     */
    int saveNowYear = 0;
    int saveNowMonth = 0;
    int saveNowDay = 0;
    /**
     * Keys are 'year.month.day' strings for the shown month. Both collections are rebuilt from
     * scratch on every successful monthly response.
     */
    List<String> disableDate = new ArrayList<>();
    HashMap<String, String> fullDateMap = new HashMap<>();
    List<MonthlyReserveInfoBean> monthlyReserveInfoBeanList;
    List<DailyReserveInfoBean> dailyReserveInfoBeanList = new ArrayList<>();
    /**
     * Picker labels, index-aligned with dailyReserveInfoBeanList so that the picker's position
     * selects the matching slot bean.
     */
    List<String> timeList = new ArrayList<>();

    /**
     * The starting intent must carry a serializable 'requestBean' extra; without extras,
     * getExtras() returns null and this method throws. Calendar setup runs last because it already
     * sends the first monthly request, which reads requestBean.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_station_subscribe_second_page_activity);
        setTitleText("预约车检").setLeftIcon(R.mipmap.ic_nav_arrow_left);

        //获取第一页传过来的请求参数
        requestBean = (StationSubscribeOrderRequestBean) getIntent().getExtras().getSerializable("requestBean");
        //设置金额
        tvAmount.setText(NumberFormatUtil.format(requestBean.getAmount()));

        activityList.add(this);
        initCalendarView();
    }

    @OnClick({R.id.nextTextView})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.nextTextView:// 下一步
                // Passes the same request object on, carrying the inspection time that showCheck
                // set once a slot was accepted.
                Intent intent = new Intent(this, HomeStationSubscribeThirdPageActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("requestBean", requestBean);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }

    private void initCalendarView() {
        //结束时间为空不禁用
        calendarView.setInitDate(cDate[0] + "." + cDate[1])
                .setDisableStartEndDate(DateUtil.formatDate(new Date(), "yyyy.MM.dd"), "")
                .setSpecifyMap(fullDateMap)
                .init();
        // Pads single-digit months with a zero, e.g. month 3 shows as '03月'. The same padding is
        // repeated in the listeners below.
        nowMonth.setText(cDate[0] + "年" + ((cDate[1] < 10) ? ("0" + cDate[1]) : cDate[1]) + "月");

        // Seeded with today so that the first monthly response keys its dates to the current
        // month.
        saveNowYear = cDate[0];
        saveNowMonth = cDate[1];
        saveNowDay = cDate[2];

        //初始化请求
        netMonthlyReserveInfo(saveNowYear + "-" + saveNowMonth);

        //设置月份改变监听事件
        calendarView.setOnPagerChangeListener(new OnPagerChangeListener() {
            @Override
            public void onPagerChanged(int[] date) {
                nowMonth.setText(date[0] + "年" + ((date[1] < 10) ? ("0" + date[1]) : date[1]) + "月");

                // Stored before any request so that the response keys its dates to this page.
                saveNowYear = date[0];
                saveNowMonth = date[1];
                //解决月份切换日期会自动为1号的问题
                date[2] = cDate[2];
                //禁止多余的点击事件网络请求
                if (CalendarUtil.dateToMillis(date) >= CalendarUtil.dateToMillis(cDate)) {
                    // Day is forced to today's day, so only the current month and later pass this
                    // check. For example, if today is the 15th, the previous month is compared as
                    // its own 15th, which is earlier than today, so no request is sent.
                    netMonthlyReserveInfo(date[0] + "-" + ((date[1] < 10) ? ("0" + date[1]) : date[1]));
                }
            }
        });

        //设置单选事件
        calendarView.setOnSingleChooseListener(new OnSingleChooseListener() {
            @Override
            public void onSingleChoose(View view, DateBean date) {
                nowMonth.setText(date.getSolar()[0] + "年" + ((date.getSolar()[1] < 10) ? ("0" + date.getSolar()[1]) : date.getSolar()[1]) + "月");
                // Only dates of type 1 record a choice and trigger the daily request; other types
                // just update the month header.
                if (date.getType() == 1) {
                    chooseYear = date.getSolar()[0];
                    chooseMonth = date.getSolar()[1];
                    chooseDay = date.getSolar()[2];
                    // Builds a zero-padded 'yyyy-MM-dd' string; e.g. month 3, day 7 gives '-03-07'
                    // after the year.
                    String dateMessage = date.getSolar()[0] + "-" + ((date.getSolar()[1] < 10) ? ("0" + date.getSolar()[1]) : date.getSolar()[1]) + "-" + ((date.getSolar()[2] < 10) ? ("0" + date.getSolar()[2]) : date.getSolar()[2]);
                    chooseText = "已选择" + dateMessage;
                    //点击日期后联网获取时间
                    netDailyReserveInfo(dateMessage);
                }
            }
        });
    }

    //月份查询
    public void lastMonth(View view) {
        calendarView.lastMonth();
    }

    public void nextMonth(View view) {
        calendarView.nextMonth();
    }

    /**
     * 逐月的预约信息
     */
    private void netMonthlyReserveInfo(String month) {
        Map<String, String> params = new HashMap<>();
        params.put("stationId", requestBean.getStationId());
        params.put("month", month);
        // Only return state "0" is handled; any other state leaves the current calendar marks
        // unchanged.
        HttpUtils.get(AppUrl.getMonthlyReserveInfo, params, this, new HttpUtils.HttpCallBack() {
            @Override
            public void onResponse(BaseBean response, int id) {
                switch (response.getReturnState()) {
                    case "0":
                        noNetLinearLayout.setVisibility(View.GONE);
                        // Cleared before parsing so that marks from a previously shown month do
                        // not carry over.
                        fullDateMap.clear();
                        disableDate.clear();

                        Gson gson = new Gson();
                        monthlyReserveInfoBeanList = gson.fromJson(response.getReturnData(),
                                new TypeToken<List<MonthlyReserveInfoBean>>() {
                                }.getType());
                        if (monthlyReserveInfoBeanList != null) {
                            for (MonthlyReserveInfoBean bean : monthlyReserveInfoBeanList) {
                                //去掉dd-前面的年月
                                String day = bean.getDay().substring(bean.getDay().lastIndexOf("-") + 1, bean.getDay().length());
                                //isIsOpen false是关的,缺少true是开
                                if (!bean.isIsOpen()) {
                                    // Keys use the unpadded page month and the day text as
                                    // returned, e.g. '.3.05' for a day ending in '-05'.
                                    disableDate.add(saveNowYear + "." + saveNowMonth + "." + day);
                                }
                                //满不用设置成灰色,直接写满
                                if (bean.isIsFull() && CalendarUtil.dateToMillis(new int[]{saveNowYear, saveNowMonth, Integer.valueOf(day)}) >= CalendarUtil.dateToMillis(cDate)) {
                                    // Full marking skips only days before today. Integer.valueOf
                                    // throws if the day part is not numeric.
                                    fullDateMap.put(saveNowYear + "." + saveNowMonth + "." + day, "满");
                                }
                            }
                            // Both refreshes target the stored page month and run only when the
                            // parsed list is non-null.
                            calendarView.setSpecifyMapAndRefresh(fullDateMap, saveNowYear, saveNowMonth);
                            calendarView.setDisableDateAndRefresh(disableDate, saveNowYear, saveNowMonth);
                        }
                        break;
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                // Only an UnknownHostException shows the no-network panel, and the next successful
                // monthly response hides it again. All other errors are ignored.
                if (e.toString().contains("UnknownHostException")){
                    noNetLinearLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 每日的预约信息
     */
    private void netDailyReserveInfo(String day) {
        Map<String, String> params = new HashMap<>();
        params.put("stationId", requestBean.getStationId());
        params.put("day", day);
        HttpUtils.get(AppUrl.getDailyReserveInfo, params, this, new HttpUtils.HttpCallBack() {
            @Override
            public void onResponse(BaseBean response, int id) {
                switch (response.getReturnState()) {
                    case "0":
                        // Cleared before parsing so that an empty day leaves no stale labels for
                        // the picker.
                        timeList.clear();
                        Gson gson = new Gson();
                        dailyReserveInfoBeanList = gson.fromJson(response.getReturnData(),
                                new TypeToken<List<DailyReserveInfoBean>>() {
                                }.getType());
                        if (dailyReserveInfoBeanList != null) {
                            for (DailyReserveInfoBean bean : dailyReserveInfoBeanList) {
                                // Label example: start '09:00:00', end '10:00:00' and 3 of 5
                                // booked gives '09:00-10:00', then padding spaces, then '3/5人'.
                                // showCheck later cuts the label at its first space to recover the
                                // time range.
                                timeList.add(getHourAndMinute(bean.getStartTime()) + "-" + getHourAndMinute(bean.getEndTime()) + "            " + bean.getReserveCount() + "/" + bean.getTotalCount() + "人");
                            }
                        }
                        // A missing or empty slot list shows a toast instead of the picker.
                        if (dailyReserveInfoBeanList == null || dailyReserveInfoBeanList.size() == 0) {
                            ToastUtil.showToastBottomShort("营业时间已过");
                        }else {
                            showCheck();
                        }
                        break;
                }
            }

            @Override
            public void onError(Call call, Exception e) {

            }
        });
    }

    /**
     * 弹出时间选择框
     */
    public void showCheck() {
        // A new picker is built on every call and kept in pvCustomOptions so that the custom
        // buttons below can reach it.
        pvCustomOptions = AppPickerUtil.getBottomOptions(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 indexes both the bean list and timeList. A slot at or over capacity
                // only shows a toast and leaves the picker open.
                if (dailyReserveInfoBeanList.get(options1).getReserveCount() >= dailyReserveInfoBeanList.get(options1).getTotalCount()) {
                    ToastUtil.showToastBottomShort("该时段人数已满");
                } else {
                    chooseTextView.setText(chooseText + "  " + timeList.get(options1).substring(0, timeList.get(options1).indexOf(" ")));
                    // The tapped date becomes the booked date only here, after a slot is accepted.
                    year = chooseYear;
                    month = chooseMonth;
                    day = chooseDay;
                    if (!nextTextView.isEnabled()) {
                        nextTextView.setEnabled(true);
                        nextTextView.setBackgroundColor(ContextCompat.getColor(HomeStationSubscribeSecondPageActivity.this, R.color.app_main_color));
                    }
                    // Month and day are unpadded and the start time is kept whole; e.g. month 3,
                    // day 7 and start '09:00:00' give '-3-7 09:00:00' after the year.
                    requestBean.setInspectTime(year + "-" + month + "-" + day + " " + dailyReserveInfoBeanList.get(options1).getStartTime());
                    //发送广播
                    Intent intent = new Intent();
                    // Sends isSubmit=true to any receiver registered for this action.
                    intent.setAction("com.privenix.hydra");//action需要和注册广播时的action一致
                    intent.putExtra("isSubmit", true);
                    sendBroadcast(intent);//发送广播
                    pvCustomOptions.dismiss();
                }
            }
        }, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final ImageView ivSubmit = (ImageView) v.findViewById(R.id.iv_submit);
                final ImageView ivCancel = (ImageView) v.findViewById(R.id.iv_cancel);
                ivSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData passes the current wheel position to the select listener
                        // above, which decides whether to dismiss.
                        pvCustomOptions.returnData();
                    }
                });
                ivCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pvCustomOptions.dismiss();
                    }
                });

            }
        }).build();
        // timeList must already be filled here; netDailyReserveInfo calls showCheck only after
        // rebuilding it.
        pvCustomOptions.setPicker(timeList);
        pvCustomOptions.show();
    }

    /**
     * 获取时和分
     */
    private String getHourAndMinute(String time) {
        // Cuts the string at its last colon, e.g. '09:00:00' becomes '09:00'. A time with no colon
        // makes substring throw.
        return time.substring(0, time.lastIndexOf(":"));
    }
}
