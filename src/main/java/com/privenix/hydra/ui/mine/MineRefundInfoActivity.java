/*
 * Shows the refund progress of one order. On create it requests the refund records for the order
 * id given as the "id" intent extra, then fills in the refunded amount, the refund destination and
 * a list of all records. The list field is handed to the adapter in initView, and the response
 * callback appends to that same list and notifies the adapter, so initView must run before the
 * request is sent.
 */
package com.privenix.hydra.ui.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.sdk.android.ams.common.util.StringUtil;
import com.github.anzewei.parallaxbacklayout.ParallaxBack;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.privenix.core.base.BaseActivity;
import com.privenix.core.base.BaseBean;
import com.privenix.core.widget.MyListView;
import com.privenix.hydra.R;
import com.privenix.hydra.adapter.mine.MineRefundAdapter;
import com.privenix.hydra.base.AppUrl;
import com.privenix.hydra.bean.pay.OrderRefundBean;
import com.privenix.hydra.utils.HttpUtils;
import com.privenix.hydra.utils.NumberFormatUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 *      Class Note: 退款页面
 */

@ParallaxBack(edge = ParallaxBack.Edge.LEFT)
public class MineRefundInfoActivity extends BaseActivity {
    /**
     * Backing list shared with MineRefundAdapter; only the response callback adds to it.
     */
    private List<OrderRefundBean> list=new ArrayList<>();
    private MineRefundAdapter adapter;
    @Bind(R.id.moneyTextView)
    TextView moneyTextView;
    @Bind(R.id.backTextView)
    TextView backTextView;
    @Bind(R.id.listView)
    MyListView listView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_see_refund_activity);

        initTitle();
        initView();

        netOrderCancelInfo();
    }

    private void initTitle() {
        setTitleText("退款进度").setLeftIcon(R.mipmap.ic_nav_arrow_left);
    }

    private void initView() {
        adapter = new MineRefundAdapter(this,list);
        listView.setAdapter(adapter);
    }

    private void netOrderCancelInfo() {

        // The id is appended directly to the getCancelInfo path, and no query parameters are sent.
        HttpUtils.get(AppUrl.getCancelInfo + getIntent().getStringExtra("id"), null, this, new HttpUtils.HttpCallBack() {
            @Override
            public void onResponse(BaseBean response, int id) {
                switch (response.getReturnState()) {
                    case "0":
                        // The anonymous TypeToken subclass keeps the generic element type at
                        // runtime, so Gson builds OrderRefundBean objects rather than generic
                        // maps.
                        List<OrderRefundBean> orderRefundBeans = new Gson().fromJson(response.getReturnData(), new TypeToken<List<OrderRefundBean>>() {}.getType());

                        // The amount comes from the first record and the destination from the
                        // last; when the last record's fund bill is empty, a default "returned by
                        // original route" text is shown.
                        moneyTextView.setText("¥" + NumberFormatUtil.format(orderRefundBeans.get(0).getAmount()));
                        if (!StringUtil.isEmpty(orderRefundBeans.get(orderRefundBeans.size() - 1).getFundBill())) {
                            backTextView.setText(orderRefundBeans.get(orderRefundBeans.size() - 1).getFundBill());
                        } else {
                            backTextView.setText("默认原路返回");
                        }
                        list.addAll(orderRefundBeans);
                        // Tells the adapter the shared list has grown so the new records are
                        // drawn.
                        adapter.notifyDataSetHasChanged();
                        break;
                }
            }

            @Override
            public void onError(Call call, Exception e) {

            }
        });
    }
}
