/*
 * Shows a splash advertisement built from the HomeAdvertisementBean passed in the launching Intent
 * under "bean". It picks one or two pages depending on which of the club and user activities are
 * set. Each page is an inflated layout placed in the ViewPager through the inner adapter, with its
 * image loaded by Picasso. A 4-second CountDownTimer writes the seconds left into a countdown
 * TextView, then opens MainPageActivity and finishes; the skip buttons do the same at once, and the
 * timer stops when the screen is destroyed. With
 * two pages, the timer waits until the second page is reached, and two helpers fetch a detail URL
 * by id and open it in WebActivity.
 */
package com.privenix.hydra.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.privenix.core.base.BaseActivity;
import com.privenix.core.base.BaseBean;
import com.privenix.core.base.OnClickListener;
import com.privenix.core.util.Logcat;
import com.privenix.hydra.R;
import com.privenix.hydra.base.AppUrl;
import com.privenix.hydra.bean.home.HomeAdvertisementBean;
import com.privenix.hydra.ui.MainPageActivity;
import com.privenix.hydra.ui.WebActivity;
import com.privenix.hydra.utils.HttpUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 广告页
 */
public class HomeAdvertisementActivity extends BaseActivity {

    @Bind(R.id.in_viewpager)
    ViewPager inViewpager;
    /**
     * Pages handed to the adapter, filled in onCreate with view1, view2 or both, in display order.
     */
    List<View> mViewList;
    /**
     * Image and countdown text of the first page; the club-only branch's timer writes tvDnum.
     */
    ImageView ivAdver;
    TextView tvDnum;
    /**
     * Set the first time a scroll reports position 1, so the two-page countdown is created once
     * however many scroll events follow.
     */
    boolean countdownStarted;
    /**
     * The running countdown, cancelled when the screen is destroyed so that it opens no second main page.
     */
    CountDownTimer countDownTimer;
    private String userid, clubid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_advertisement_activity);
        ButterKnife.bind(this);

        // The launching Intent must carry this extra, since its getters are called below without a
        // null check.
        HomeAdvertisementBean bean=(HomeAdvertisementBean)getIntent().getSerializableExtra("bean");
        mViewList = new ArrayList<>();
        getLayoutInflater();
        LayoutInflater lf = LayoutInflater.from(this);

        // view1 is the club page and view2 the user page; both are inflated with no parent and
        // attached later by the adapter's instantiateItem.
        View view1 = lf.inflate(R.layout.home_advertisement_layout,null);
        View view2 = lf.inflate(R.layout.home_advertisement_layout1,null);
         ivAdver = (ImageView) view1.findViewById(R.id.ivAdver);
          tvDnum = (TextView) view1.findViewById(R.id.tvDnum);
        TextView tvCorner = (TextView) view1.findViewById(R.id.tvCorner);
        LinearLayout llTiaoguo = (LinearLayout) view1.findViewById(R.id.llTiaoguo);

        ImageView ivAdver1 = (ImageView) view2.findViewById(R.id.ivAdver1);
        final TextView tvDnum1 = (TextView) view2.findViewById(R.id.tvDnum1);
        TextView tvCorner1 = (TextView) view2.findViewById(R.id.tvCorner1);
        LinearLayout llTiaoguo1 = (LinearLayout) view2.findViewById(R.id.llTiaoguo1);
        // Each list receives at most one bean, so the loops below run once.
        List<HomeAdvertisementBean.UserActivitiesBean> userActivitiesList=new ArrayList<>();
        List<HomeAdvertisementBean.ClubActivitiesBean> clubActivitiesList=new ArrayList<>();

        // Both activities set: two pages with the club page first, a "1 / 2" indicator, and the
        // first page's skip button hidden so the user moves on by swiping.
        if(bean.getClubActivities()!=null&&bean.getUserActivities()!=null){
            clubActivitiesList.add(bean.getClubActivities());
            for (int i=0;i<clubActivitiesList.size();i++) {
                Picasso.with(this).load(clubActivitiesList.get(i).getImageUrl()).error(R.mipmap.list_image_default).into(ivAdver);
                tvCorner.setText("1 / 2");
                llTiaoguo.setVisibility(View.GONE);
            }
            userActivitiesList.add(bean.getUserActivities());
            for(int j=0;j<userActivitiesList.size();j++){
                Picasso.with(this).load(userActivitiesList.get(j).getImageUrl()).error(R.mipmap.list_image_default).into(ivAdver1);
            }
            // Skipping from the second page goes straight to the main page, and finish takes this
            // activity off the back stack so Back does not return to the ad.
            llTiaoguo1.setOnClickListener(new OnClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    startActivity(new Intent(HomeAdvertisementActivity.this,MainPageActivity.class));
                    finish();
                }
            });
            mViewList.add(view1);
            mViewList.add(view2);
            inViewpager.setAdapter(new ViewPagerAdatper(mViewList));
            // onPageScrolled reports position 1 only once the second page is the leftmost one
            // shown, so the countdown starts when the user reaches it.
            inViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // 倒计时只启动一次
                    if(position==1 && !countdownStarted){
                        countdownStarted = true;
                        // Runs 4000 ms in 1000 ms ticks; integer division truncates, so a tick
                        // with millisUntilFinished 2980 shows 2, and onFinish then opens the main
                        // page.
                        countDownTimer = new CountDownTimer(4000,1000){  //构造CountDownTimer对象
                            @Override
                            public void onTick(long millisUntilFinished) {  //复写onTick方法
                                tvDnum1.setText(""+millisUntilFinished/1000);
                            }

                            @Override
                            public void onFinish() {    //复写onFinish方法
                                startActivity(new Intent(HomeAdvertisementActivity.this,MainPageActivity.class));
                                finish();
                            }
                        };
                        countDownTimer.start();  //启动定时器
                    }
                }

                @Override
                public void onPageSelected(int position) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }else if(bean.getClubActivities()!=null&&bean.getUserActivities()==null){
            // Club only: a single page whose skip button is shown and whose countdown starts at
            // once, since there is no second page to wait for.
            clubActivitiesList.add(bean.getClubActivities());
            for (int i=0;i<clubActivitiesList.size();i++) {
                Picasso.with(this).load(clubActivitiesList.get(i).getImageUrl()).error(R.mipmap.list_image_default).into(ivAdver);
                // The page indicator is hidden because only one page exists.
                tvCorner.setVisibility(View.GONE);
                llTiaoguo.setVisibility(View.VISIBLE);
                }
            llTiaoguo.setOnClickListener(new OnClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    startActivity(new Intent(HomeAdvertisementActivity.this,MainPageActivity.class));
                    finish();
                }
            });
            // Started immediately in onCreate; it writes tvDnum on view1, the only page in this
            // branch.
            countDownTimer = new CountDownTimer(4000,1000){  //构造CountDownTimer对象
                @Override
                public void onTick(long millisUntilFinished) {  //复写onTick方法
                    tvDnum.setText(""+millisUntilFinished/1000);
                }

                @Override
                public void onFinish() {    //复写onFinish方法
                    startActivity(new Intent(HomeAdvertisementActivity.this,MainPageActivity.class));
                    finish();
                }
            };
            countDownTimer.start();
            mViewList.add(view1);
            inViewpager.setAdapter(new ViewPagerAdatper(mViewList));
        }else{
            // Remaining case, user activity only: view2 is shown alone, with its skip button wired
            // and its countdown started at once.
            userActivitiesList.add(bean.getUserActivities());
            for(int j=0;j<userActivitiesList.size();j++){
                Picasso.with(this).load(userActivitiesList.get(j).getImageUrl()).error(R.mipmap.list_image_default).into(ivAdver1);
            }
            tvCorner.setVisibility(View.GONE);
            // One page only, so its indicator is hidden.
            tvCorner1.setVisibility(View.GONE);
            llTiaoguo1.setOnClickListener(new OnClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    startActivity(new Intent(HomeAdvertisementActivity.this,MainPageActivity.class));
                    finish();
                }
            });
            countDownTimer = new CountDownTimer(4000,1000){  //构造CountDownTimer对象
                @Override
                public void onTick(long millisUntilFinished) {  //复写onTick方法
                    tvDnum1.setText(""+millisUntilFinished/1000);
                }

                @Override
                public void onFinish() {    //复写onFinish方法
                    startActivity(new Intent(HomeAdvertisementActivity.this,MainPageActivity.class));
                    finish();
                }
            };
            countDownTimer.start();
            mViewList.add(view2);
            inViewpager.setAdapter(new ViewPagerAdatper(mViewList));
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Requests the user-activity detail for id. On returnState "0", returnData is opened in
     * WebActivity with type "userActivity"; other states start nothing, and errors are only
     * logged.
     */
    private void netUserActivityDetail(String id) {
        HttpUtils.get(AppUrl.getUserActivitiesDetail + "/" + id, null, this, new HttpUtils.HttpCallBack() {


            @Override
            public void onResponse(BaseBean response, int id) {
                switch (response.getReturnState()) {
                    case "0":
                        Intent intent = new Intent(HomeAdvertisementActivity.this, WebActivity.class);
                        intent.putExtra("url", response.getReturnData());
                        intent.putExtra("type", "userActivity");
                        startActivity(intent);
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
     * Same flow as netUserActivityDetail against the club detail URL, tagging WebActivity with
     * type "club".
     */
    private void netClubDetail(String id) {
        HttpUtils.get(AppUrl.getClubActivitiesDetail + "/" + id, null, this, new HttpUtils.HttpCallBack() {


            @Override
            public void onResponse(BaseBean response, int id) {
                switch (response.getReturnState()) {
                    case "0":
                        Intent intent = new Intent(HomeAdvertisementActivity.this, WebActivity.class);
                        intent.putExtra("url", response.getReturnData());
                        intent.putExtra("type", "club");
                        startActivity(intent);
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
     * Fixed-page adapter: each page is a prebuilt View, so instantiateItem adds that view and
     * returns it as the page key, isViewFromObject compares by identity, and destroyItem removes
     * the same view. The list is shared with the activity, so it must not change after setAdapter
     * without notifying the adapter.
     */
    class ViewPagerAdatper extends PagerAdapter {
        private List<View> mViewList;

        public ViewPagerAdatper(List<View> mViewList) {//构造方法，参数是我们的页卡,这样比较方便。
            this.mViewList = mViewList;
        }

        @Override
        public int getCount() {
            return mViewList.size();//页卡数
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(mViewList.get(position));
            return mViewList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(mViewList.get(position));
        }
    }



}
