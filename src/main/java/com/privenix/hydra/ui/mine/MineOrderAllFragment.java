/*
 * Shows a paged list of car orders that asks the server with status "None", fetching 20 rows at a
 * time and using the id of the last row shown as the cursor. It also handles the cancel, evaluate
 * and pay buttons and item taps that the adapter reports back. netOrderList appends each page to
 * the list that the adapter also holds, so every full reload first clears that list, notifies the
 * adapter and empties lastRecordId. Reloads come from pull-to-refresh, from the fragment being
 * shown again, and from onResume unless a screen event has reset reloadOnResume. Paying first
 * fetches fresh order details; cancelling goes through a confirm dialog and then a POST.
 */
package com.privenix.hydra.ui.mine;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.privenix.core.base.BaseBean;
import com.privenix.core.base.BaseFragment;
import com.privenix.core.base.OnClickListener;
import com.privenix.core.base.OnItemClickListener;
import com.privenix.core.util.Logcat;
import com.privenix.core.util.ToastUtil;
import com.privenix.core.widget.MyDialog;
import com.privenix.hydra.R;
import com.privenix.hydra.adapter.mine.MinePayOrderAdapter;
import com.privenix.hydra.base.AppUrl;
import com.privenix.hydra.bean.pay.CarPayOrderListBean;
import com.privenix.hydra.bean.pay.OrderInfoBean;
import com.privenix.hydra.ui.home.HomeStationSubscribePayActivity;
import com.privenix.hydra.utils.HttpUtils;
import com.privenix.hydra.utils.ScreenListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class MineOrderAllFragment extends BaseFragment implements MinePayOrderAdapter.CancelBtnListen, MinePayOrderAdapter.EvaluateBtnListen, MinePayOrderAdapter.PayBtnListen {
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @Bind(R.id.noDataLinearLayout)
    LinearLayout noDataLinearLayout;
    @Bind(R.id.noNetLinearLayout)
    LinearLayout noNetLinearLayout;
    private MinePayOrderAdapter adapter;
    /**
     * Backing data for the adapter, which receives this same instance in initView; every change
     * must be followed by notifyDataSetHasChanged.
     */
    private List<CarPayOrderListBean> list = new ArrayList<>();
    /**
     * Paging cursor sent as lastRecordId. It is null for the first request from onActivityCreated,
     * "" after any full reload, and otherwise the id of the last loaded row.
     */
    private String lastRecordId;
    private ScreenListener screenListener;
    /**
     * Starts false, so the first onResume does not repeat the load already started in
     * onActivityCreated. Screen-off, screen-on and home events set it false, so returning from
     * those does not reload either.
     */
    private boolean reloadOnResume = false;


    /**
     * Shared between getCancelOrderDialog, which creates it, and netCancelOrder's response
     * handler, which closes it.
     */
    private Dialog dialog;
    private String orderNo;
    private String remainTime;
    private String amount;
    private String status;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mine_pay_order_fragment, null);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The listeners and the adapter are set up before the first request, because the response
        // handler uses both the adapter and smartRefresh.
        initSmartRefresh();
        initView();
        netOrderList();

        // Registered here and released in onDestroyView, so each new view of this fragment gets
        // one listener.
        screenListener = new ScreenListener(getContext());
        screenListener.begin(new ScreenListener.ScreenStateListener() {
            @Override
            public void onScreenOn() {
                reloadOnResume = false;
            }

            @Override
            public void onScreenOff() {
                reloadOnResume = false;
            }

            @Override
            public void onUserPresent() {

            }

            @Override
            public void onHome() {
                reloadOnResume = false;
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        screenListener.end();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A later resume, for example returning from another activity, drops all rows, resets the
        // cursor, refetches from the first page and scrolls back to the top.
        if (reloadOnResume) {
            list.clear();
            adapter.notifyDataSetHasChanged();
            lastRecordId = "";
            netOrderList();
            listView.setSelection(0);
        }
        // Set after the check, so from now on every resume reloads unless a screen event clears
        // the flag in between.
        reloadOnResume = true;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs when the hosting activity shows this fragment again after hiding it. It reloads
        // from the first page but does not change the scroll position.
        if (!hidden) {
            list.clear();
            adapter.notifyDataSetHasChanged();
            lastRecordId = "";
            netOrderList();
        }
    }

    private void initView() {
        adapter = new MinePayOrderAdapter(getContext(), list);
        adapter.setListener(this);
        adapter.setEvaluateBtnListen(this);
        adapter.setPayBtnListen(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(onItemClickListener);
    }

    private void initSmartRefresh() {
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The reload is posted to the UI thread's queue instead of running inside the
                // listener callback.
                smartRefresh.post(new Runnable() {
                    @Override
                    public void run() {
                        list.clear();
                        adapter.notifyDataSetHasChanged();
                        lastRecordId = "";
                        netOrderList();
                    }
                });
            }
        });
        smartRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                smartRefresh.post(new Runnable() {
                    @Override
                    public void run() {
                        // The cursor is the id of the last row already shown. With an empty list
                        // the cursor keeps its current value, which is empty after a refresh.
                        if (!list.isEmpty()) {
                            // Example: after one full page of 20 rows, the cursor becomes the id
                            // of row 20, so the next request returns rows after it and appends
                            // them.
                            lastRecordId = list.get(list.size() - 1).getId();
                        }
                        netOrderList();
                    }
                });
            }
        });
    }

    private void netOrderList() {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("pageSize", "20");
        // HashMap accepts a null value, so the first call puts null here.
        paramMap.put("lastRecordId", lastRecordId);
        paramMap.put("orderStatus","None");
        HttpUtils.get(AppUrl.getCarOrderList, paramMap, getActivity(), new HttpUtils.HttpCallBack() {
            @Override
            public void onResponse(BaseBean response, int id) {
                // Only state "0" changes the list. Any other state just stops both spinners and
                // keeps the rows already shown.
                switch (response.getReturnState()) {
                    case "0":
                        noNetLinearLayout.setVisibility(View.GONE);
                        // returnData is parsed as a JSON array of orders. An empty array appends
                        // nothing.
                        List<CarPayOrderListBean> carPayOrderListBeanList = new Gson().fromJson(response.getReturnData(), new TypeToken<List<CarPayOrderListBean>>() {
                        }.getType());
                        list.addAll(carPayOrderListBeanList);
                        // Tests the whole list, not the page just received. A load-more that
                        // returns nothing keeps the rows visible, while a reload that returns
                        // nothing shows the empty view.
                        if (list.isEmpty()) {
                            listView.setVisibility(View.GONE);
                            noDataLinearLayout.setVisibility(View.VISIBLE);
                        } else {
                            listView.setVisibility(View.VISIBLE);
                            noDataLinearLayout.setVisibility(View.GONE);
                        }
                        adapter.notifyDataSetHasChanged();
                        // Both spinners are stopped because one request method serves both
                        // pull-to-refresh and load-more.
                        smartRefresh.finishLoadmore();
                        smartRefresh.finishRefresh();
                        break;
                    default:
                        smartRefresh.finishLoadmore();
                        smartRefresh.finishRefresh();
                        break;
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                Logcat.e(e.getMessage());
                // Only an UnknownHostException, matched by the exception's text, shows the
                // no-network view. That view is hidden again only by a later successful response.
                if (e.toString().contains("UnknownHostException")) {
                    noNetLinearLayout.setVisibility(View.VISIBLE);
                }
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadmore();
            }
        });
    }

    @Override
    public void cancelOrder(String id, String status, String payType) {
        // Only shows the confirm dialog; the cancel request is sent when the user confirms.
        getCancelOrderDialog(id,status,payType);
    }

    @Override
    public void evaluate(String id) {
        Intent intent = new Intent(getContext(), MineEvaluateActivity.class);
        intent.putExtra("id", id);
        // Opens the evaluate screen for this order id with request code 0.
        startActivityForResult(intent, 0);

    }

    @Override
    public void pay(String id) {
        // Fetches the order again rather than using the list row, so a status change since the
        // list loaded decides which screen opens.
        netOrderInfo(id);
    }


    private void netOrderInfo(String id) {
        HttpUtils.get(AppUrl.getCarOrderInfo + id, null, getActivity(), new HttpUtils.HttpCallBack() {
            @Override
            public void onResponse(BaseBean response, int id) {
                switch (response.getReturnState()) {
                    case "0":
                        OrderInfoBean orderInfoBean = new Gson().fromJson(response.getReturnData(), OrderInfoBean.class);
                        status=orderInfoBean.getStatus();
                        // A status of "Cancel" opens the cancel-success screen with cancelType
                        // "cancel". Any other status opens the pay screen with the amount, order
                        // number and remaining time taken from this response.
                        if(status.equals("Cancel")){
                            Intent intent = new Intent(getContext(), MineCancelOrderSuccessActivity.class);
                            intent.putExtra("cancelType", "cancel");
                            intent.putExtra("id", orderInfoBean.getId());
                            startActivityForResult(intent, 0);
                        }else{
                            amount=String.valueOf(orderInfoBean.getPayAmount());
                            orderNo=orderInfoBean.getOrderNum();
                            remainTime=orderInfoBean.getRemainTime();
                            Intent intent = new Intent(getContext(), HomeStationSubscribePayActivity.class);
                            intent.putExtra("payAmount", amount);
                            intent.putExtra("orderNo", orderNo);
                            intent.putExtra("remainTime",remainTime);
                            intent.putExtra("id", orderInfoBean.getId());
                            startActivity(intent);
                        }
                        break;
                    default:
                        // A non-zero state, like an error below, opens nothing and shows nothing
                        // to the user.
                        break;
                }
            }

            @Override
            public void onError(Call call, Exception e) {

            }
        });
    }

    private void getCancelOrderDialog(final String id, final String status, final String payType) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View v = inflater.inflate(R.layout.mine_order_cancel_dialog, null);
        dialog = new MyDialog(getContext(), v);
        TextView submit = (TextView) v.findViewById(R.id.submitTextView);
        TextView cancel = (TextView) v.findViewById(R.id.cancelTextView);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Offsets the dialog window vertically by -167 pixels from the position its gravity gives
        // it.
        lp.y = -167;
        dialogWindow.setAttributes(lp);

        submit.setOnClickListener(new OnClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Each confirm tap sends a cancel request, and the dialog stays open until a
                // response arrives.
                netCancelOrder(id,status,payType);
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the dialog without sending any request.
                dialog.cancel();
            }
        });
        dialog.show();
    }


    private void netCancelOrder(final String orderId, final String status, final String payType) {
        HttpUtils.post(AppUrl.cancelOrder + orderId, null, getActivity(), new HttpUtils.HttpCallBack() {
            @Override
            public void onResponse(BaseBean response, int id) {
                if (response.getReturnState().equals("0")) {
                    // Example: status "Wait" with payType "Online" goes to the wait-refund screen.
                    // "UnPay", or any status with payType "Station", goes to the cancel-success
                    // screen. Any other status opens nothing, but the dialog still closes.
                    if(status.equals("UnPay") || "Station".equals(payType)){
                        Intent intent = new Intent(getContext(), MineCancelOrderSuccessActivity.class);
                        intent.putExtra("id", orderId);
                        startActivityForResult(intent,0);
                    }else if(status.equals("Wait")){
                        Intent intent = new Intent(getContext(), MineWaitRefundCancelOrderSuccessActivity.class);
                        intent.putExtra("id", orderId);
                        startActivity(intent);
                    }
                } else {
                    ToastUtil.showToastBottomShort(response.getReturnMsg());
                }
                // Runs on every response, success or not. onError leaves the dialog open, so the
                // user can confirm again.
                dialog.cancel();
            }

            @Override
            public void onError(Call call, Exception e) {
                ToastUtil.showToastBottomShort("请求失败");
            }
        });
    }



    /**
     * The tapped position is used directly as an index into list, which the adapter displays in
     * the same order.
     */
    OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        protected void onItemNoDoubleClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent(getActivity(), MineOrderInfoActivity.class);
            intent.putExtra("id", list.get(position).getId());
            startActivity(intent);
        }
    };
}
