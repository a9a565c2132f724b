/*
 * Lets the user pick a coupon for a payment amount, or pick none, and hands the choice back to the
 * calling screen. initView builds the list and its header row, then calls netCouponList, which
 * fetches the coupons for the "amount" extra and fills the shared list. A coupon choice finishes
 * with result code 1 and the coupon's data as extras. The "not use coupon" row finishes with
 * result code 2 and no data. A coupon is marked as already chosen when its id equals the incoming
 * "assignHistoryId" extra.
 */
package com.privenix.hydra.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;

import com.github.anzewei.parallaxbacklayout.ParallaxBack;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.privenix.core.base.BaseActivity;
import com.privenix.core.base.BaseBean;
import com.privenix.core.base.OnClickListener;
import com.privenix.core.base.OnItemClickListener;
import com.privenix.hydra.R;
import com.privenix.hydra.adapter.station.HomeStationCouponAdapter;
import com.privenix.hydra.base.AppUrl;
import com.privenix.hydra.bean.station.StationCouponResponseBean;
import com.privenix.hydra.utils.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

@ParallaxBack(edge = ParallaxBack.Edge.LEFT)
public class HomeStationCouponActivity extends BaseActivity {
    @Bind(R.id.lvCouponList)
    ListView listView;
    @Bind(R.id.noNetLinearLayout)
    LinearLayout noNetLinearLayout;   //无网布局

    HomeStationCouponAdapter adapter;
    /**
     * The adapter holds this same list instance, so the click handlers and the network callback
     * change it in place and then notify the adapter.
     */
    List<StationCouponResponseBean> list = new ArrayList<>();
    RadioButton rbNotUseCoupon;
    LinearLayout llNotUseCoupon;
    TextView tvCouponCount;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_station_coupon_activity);
        setTitleText("优惠券").setLeftIcon(R.mipmap.ic_nav_arrow_left);
        initView();
    }

    private void initView() {
        // The header holds the "not use coupon" radio button and the count of usable coupons; it
        // is inflated without a parent because the ListView takes it as a header view.
        View headView = LayoutInflater.from(this).inflate(R.layout.home_station_coupon_head, null);
        rbNotUseCoupon = (RadioButton) headView.findViewById(R.id.rbNotUseCoupon);
        llNotUseCoupon = (LinearLayout) headView.findViewById(R.id.llNotUseCoupon);
        tvCouponCount = (TextView) headView.findViewById(R.id.tvCouponCount);
        // Clears every coupon's check and marks the radio so only "no coupon" is shown as
        // selected, then returns result code 2 without an intent.
        llNotUseCoupon.setOnClickListener(new OnClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                for (StationCouponResponseBean bean : list) {
                    bean.setCheck(false);
                }
                adapter.notifyDataSetHasChanged();
                rbNotUseCoupon.setChecked(true);
                setResult(2);
                finish();
            }
        });
        adapter = new HomeStationCouponAdapter(this, list);
        listView.setAdapter(adapter);
        // The header takes list position 0, so coupon rows start at position 1 and the click
        // handler subtracts one.
        listView.addHeaderView(headView);
        listView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            protected void onItemNoDoubleClick(AdapterView<?> parent, View view, int position, long id) {
                // Only coupons whose status is "0" can be chosen; other rows do nothing and the
                // screen stays open. For example, clicking position 3 reads list index 2.
                if ("0".equals(list.get(position - 1).getStatus())) {
                    list.get(position - 1).setCheck(true);
                    adapter.notifyDataSetHasChanged();
                    Intent intent = new Intent();
                    intent.putExtra("assignHistoryId", list.get(position - 1).getId());
                    intent.putExtra("couponId", list.get(position - 1).getCouponId());
                    intent.putExtra("couponValue", list.get(position - 1).getCouponValue());
                    // Sent as a boolean that is true only when the coupon type is "1".
                    intent.putExtra("isRebate", "1".equals(list.get(position - 1).getCouponType()));
                    setResult(1, intent);
                    finish();
                }
            }
        });
        netCouponList();
    }

    private void netCouponList() {
        Map<String, String> params = new HashMap<>();
        // The payment amount comes from the caller's "amount" extra and is sent as "payAmount".
        params.put("payAmount", getIntent().getStringExtra("amount"));
        HttpUtils.get(AppUrl.getInspectOrderCouponList, params, this, new HttpUtils.HttpCallBack() {
            @Override
            public void onResponse(BaseBean response, int id) {
                // Only return state "0" is handled; any other state leaves the list and the
                // no-network layout as they were.
                switch (response.getReturnState()) {
                    case "0":
                        noNetLinearLayout.setVisibility(View.GONE);
                        List<StationCouponResponseBean> responseBeanList = new Gson().fromJson(response.getReturnData(),
                                new TypeToken<List<StationCouponResponseBean>>() {
                                }.getType());
                        // With no coupon chosen before, the header radio is checked; otherwise
                        // only the coupon whose id matches is marked checked.
                        if (TextUtils.isEmpty(getIntent().getStringExtra("assignHistoryId"))) {
                            rbNotUseCoupon.setChecked(true);
                        } else {
                            for (StationCouponResponseBean bean : responseBeanList) {
                                if (getIntent().getStringExtra("assignHistoryId").equals(bean.getId())) {
                                    bean.setCheck(true);
                                } else {
                                    bean.setCheck(false);
                                }
                            }
                        }
                        // The new coupons are appended to what the list already holds.
                        list.addAll(responseBeanList);
                        // The header count includes only status "0" coupons; for example, five
                        // coupons with three of status "0" show 3.
                        int activeSize = 0;
                        for (StationCouponResponseBean bean : list) {
                            if ("0".equals(bean.getStatus())) {
                                activeSize++;
                            }
                        }
                        tvCouponCount.setText(String.valueOf(activeSize));
                        adapter.notifyDataSetHasChanged();
                        break;
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                // On a request failure the no-network layout is shown over the list.
                noNetLinearLayout.setVisibility(View.VISIBLE);
            }
        });
    }

}
