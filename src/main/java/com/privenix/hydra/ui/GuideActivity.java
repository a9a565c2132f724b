/*
 * Two-page introduction pager whose second page has a tvCoule label that requests the loading
 * list. A response with state "0" is parsed into HomeAdvertisementBean. The advertisement screen
 * opens when either activity list is non-null; otherwise the main page opens. Any other state also
 * opens the main page. Each of these paths finishes the guide, and AppCallBack's own handling runs
 * first on every response.
 */
package com.privenix.hydra.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.privenix.core.base.BaseActivity;
import com.privenix.core.base.BaseBean;
import com.privenix.hydra.R;
import com.privenix.hydra.adapter.ViewPagerAdapter;
import com.privenix.hydra.base.AppUrl;
import com.privenix.hydra.bean.home.HomeAdvertisementBean;
import com.privenix.hydra.callback.AppCallBack;
import com.privenix.hydra.ui.home.HomeAdvertisementActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.ArrayList;

public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    private Context mContext;
    private ViewPager guidePages;
    private ArrayList<View> pageViews;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_guide);
        mContext = this;
        pageViews = new ArrayList<>();
        getLayoutInflater();
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        // Pages are inflated without a parent, and the order they are added to pageViews is the
        // order the pager shows them.
        View view1 = layoutInflater.inflate(R.layout.guide_layout_1, null);
        View view2 = layoutInflater.inflate(R.layout.guide_layout_2, null);
        TextView tvCoule = (TextView) view2.findViewById(R.id.tvCoule);
        tvCoule.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                netAdvertisement();
            }
        });
        pageViews.add(view1);
        pageViews.add(view2);
        guidePages = (ViewPager) findViewById(R.id.guidePages);
        guidePages.setAdapter(new ViewPagerAdapter(pageViews));
        // The three page-change callbacks below are left empty.
        guidePages.setOnPageChangeListener(this);
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int arg0) {
    }

    private void netAdvertisement() {
        RequestCall requestCall = OkHttpUtils.get().url(AppUrl.getLoadingList).build();
        // Passing this as the activity lets AppCallBack open the login screen. For states "100" or
        // "102" that happens inside super.onResponse, and then the non-"0" branch below also
        // starts the main page and finishes.
        requestCall.execute(new AppCallBack(this) {

            @Override
            public void onResponse(BaseBean response, int id) {
                super.onResponse(response, id);
                if ("0".equals(response.getReturnState())) {
                    // returnData is parsed by Gson into the bean.
                    HomeAdvertisementBean bean = new Gson().fromJson(response.getReturnData(), HomeAdvertisementBean.class);
                    // A non-null list counts here even if it is empty.
                    if (bean.getClubActivities() != null || bean.getUserActivities() != null) {
                        Intent intent = new Intent(GuideActivity.this, HomeAdvertisementActivity.class);
                        // The bean travels as an extra under "bean", which requires it to be
                        // Serializable or Parcelable.
                        intent.putExtra("bean", bean);
                        startActivity(intent);
                        finish();
                    } else {
                        startActivity(new Intent(GuideActivity.this, MainPageActivity.class));
                        finish();
                    }
                } else {
                    startActivity(new Intent(GuideActivity.this, MainPageActivity.class));
                    finish();
                }
            }
        });
    }
}
