/*
 * Shows a paged list of car orders with status Wait, fetched 20 at a time and using the id of the
 * last loaded row as a cursor, and lets the user open an order or cancel it. Full reloads follow
 * the same steps: clear the list, notify the adapter, reset lastRecordId to an empty string, then
 * call netOrderList. That method's response appends the rows and switches between the list,
 * no-data and no-network views. Load-more keeps the rows and only moves the cursor. Cancelling
 * goes through a confirm dialog and a POST, then opens a success screen chosen by pay type.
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

public class MineWaitCheckFragment extends BaseFragment implements MinePayOrderAdapter.CancelBtnListen {
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @Bind(R.id.noNetLinearLayout)
    LinearLayout noNetLinearLayout;
    @Bind(R.id.noDataLinearLayout)
    LinearLayout noDataLinearLayout;
    /**
     * Rows shown by the adapter, which gets this list in initView; pages are appended to it and
     * full reloads clear it.
     */
    private List<CarPayOrderListBean> list = new ArrayList<>();
    /**
     * Paging cursor: empty for the first page, otherwise the id of the last row already loaded.
     */
    private String lastRecordId;
    private MinePayOrderAdapter adapter;
    private Dialog dialog;
    /**
     * False on the first resume after creation and after any screen on, screen off or home event,
     * so only other returns to the fragment, such as coming back from a started activity, trigger
     * a reload in onResume.
     */
    private boolean reloadOnResume = false;
    private ScreenListener screenListener;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mine_pay_order_fragment, null);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starts from an empty list and cursor so the first page is not appended to rows kept from
        // an earlier view.
        list.clear();
        lastRecordId = "";
        initView();
        // initView must run first because the response callback uses the adapter and the bound
        // views.
        netOrderList();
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
        // Ends the listener begun in onActivityCreated; each newly created view begins its own.
        screenListener.end();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Trace: after creation the flag is false, so the first resume skips the reload and sets
        // it true. Returning from the detail screen then reloads and scrolls to the top. If the
        // screen turns off and on in between, those callbacks reset the flag, so that resume does
        // not reload.
        if (reloadOnResume) {
            list.clear();
            adapter.notifyDataSetHasChanged();
            lastRecordId = "";
            netOrderList();
            listView.setSelection(0);
        }
        reloadOnResume = true;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads from the first page each time the fragment is shown again after being hidden.
        if (!hidden) {
            list.clear();
            adapter.notifyDataSetHasChanged();
            lastRecordId = "";
            netOrderList();
        }
    }


    private void initView() {
        smartRefresh.setOnRefreshListener(onRefreshListener);
        smartRefresh.setOnLoadmoreListener(onLoadmoreListener);
        adapter = new MinePayOrderAdapter(getContext(), list);
        adapter.setListener(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(onItemClickListener);
    }

    OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            // Posted so the reset and request run on the UI thread after this callback returns.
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

    OnLoadmoreListener onLoadmoreListener = new OnLoadmoreListener() {
        @Override
        public void onLoadmore(RefreshLayout refreshlayout) {
            smartRefresh.post(new Runnable() {
                @Override
                public void run() {
                    // With an empty list the cursor keeps its value, which after a reset is empty,
                    // so the first page is asked for again.
                    if (!list.isEmpty()) {
                        lastRecordId = list.get(list.size() - 1).getId();
                    }
                    netOrderList();
                }
            });
        }
    };

    private void netOrderList() {
        Map<String, String> paramMap = new HashMap<>();
        // Asks for 20 rows after lastRecordId, limited to orders with status Wait.
        paramMap.put("pageSize", "20");
        paramMap.put("lastRecordId", lastRecordId);
        paramMap.put("orderStatus", "Wait");
        HttpUtils.get(AppUrl.getCarOrderList, paramMap, getActivity(), new HttpUtils.HttpCallBack() {
            @Override
            public void onResponse(BaseBean response, int id) {
                // "0" is the success state; any other state leaves the rows and views as they are
                // and only stops the indicators.
                switch (response.getReturnState()) {
                    case "0":
                        noNetLinearLayout.setVisibility(View.GONE);
                        //解析数据
                        List<CarPayOrderListBean> carPayOrderListBeanList = new Gson().fromJson(response.getReturnData(),
                                new TypeToken<List<CarPayOrderListBean>>() {
                                }.getType());
                        // Appends rather than replaces; callers that want a fresh list clear it
                        // before the request. A load-more that returns no rows leaves the list
                        // non-empty, so the list view stays visible.
                        list.addAll(carPayOrderListBeanList);
                        // The check covers the whole list after appending, so the no-data view
                        // shows only when a reload's first page comes back empty.
                        if (list.isEmpty()) {
                            listView.setVisibility(View.GONE);
                            noDataLinearLayout.setVisibility(View.VISIBLE);
                        } else {
                            listView.setVisibility(View.VISIBLE);
                            noDataLinearLayout.setVisibility(View.GONE);
                        }
                        adapter.notifyDataSetHasChanged();
                        // Both are called because this one callback serves pull-to-refresh and
                        // load-more and does not know which gesture started it.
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
                //异常
                Logcat.e(e.getMessage());
                // The no-network view is shown only for a failed host lookup, matched on the
                // exception's text, and is hidden again by the next successful response; other
                // errors keep the current rows.
                if (e.toString().contains("UnknownHostException")) {
                    noNetLinearLayout.setVisibility(View.VISIBLE);
                }
                smartRefresh.finishLoadmore();
                smartRefresh.finishRefresh();
            }
        });
    }

    OnItemClickListener onItemClickListener = new OnItemClickListener() {

        @Override
        protected void onItemNoDoubleClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent(getActivity(), MineOrderInfoActivity.class);
            // The click position indexes the list directly, and the order id goes to the detail
            // screen under the key "id".
            intent.putExtra("id", list.get(position).getId());
            startActivity(intent);
        }
    };

    @Override
    public void cancelOrder(String id, String status, String payType) {
        // Adapter callback; opens the confirm dialog, keeping id and payType for the cancel
        // request.
        getCancelOrderDialog(id, payType);
    }

    private void getCancelOrderDialog(final String id, final String payType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.mine_order_cancel_dialog, null);
        // Each call builds a new dialog and overwrites the field, and the cancel request's
        // callback closes whichever dialog the field holds at that time.
        dialog = new MyDialog(getContext(), view);
        TextView submit = (TextView) view.findViewById(R.id.submitTextView);
        TextView cancel = (TextView) view.findViewById(R.id.cancelTextView);
        //获取对话框当前的参数值
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); //获取对话框当前的参数值
        // Moves the dialog vertically from its gravity position by this offset, in pixels.
        lp.y = -167;
        dialogWindow.setAttributes(lp);
        submit.setOnClickListener(new OnClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                //取消订单逻辑代码
                netCancelOrder(id, payType);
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

    private void netCancelOrder(String orderId, final String payType) {
        // The order id is appended to the cancel URL path and no body parameters are sent.
        HttpUtils.post(AppUrl.cancelOrder + orderId, null, getActivity(), new HttpUtils.HttpCallBack() {
            @Override
            public void onResponse(BaseBean response, int id) {
                // On success the list is cleared before leaving. The result screen then returns
                // through onResume with reloadOnResume true, which reloads.
                if (response.getReturnState().equals("0")) {
                    list.clear();
                    adapter.notifyDataSetHasChanged();
                    //取消成功，判断类型跳转到指定页面
                    if ("Station".equals(payType)) {
                        Intent intent = new Intent(getContext(), MineCancelOrderSuccessActivity.class);
                        intent.putExtra("id", orderId);
                        startActivityForResult(intent, 0);
                    } else {
                        Intent intent = new Intent(getContext(), MineWaitRefundCancelOrderSuccessActivity.class);
                        intent.putExtra("id", orderId);
                        startActivityForResult(intent, 0);
                    }
                } else {
                    ToastUtil.showToastBottomShort(response.getReturnMsg());
                }
                // The dialog closes after any response, success or not; on onError it stays open
                // and only a toast is shown.
                dialog.cancel();
            }

            @Override
            public void onError(Call call, Exception e) {
                ToastUtil.showToastBottomShort("请求失败");
            }
        });
    }
}
