/*
 * Demo screen that loads a remote picture into the circular image, runs a one-image banner and
 * sets up a calendar with labelled and disabled days. Choosing a calendar day updates the month
 * header, may rebuild chooseText, and opens a time-slot picker. Confirming the picker writes
 * chooseText plus the chosen slot's time range into chooseTextView. chooseText is shared between
 * the calendar listener and the picker callback, and pvCustomOptions is rebuilt on every showCheck
 * and read by the picker's own buttons.
 */
package com.privenix.hydra.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.privenix.core.base.BaseActivity;
import com.privenix.core.util.ToastUtil;
import com.privenix.core.widget.CircularImage;
import com.privenix.hydra.R;
import com.privenix.hydra.utils.GlideImageLoader;
import com.othershe.calendarview.bean.DateBean;
import com.othershe.calendarview.listener.OnPagerChangeListener;
import com.othershe.calendarview.listener.OnSingleChooseListener;
import com.othershe.calendarview.utils.CalendarUtil;
import com.othershe.calendarview.weiget.CalendarView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DemoActivity extends BaseActivity {

    /**
     * These view fields are filled by DemoActivity$$ViewBinder.bind and nulled again by its
     * unbind.
     */
    @Bind(R.id.image)
    CircularImage image;
    @Bind(R.id.searchContentEditText)
    EditText      searchContentEditText;
    @Bind(R.id.banner)
    Banner        banner;
    @Bind(R.id.nowMonth)
    TextView      nowMonth;
    @Bind(R.id.chooseTextView)
    TextView      chooseTextView;
    @Bind(R.id.calendarView)
    CalendarView  calendarView;
    /**
     * Read once when the activity object is built; indexes 0, 1 and 2 are used below as year,
     * month and day.
     */
    private int[] cDate    = CalendarUtil.getCurrentDate();
    /**
     * Stays empty until a day of type 1 is chosen; until then a confirmed picker writes just two
     * spaces and the time range.
     */
    String        chooseText = "";
    OptionsPickerView pvCustomOptions;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Keeps the screen on while this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo);
        setTitleText("九益车页面Demo");
        // The drawable is set in the target callback once Glide has it ready, so the image stays
        // unchanged until the load finishes.
        Glide.with(this)
                .load("https://ss1.bdstatic.com/70cFuXSh_Q1YnxGkpoWK1HF6hhy/it/u=3370247395,3803845070&fm=27&gp=0.jpg")
                .into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        image.setImageDrawable(resource);
                    }
                });
        setBanner();
        initCalendarView();
    }

    /**
     * Also reached through the binder's debounced listener. Only the delete icon's id is handled;
     * it empties the search box and shows a short toast.
     */
    @OnClick(R.id.deleteImageView)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.deleteImageView:
                searchContentEditText.setText("");
                ToastUtil.showToastBottomShort("删除");
                break;
        }
    }

    // 设置轮播图
    private void setBanner() {
        //本地图片例子
        List<Integer> images = new ArrayList<>();
        // A single local resource, drawn through GlideImageLoader; the banner turns pages every
        // 5000 ms and toasts the clicked position.
        images.add(R.mipmap.bannar_default);
        banner.setImages(images)
                .setImageLoader(new GlideImageLoader())
                .setDelayTime(5000)
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        Toast.makeText(DemoActivity.this, "第" + position + "张图片", Toast.LENGTH_SHORT).show();
                    }
                })
                .start();
    }

    private void initCalendarView() {
        // Keys use the same unpadded "year.month.day" form as the selected-date string built from
        // cDate below, and each maps a listed day to a label handed to setSpecifyMap.
        HashMap<String, String> specifyMap = new HashMap<>();
        specifyMap.put("2018.2.12", "满");
        specifyMap.put("2018.2.20", "满");
        specifyMap.put("2018.2.21", "满");

        // 不可选日期
        List<String> disableDates = new ArrayList<>();
        disableDates.add("2018.2.22");
        disableDates.add("2018.2.24");
        // Each setter returns the calendar view so the calls chain, and init() comes last so it
        // runs after every setting. Both the initial month and the selected day come from cDate:
        // for example {y, 3, 7} gives "y.3" and "y.3.7".
        calendarView
                .setSpecifyMap(specifyMap)                       // 设置其他日期
                .setInitDate(cDate[0] + "." + cDate[1])            // 设置初始化日期
                .setSingleDate(cDate[0] + "." + cDate[1] + "." + cDate[2])      // 设置单选选中日期
                .setDisableStartEndDate("2018.2.12", "")        // 设置不可选开始日期和结束日期（字符串类型）
                .setDisableDate(disableDates)                                       // 设置不可选日期
                .init();
        // A month below 10 gets a leading zero, so month 3 shows as "03月" and month 11 as "11月".
        nowMonth.setText(cDate[0] + "年" + (cDate[1] < 10 ? "0" + cDate[1] : cDate[1]) + "月");

        calendarView.setOnPagerChangeListener(new OnPagerChangeListener() {
            @Override
            public void onPagerChanged(int[] date) {
                // Same header format for the month the calendar has paged to, with date[0] as year
                // and date[1] as month.
                nowMonth.setText(date[0] + "年" + (date[1] < 10 ? "0" + date[1] : date[1]) + "月");
            }
        });

        calendarView.setOnSingleChooseListener(new OnSingleChooseListener() {
            @Override
            public void onSingleChoose(View view, DateBean date) {
                nowMonth.setText(date.getSolar()[0] + "年" + date.getSolar()[1] + "月");
                // chooseText changes only for a type 1 day; for any other type it keeps its
                // previous value, yet the picker still opens for every choice.
                if (date.getType() == 1) {
                    // Month and day are zero-padded, so solar {y, 3, 7} becomes "已选择y-03-07".
                    chooseText = ("已选择" + date.getSolar()[0] + "-" + (date.getSolar()[1] < 10 ? "0" + date.getSolar()[1] : date.getSolar()[1]) + "-" + (date.getSolar()[2] < 10 ? "0" + date.getSolar()[2] : date.getSolar()[2]));
                }
                showCheck();

            }
        });
    }

    public void lastMonth(View view) {
        calendarView.lastMonth();
    }

    public void nextMonth(View view) {
        calendarView.nextMonth();
    }

    /**
     * Builds a new picker on each call over four fixed slot entries, replaces pvCustomOptions with
     * it, and shows it at once.
     */
    public void showCheck() {

        final List<String> list = new ArrayList<>();
        list.add("08:00-08:15               2/10人");
        list.add("08:30-08:45               2/10人");
        list.add("08:30-08:45               2/10人");
        list.add("08:30-08:45               2/10人");

        //条件选择器
        pvCustomOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 indexes list, and the text before the first space is the time range.
                // For example, the first entry appends "08:00-08:15" after chooseText and two
                // spaces. Every entry contains a space, so indexOf never returns -1 here.
                chooseTextView.setText(chooseText + "  " + list.get(options1).substring(0, list.get(options1).indexOf(" ")));
            }
        })
                .setLayoutRes(R.layout.pickeview_custom_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final ImageView ivSubmit = (ImageView) v.findViewById(R.id.iv_submit);
                        ImageView ivCancel = (ImageView) v.findViewById(R.id.iv_cancel);
                        // pvCustomOptions is read only when a button is tapped, by which time
                        // build() has returned and the field is assigned. returnData() hands the
                        // current selection to onOptionsSelect before the picker closes.
                        ivSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomOptions.returnData();
                                pvCustomOptions.dismiss();
                            }
                        });

                        // Cancel closes without calling returnData, so chooseTextView keeps its
                        // old text.
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomOptions.dismiss();
                            }
                        });

                    }
                })
                .setOutSideCancelable(false)
                .setLineSpacingMultiplier(3.0f)//设置文字间间隔
                .setDividerColor(Color.parseColor("#EF6D36"))//分割线颜色
                .build();
        pvCustomOptions.setPicker(list);
        pvCustomOptions.show();
    }
}
