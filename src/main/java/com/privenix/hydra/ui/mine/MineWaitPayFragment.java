/*
 * Shows unpaid car orders in a pull-to-refresh list, fetched 20 at a time with a cursor. The list
 * field is shared state: every reload path (shown after hidden, resume, pull down) clears it,
 * resets the cursor to empty and calls netOrderList, while load more moves the cursor to the last
 * loaded id and appends. The adapter's buttons call back into pay and cancelOrder. Pay fetches the
 * order details and then opens either the payment screen or the cancel-result screen. Cancel goes
 * through a confirm dialog before it posts the cancellation.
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

/**
 * 待付款的订单
 */
public class MineWaitPayFragment extends BaseFragment implements MinePayOrderAdapter.CancelBtnListen, MinePayOrderAdapter.PayBtnListen {
    /**
     * These four fields are filled by the matching view binder and cleared by its unbind.
     */
    @Bind(R.id.listView)
    ListView listView;//待付款订单列表
    @Bind(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;//刷新控件
    @Bind(R.id.noNetLinearLayout)
    LinearLayout noNetLinearLayout;//无网络的时候显示的界面
    @Bind(R.id.noDataLinearLayout)
    LinearLayout noDataLinearLayout;//无数据的时候显示的界面

    /**
     * The list is handed to the adapter at creation and is never reassigned; code here changes it
     * in place and then calls notifyDataSetHasChanged.
     */
    private MinePayOrderAdapter adapter;//待付款订单适配器
    private List<CarPayOrderListBean> list = new ArrayList<>();//待付款订单列表

    /**
     * Kept as a field so that netCancelOrder can close the confirm dialog once the server answers;
     * each opening of the dialog replaces it.
     */
    private Dialog dialog;

    /**
     * Begun in onActivityCreated and ended in onDestroyView; its callbacks clear reloadOnResume.
     */
    private ScreenListener screenListener;//屏幕状态监听

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout params are not resolved against the
        // container.
        return inflater.inflate(R.layout.mine_pay_order_fragment, null);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView must run before netOrderList, because the response callback uses the adapter
        // and the refresh control.
        initView();//初始化控件
        netOrderList();//网络获取待付款列表
        this.screenListener = new ScreenListener(getContext());
        // Screen off, screen on and home each clear reloadOnResume, so the next onResume after
        // them does not reload; onUserPresent leaves the flag unchanged.
        this.screenListener.begin(new ScreenListener.ScreenStateListener() {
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
        // Ends the listener begun in onActivityCreated.
        screenListener.end();
    }

    /**
     * 从其他界面返回的刷新
     *
     * @param hidden
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is shown again, the list restarts from the first page; clearing
        // first keeps that page from being appended after old rows.
        if (!hidden) {
            list.clear();
            adapter.notifyDataSetHasChanged();
            lastRecordId = "";
            netOrderList();
        }
    }

    /**
     * Starts false, so the first onResume, which follows the load in onActivityCreated, does not
     * fetch again. It is set true after every resume, so a later resume reloads unless a screen
     * callback cleared it in between.
     */
    private boolean reloadOnResume = false;//监听app后台返回刷新

    @Override
    public void onResume() {
        super.onResume();
        if (reloadOnResume) {//监听app后台返回刷新
            list.clear();
            adapter.notifyDataSetHasChanged();
            lastRecordId = "";
            netOrderList();
            // Scrolls back to the first row, since the data restarts from page one.
            listView.setSelection(0);//回到顶部
        }
        reloadOnResume = true;
    }

    /**
     * 初始化控件
     */
    private void initView() {
        smartRefresh.setOnRefreshListener(onRefreshListener);//刷新
        smartRefresh.setOnLoadmoreListener(onLoadmoreListener);//加载更多
        // The adapter's pay and cancel buttons call back into this fragment, and row clicks open
        // the order details.
        adapter = new MinePayOrderAdapter(getContext(), list);
        adapter.setPayBtnListen(this);
        adapter.setListener(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(onItemClickListener);
    }

    //---------------网络：获取待付款列表--------------------
    private String lastRecordId;//本页内最后一个订单的Id

    private void netOrderList() {
        Map<String, String> paramMap = new HashMap<>();
        // For example, after a first page of 20, load more sends the id of list item 19 and
        // receives the orders that follow it.
        paramMap.put("pageSize", "20");
        paramMap.put("lastRecordId", lastRecordId);
        paramMap.put("orderStatus", "UnPay");//待付款状态
        HttpUtils.get(AppUrl.getCarOrderList, paramMap, getActivity(), new HttpUtils.HttpCallBack() {
            @Override
            public void onResponse(BaseBean response, int id) {
                switch (response.getReturnState()) {
                    // Return state "0" means success. The parsed page is appended to list, so a
                    // caller that wants a fresh list must clear it first.
                    case "0":
                        noNetLinearLayout.setVisibility(View.GONE);
                        List<CarPayOrderListBean> carPayOrderListBeanList = new Gson().fromJson(response.getReturnData(),
                                new TypeToken<List<CarPayOrderListBean>>() {
                                }.getType());
                        list.addAll(carPayOrderListBeanList);
                        // The empty view depends on the whole list and not on the new page, so a
                        // load more that returns nothing keeps the existing rows visible.
                        if (list.isEmpty()) {
                            listView.setVisibility(View.GONE);
                            noDataLinearLayout.setVisibility(View.VISIBLE);
                        } else {
                            listView.setVisibility(View.VISIBLE);
                            noDataLinearLayout.setVisibility(View.GONE);
                        }
                        adapter.notifyDataSetHasChanged();
                        // Both indicators are stopped because this one method serves both refresh
                        // and load more.
                        smartRefresh.finishLoadmore();
                        smartRefresh.finishRefresh();
                        break;
                    // Any other return state only stops the indicators; the rows and the empty
                    // views stay as they were.
                    default:
                        smartRefresh.finishLoadmore();
                        smartRefresh.finishRefresh();
                        break;
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                Logcat.e(e.getMessage());
                // The no-network view is shown only when the exception text names
                // UnknownHostException; other failures only stop the indicators.
                if (e.toString().contains("UnknownHostException")) {
                    noNetLinearLayout.setVisibility(View.VISIBLE);
                }
                smartRefresh.finishLoadmore();
                smartRefresh.finishRefresh();
            }
        });
    }

    //--------------下拉刷新 & 上拉加载更多---------------------
    //刷新
    OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            // The work is posted to the refresh control's queue, so the clear and the fetch run
            // after the current callback returns.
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
    };
    //加载更多
    OnLoadmoreListener onLoadmoreListener = new OnLoadmoreListener() {
        @Override
        public void onLoadmore(RefreshLayout refreshlayout) {
            smartRefresh.post(new Runnable() {
                @Override
                public void run() {
                    // Load more takes the id of the last loaded order as the cursor for the next
                    // page, so the server continues after it. If the list is empty, the cursor
                    // keeps its current value, which is empty after a refresh.
                    if (!list.isEmpty()) {
                        lastRecordId = list.get(list.size() - 1).getId();
                    }
                    netOrderList();
                }
            });
        }
    };

    //------------------订单列表item点击事件------------------------------
    OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        protected void onItemNoDoubleClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent(getActivity(), MineOrderInfoActivity.class);
            // The position indexes list directly, so the rows and list must stay in the same
            // order.
            intent.putExtra("id", list.get(position).getId());
            startActivity(intent);
        }
    };

    //-------------------------取消订单--------------------------
    //取消订单按钮监听
    @Override
    public void cancelOrder(String id, String status, String payType) {
        // Only the id is used; status and payType are ignored here.
        getCancelOrderDialog(id);//弹出取消订单对话框
    }

    //------------------------支付详情-----------------------------

    @Override
    public void pay(String id) {
        netOrderInfo(id);/*支付详情*/
    }

    /**
     * These four are written only in netOrderInfo, just before they are put into an Intent.
     */
    private String amount;//支付金额
    private String orderNo;//订单编号
    private String remainTime;//剩余时间
    private String status;//订单状态

    private void netOrderInfo(String id) {
        // GET request with the order id appended to the path and no query parameters.
        HttpUtils.get(AppUrl.getCarOrderInfo + id, null, getActivity(), new HttpUtils.HttpCallBack() {
            @Override
            public void onResponse(BaseBean response, int id) {
                switch (response.getReturnState()) {
                    case "0":
                        OrderInfoBean orderInfoBean = new Gson().fromJson(response.getReturnData(), OrderInfoBean.class);
                        status = orderInfoBean.getStatus();
                        // An order that is already cancelled opens the cancel-result screen with
                        // cancelType "cancel" for result code 0, instead of the payment screen.
                        if (status.equals("Cancel")) {
                            Intent intent = new Intent(getContext(), MineCancelOrderSuccessActivity.class);
                            intent.putExtra("cancelType", "cancel");
                            intent.putExtra("id", orderInfoBean.getId());
                            startActivityForResult(intent, 0);
                        } else {
                            amount = String.valueOf(orderInfoBean.getPayAmount());
                            orderNo = orderInfoBean.getOrderNum();//下单成功以后的支付订单编号
                            remainTime = orderInfoBean.getRemainTime();
                            Intent intent = new Intent(getContext(), HomeStationSubscribePayActivity.class);
                            intent.putExtra("payAmount", amount);
                            intent.putExtra("orderNo", orderNo);
                            intent.putExtra("remainTime", remainTime);
                            intent.putExtra("id", orderInfoBean.getId());
                            startActivity(intent);
                        }
                        // Return states other than "0" match no case and do nothing.
                        break;
                }
            }

            @Override
            public void onError(Call call, Exception e) {

            }
        });
    }


    //---------------------取消订单dialog ----------------------
    private void getCancelOrderDialog(final String id) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.mine_order_cancel_dialog, null);
        dialog = new MyDialog(getContext(), view);
        TextView submit = (TextView) view.findViewById(R.id.submitTextView);
        TextView cancel = (TextView) view.findViewById(R.id.cancelTextView);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Shifts the dialog window by -167 pixels along y from the place its gravity gives it.
        lp.y = -167;
        dialogWindow.setAttributes(lp);
        // Confirm sends the cancel request and leaves the dialog open until the response arrives;
        // the other button only closes it.
        submit.setOnClickListener(new OnClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                netCancelOrder(id);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.show();
    }

    //----------------取消订单-------------------------
    private void netCancelOrder(final String orderId) {
        // POST request with the order id appended to the path and no body parameters.
        HttpUtils.post(AppUrl.cancelOrder + orderId, null, getActivity(), new HttpUtils.HttpCallBack() {
            @Override
            public void onResponse(BaseBean response, int id) {
                if (response.getReturnState().equals("0")) {
                    // On success the cancel-result screen opens for result with request code 0,
                    // without the cancelType extra that netOrderInfo sets.
                    Intent intent = new Intent(getContext(), MineCancelOrderSuccessActivity.class);
                    intent.putExtra("id", orderId);
                    startActivityForResult(intent, 0);
                } else {
                    ToastUtil.showToastBottomShort(response.getReturnMsg());
                }
                // The dialog closes after any server response, success or not; on onError it stays
                // open and only a toast is shown.
                dialog.cancel();/*关闭取消订单的对话框*/
            }

            @Override
            public void onError(Call call, Exception e) {
                ToastUtil.showToastBottomShort("请求失败");
            }
        });
    }
}
