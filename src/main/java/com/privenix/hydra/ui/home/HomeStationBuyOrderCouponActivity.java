/*
 * Lets the user pick a coupon for a station order, or choose to use none, and hands the choice
 * back to the calling screen as an activity result. initView inflates a header row for the "no
 * coupon" option, puts it above a ListView backed by the shared list, wires both click paths, and
 * then starts the network load. netCouponList asks the server for coupons that fit the payment
 * amount, marks the one matching a coupon the caller already chose, counts the usable ones and
 * refreshes the adapter. Result code 3 means no coupon; result code 2 comes with the chosen
 * coupon's fields as extras.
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

/**
 * 站点订单优惠券页面
 */
@ParallaxBack(edge = ParallaxBack.Edge.LEFT)
public class HomeStationBuyOrderCouponActivity extends BaseActivity {
    /**
     * Coupons shown in the list; the adapter, both click handlers and the network callback all
     * work on this same object, and entries are only ever appended here, never cleared.
     */
    List<StationCouponResponseBean> list = new ArrayList<>();
    @Bind(R.id.lvCouponList)
    ListView listView;
    @Bind(R.id.noNetLinearLayout)
    LinearLayout noNetLinearLayout;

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

    /**
     * Built over the same list instance, so changing the list and then calling
     * notifyDataSetHasChanged is enough to redraw rows.
     */
    HomeStationCouponAdapter adapter;
    private void initView() {
        View headView= LayoutInflater.from(this).inflate(R.layout.home_station_coupon_head,null);
        rbNotUseCoupon=(RadioButton) headView.findViewById(R.id.rbNotUseCoupon);
        llNotUseCoupon=(LinearLayout)headView.findViewById(R.id.llNotUseCoupon);
        tvCouponCount=(TextView)headView.findViewById(R.id.tvCouponCount);
        // Choosing "no coupon" unchecks every coupon, checks the header radio, and returns result
        // code 3 with no data, so the caller can tell it apart from a picked coupon.
        llNotUseCoupon.setOnClickListener(new OnClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                for (StationCouponResponseBean bean : list) {
                    bean.setCheck(false);
                }
                adapter.notifyDataSetHasChanged();
                rbNotUseCoupon.setChecked(true);
                setResult(3);
                finish();
            }
        });
        adapter = new HomeStationCouponAdapter(this, list);
        listView.setAdapter(adapter);
        // The header is added after the adapter is set, and it takes list position 0, which shifts
        // every coupon row down by one.
        listView.addHeaderView(headView);
        listView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            protected void onItemNoDoubleClick(AdapterView<?> parent, View view, int position, long id) {
                // position - 1 undoes the header offset, e.g. a tap on position 3 reads
                // list.get(2); rows whose status is not "0" ignore the tap and the screen stays
                // open.
                if ("0".equals(list.get(position - 1).getStatus())) {
                    // 将自己变为true
                    list.get(position - 1).setCheck(true);
                    adapter.notifyDataSetHasChanged();
                    Intent intent = new Intent();
                    intent.putExtra("assignHistoryId", list.get(position - 1).getId());
                    intent.putExtra("couponId", list.get(position - 1).getCouponId());
                    intent.putExtra("couponValue", list.get(position - 1).getCouponValue());
                    // Sent as a boolean: couponType "1" gives true and any other value, null
                    // included, gives false.
                    intent.putExtra("isRebate", "1".equals(list.get(position - 1).getCouponType()));
                    intent.putExtra("payLimit", list.get(position - 1).getPayLimit());
                    // Result code 2 always carries the five extras above, keyed by the names the
                    // caller reads.
                    setResult(2, intent);
                    finish();
                }
            }
        });
        // Runs last so that the adapter and header widgets already exist when the response
        // arrives.
        netCouponList();
    }

    /**
     * The "amount" extra from the caller is sent as payAmount, so the server returns coupons for
     * that amount; only returnState "0" changes the screen, and any other state leaves the list as
     * it was.
     */
    private void netCouponList() {
        Map<String, String> params = new HashMap<>();
        params.put("payAmount", getIntent().getStringExtra("amount"));
        HttpUtils.get(AppUrl.getPayOrderCouponList, params, this, new HttpUtils.HttpCallBack() {
            @Override
            public void onResponse(BaseBean response, int id) {
                switch (response.getReturnState()) {
                    case "0"://请求成功
                        noNetLinearLayout.setVisibility(View.GONE);
                        List<StationCouponResponseBean> responseBeanList = new Gson().fromJson(
                                response.getReturnData(),
                                new TypeToken<List<StationCouponResponseBean>>() {
                                }.getType());

                        // With no assignHistoryId extra, nothing was chosen before, so the "no
                        // coupon" radio starts checked; otherwise the coupon whose id equals that
                        // extra starts checked and all others unchecked, e.g. extra "12" checks
                        // only the bean with id "12".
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
                        // addAll appends, so a second successful load in the same activity would
                        // list each coupon twice.
                        list.addAll(responseBeanList);
                        //计数
                        int activeCouponCount=0;
                        for (StationCouponResponseBean bean : list) {
                            if ("0".equals(bean.getStatus())){
                                activeCouponCount++;
                            }
                        }
                        tvCouponCount.setText(String.valueOf(activeCouponCount));
                        adapter.notifyDataSetHasChanged();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                // A failed request only shows the no-network layout; the list and count keep
                // whatever they had.
                noNetLinearLayout.setVisibility(View.VISIBLE);
            }
        });
    }
}
