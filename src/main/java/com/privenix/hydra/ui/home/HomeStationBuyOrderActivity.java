/*
 * Runs a pay-at-station order screen: it loads the station's vehicles from the server, lets the
 * user pick one, enter an amount and optionally apply a coupon, then submits the order and opens
 * the payment screen. The amount, coupon and pay figures live in fields shared by the text
 * watcher, onActivityResult, onResume and netSubmitOrder. Any edit of the amount discards the
 * chosen coupon, while a coupon result recomputes the pay figure from the current amount. The
 * vehicle list is shared with the grid adapter and ends with a placeholder "add" item once loaded,
 * so real vehicles go in before it. checkButton reruns after each change to keep the submit button
 * in step.
 */
package com.privenix.hydra.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.github.anzewei.parallaxbacklayout.ParallaxBack;
import com.google.gson.Gson;
import com.privenix.core.base.BaseActivity;
import com.privenix.core.base.BaseBean;
import com.privenix.core.util.ToastUtil;
import com.privenix.core.widget.MyGridView;
import com.privenix.hydra.R;
import com.privenix.hydra.adapter.station.HomeStationSubscribeCarListAdapter;
import com.privenix.hydra.base.AppUrl;
import com.privenix.hydra.bean.station.PayAcceptResponseBean;
import com.privenix.hydra.bean.station.StationSubscribeInfoResponseBean;
import com.privenix.hydra.bean.station.StationSubscribeOrderRequestBean;
import com.privenix.hydra.constant.AppConstant;
import com.privenix.hydra.ui.mine.MineAddingVehiclesActivity;
import com.privenix.hydra.utils.HttpUtils;
import com.privenix.hydra.utils.NumberFormatUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

@ParallaxBack(edge = ParallaxBack.Edge.LEFT)
public class HomeStationBuyOrderActivity extends BaseActivity {
    @Bind(R.id.carGridView)
    MyGridView gridView;
    @Bind(R.id.etAmount)
    EditText etAmount;
    @Bind(R.id.llCoupon)
    LinearLayout llCoupon;
    @Bind(R.id.llCouponCount)
    LinearLayout llCouponCount;
    @Bind(R.id.tvCouponCount)
    TextView tvCouponCount;
    @Bind(R.id.tvCouponMessage)
    TextView tvCouponMessage;
    @Bind(R.id.tvPayAmount)
    TextView tvPayAmount;
    @Bind(R.id.tvAmount)
    TextView tvAmount;
    @Bind(R.id.submitTextView)
    TextView submitTextView;
    @Bind(R.id.noNetLinearLayout)
    LinearLayout noNetLinearLayout;
    HomeStationSubscribeCarListAdapter adapter;
    StationSubscribeOrderRequestBean requestBean;
    StationSubscribeInfoResponseBean bean;
    /**
     * Coupon state is filled by onActivityResult and copied into requestBean only at submit time;
     * empty strings and 0.00 mean no coupon.
     */
    String assignHistoryId = "";
    String couponId = "";
    double couponAmount = 0.00;
    /**
     * Amount actually to be paid after the coupon; checkButton keeps submit disabled while it is
     * 0.
     */
    double payAmount = 0.00;
    /**
     * Same list object the adapter renders, so it is mutated in place and the adapter is notified
     * rather than replaced.
     */
    List<StationSubscribeInfoResponseBean.VehicleInfosBean> list = new ArrayList<>();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_station_buy_order_activity);
        setTitleText("买单").setLeftIcon(R.mipmap.ic_nav_arrow_left);
        requestBean = new StationSubscribeOrderRequestBean();
        // The station id is kept in the request bean for the final submit and read again from the
        // intent for the info request.
        requestBean.setStationId(getIntent().getStringExtra("stationId"));
        initView();
        netStationSubscribeInfo();
    }

    @OnClick({R.id.llCoupon, R.id.submitTextView})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llCoupon:
                // A coupon can only be chosen against a nonzero amount, because the coupon screen
                // receives that amount.
                if (requestBean.getAmount() == 0) {
                    ToastUtil.showToastBottomShort("请输入金额");
                    return;
                }
                Intent intent = new Intent(this, HomeStationBuyOrderCouponActivity.class);
                // assignHistoryId is passed so the coupon screen receives the currently applied
                // coupon, or an empty string when none is applied.
                intent.putExtra("amount", String.valueOf(requestBean.getAmount()));
                intent.putExtra("assignHistoryId", assignHistoryId);
                startActivityForResult(intent, 1);
                break;
            case R.id.submitTextView:
                netSubmitOrder();
                break;
        }
    }

    private void initView() {
        adapter = new HomeStationSubscribeCarListAdapter(this, list);
        gridView.setAdapter(adapter);
        setListener();
    }

    private void netStationSubscribeInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("stationId", getIntent().getStringExtra("stationId"));
        // Only returnState "0" is handled; any other state leaves the list untouched and shows
        // nothing.
        HttpUtils.get(AppUrl.stationPayOrderGetOrderPageInfo, params, this, new HttpUtils.HttpCallBack() {
            @Override
            public void onResponse(BaseBean response, int id) {
                switch (response.getReturnState()) {
                    case "0":
                        noNetLinearLayout.setVisibility(View.GONE);
                        bean = new Gson().fromJson(response.getReturnData(), StationSubscribeInfoResponseBean.class);
                        // Appends rather than replaces, which is why onResume clears the list
                        // before refetching.
                        list.addAll(bean.getVehicleInfos());
                        setData();
                        break;
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                // The no-network layout is shown only when the exception text names an unknown
                // host; other errors change nothing on screen.
                if (e.toString().contains("UnknownHostException")) {
                    noNetLinearLayout.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    private void netSubmitOrder() {
        // Copies the coupon and pay fields into the request here because they change independently
        // of requestBean while the user edits.
        requestBean.setCouponId(couponId);
        requestBean.setCouponAmount(couponAmount);
        requestBean.setAssignHistoryId(assignHistoryId);
        requestBean.setPayAmount(payAmount);
        HttpUtils.postString(AppUrl.stationPayOrderSubmitOrder, new Gson().toJson(requestBean), HomeStationBuyOrderActivity.this, new HttpUtils.HttpCallBack() {
            @Override
            public void onResponse(BaseBean response, int id) {
                switch (response.getReturnState()) {
                    case "0":
                        PayAcceptResponseBean.DataBean dataBean = new Gson().fromJson(response.getReturnData(), PayAcceptResponseBean.DataBean.class);

                        Intent intent = new Intent(HomeStationBuyOrderActivity.this, HomeStationBuyOrderPayActivity.class);
                        // The pay screen gets the amount from the request just submitted and the
                        // order number from the server reply.
                        intent.putExtra("payAmount", String.valueOf(requestBean.getPayAmount()));
                        intent.putExtra("orderNo", dataBean.getOrderNum());
                        startActivity(intent);
                        break;
                    default:
                        ToastUtil.showToastBottomShort(response.getReturnMsg());
                        break;
                }
            }

            @Override
            public void onError(Call call, Exception e) {

            }
        });

    }

    private void setData() {
        // trailing placeholder item that shows the "add vehicle" cell
        list.add(new StationSubscribeInfoResponseBean.VehicleInfosBean("add"));

        adapter.notifyDataSetHasChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the shared flag is set the screen is reset for a new order: the flag is cleared
        // first, the vehicles are refetched into an emptied list, and all amount, coupon and
        // vehicle state is zeroed.
        if (AppConstant.BUY_ORDER_SUCCESS) {
            AppConstant.BUY_ORDER_SUCCESS = false;
            list.clear();
            netStationSubscribeInfo();
            // Clearing the text also fires the text watcher, which sets the amount and pay figures
            // to 0 before checkButton runs.
            etAmount.getText().clear();
            assignHistoryId = "";
            couponId = "";
            couponAmount = 0.00;
            payAmount = 0.00;
            requestBean.setCouponId("");
            requestBean.setCouponAmount(0);
            requestBean.setAssignHistoryId("");
            requestBean.setPayAmount(0);
            requestBean.setVehicleId("");
            checkButton();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on resultCode rather than requestCode: 1 is a newly added vehicle, 2 a chosen
        // coupon, 3 a removed coupon.
        switch (resultCode) {
            case 1:
                StationSubscribeInfoResponseBean.VehicleInfosBean vehicleInfosBean = new Gson().fromJson(data.getStringExtra("vehiclesBean"), StationSubscribeInfoResponseBean.VehicleInfosBean.class);
                vehicleInfosBean.setAvailable(true);
                vehicleInfosBean.setCheck(false);
                // Inserted at size-1 so the "add" placeholder stays last.
                list.add(list.size() - 1, vehicleInfosBean);
                adapter.notifyDataSetHasChanged();
                break;
            case 2:
                assignHistoryId = data.getStringExtra("assignHistoryId");
                couponId = data.getStringExtra("couponId");
                tvCouponMessage.setVisibility(View.VISIBLE);
                // A rebate coupon's value is divided by 10 and used as a multiplier: value "8"
                // with amount 50 gives 50 × 0.8 = 40.00 to pay and 10.00 off; the product is
                // rounded down to two decimals.
                if (data.getBooleanExtra("isRebate", false)) {
                    BigDecimal couponValue = new BigDecimal(data.getStringExtra("couponValue")).divide(new BigDecimal(10));
                    BigDecimal pay = BigDecimal.valueOf(requestBean.getAmount()).multiply(couponValue).setScale(2, BigDecimal.ROUND_DOWN);
                    payAmount = pay.doubleValue();
                    couponAmount = requestBean.getAmount() - payAmount;
                } else {
                    // A fixed coupon is subtracted directly: value "5" with amount 50 gives 45 to
                    // pay and 5 off.
                    couponAmount = new BigDecimal(data.getStringExtra("couponValue")).doubleValue();
                    payAmount = new BigDecimal(requestBean.getAmount()).subtract(new BigDecimal(couponAmount)).doubleValue();
                }

                tvCouponMessage.setText("-\u00A5" + NumberFormatUtil.format(couponAmount));
                tvCouponMessage.setTextColor(ContextCompat.getColor(this, R.color.app_main_color));
                tvPayAmount.setText(NumberFormatUtil.format(payAmount));
                checkButton();
                break;
            case 3:
                assignHistoryId = "";
                couponId = "";
                couponAmount = 0.00;
                // Without a coupon the whole entered amount is paid.
                payAmount = requestBean.getAmount();
                tvCouponMessage.setVisibility(View.GONE);
                tvPayAmount.setText(NumberFormatUtil.format(requestBean.getAmount()));
                checkButton();
                break;
        }
    }

    // caps the amount at 99999.99 and allows at most two decimal places
    InputFilter inputFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            String s = new StringBuilder(dest.toString()).insert(dstart, source).toString();
            if (!TextUtils.isEmpty(s) && !".".equals(s) && Double.valueOf(s) > 99999.99) {
                return "";
            }
            if (".".equals(source)) {
                // A decimal point is accepted only within the last two positions or at the end, so
                // at most two digits can follow it.
                if (dstart != dest.toString().length() && dstart != dest.toString().length() - 1 && dstart != dest.toString().length() - 2) {
                    return "";
                }
                return null;
            }
            if (dest.toString().contains(".")) {
                // When the text already has exactly two decimals, e.g. "12.34" with the point at
                // index 2, inserts at positions 3, 4 or 5 are rejected to keep two decimals.
                if (dest.toString().length() - 3 == dest.toString().indexOf(".")) {
                    if (dstart == dest.toString().length() || dstart == dest.toString().length() - 1 || dstart == dest.toString().length() - 2) {
                        return "";
                    }
                }
            }

            return null;
        }
    };

    private void setListener() {
        etAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Runs before every edit, so any change to the amount drops the applied coupon and
                // its message.
                couponAmount = 0.00;
                couponId = "";
                assignHistoryId = "";
                payAmount = requestBean.getAmount();
                tvPayAmount.setText(NumberFormatUtil.format(payAmount));
                tvCouponMessage.setText("");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString()) || ".".equals(s.toString())) {
                    requestBean.setAmount(0);
                    payAmount = 0;
                    tvAmount.setText("0.00");
                    tvPayAmount.setText("0.00");
                    checkButton();
                } else {
                    requestBean.setAmount(new BigDecimal(s.toString()).doubleValue());
                    tvAmount.setText(NumberFormatUtil.format(requestBean.getAmount()));
                    // couponAmount is already 0 here because beforeTextChanged ran first, so pay
                    // equals the new amount.
                    payAmount = requestBean.getAmount() - couponAmount;
                    tvPayAmount.setText(NumberFormatUtil.format(payAmount));
                    checkButton();
                }

            }
        });

        etAmount.setFilters(new InputFilter[]{inputFilter});

        adapter.setListener(new HomeStationSubscribeCarListAdapter.CarClickListener() {
            @Override
            public void click(int position) {
                // Single selection: every item is unchecked before the tapped one is checked and
                // its id becomes the order's vehicle.
                for (StationSubscribeInfoResponseBean.VehicleInfosBean bean : list) {
                    bean.setCheck(false);
                }
                list.get(position).setCheck(true);
                requestBean.setVehicleId(list.get(position).getId());
                adapter.notifyDataSetHasChanged();
                checkButton();
            }

            @Override
            public void addClick() {
                // The size includes the placeholder, so five real vehicles plus "add" make 6 and
                // block further adding.
                if (list.size() > 5) {
                    ToastUtil.showToastBottomShort("最多添加5辆车");
                } else {
                    Intent intent = new Intent(HomeStationBuyOrderActivity.this, MineAddingVehiclesActivity.class);
                    startActivityForResult(intent, 1);
                }
            }
        });
    }

    private void checkButton() {
        // Submit needs a chosen vehicle, a nonzero amount and a nonzero pay figure; a coupon
        // covering the whole amount leaves pay at 0 and keeps it disabled.
        if (TextUtils.isEmpty(requestBean.getVehicleId()) || requestBean.getAmount() == 0 || payAmount == 0) {
            submitTextView.setEnabled(false);
            submitTextView.setBackgroundColor(ContextCompat.getColor(this, R.color.app_main_color_light));
        } else {
            submitTextView.setEnabled(true);
            submitTextView.setBackgroundColor(ContextCompat.getColor(this, R.color.app_main_color));
        }
    }
}
