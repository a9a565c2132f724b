/*
 * Shows the user's own comments in a paged list backed by SmartRefreshLayout. Pages of 20 are
 * appended to beanList, which the adapter shares. Pull-to-refresh clears the list and resets the
 * lastRecordId cursor. Load-more sets the cursor to the last loaded item's id. Tapping an item
 * opens its detail screen by order id. A long press opens a confirm dialog that deletes the
 * comment and then starts an automatic refresh to reload from the first page.
 */
package com.privenix.hydra.ui.mine;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.github.anzewei.parallaxbacklayout.ParallaxBack;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.privenix.core.base.BaseActivity;
import com.privenix.core.base.BaseBean;
import com.privenix.core.base.OnItemClickListener;
import com.privenix.hydra.R;
import com.privenix.hydra.adapter.mine.MineEvaluateAdapter;
import com.privenix.hydra.base.AppUrl;
import com.privenix.hydra.bean.mine.MineEvaluateBean;
import com.privenix.hydra.utils.HttpUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

@ParallaxBack(edge = ParallaxBack.Edge.LEFT)
public class MineMyEvaluateListActivity extends BaseActivity {

    @Bind(R.id.noNetLinearLayout)
    LinearLayout noNetLinearLayout;
    @Bind(R.id.noDataLinearLayout)
    LinearLayout noDataLinearLayout;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    /**
     * The adapter holds this same list, so every addAll or clear changes what it shows once it is
     * notified.
     */
    private List<MineEvaluateBean> beanList = new ArrayList<>();
    private MineEvaluateAdapter adapter;
    /**
     * Paging cursor sent to the server: "" asks for the first page, otherwise it is the id of the
     * last item already loaded.
     */
    private String lastRecordId = "";/*上一次查询时的lastRecordId*/


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_my_evaluate_activity);

        initTitle();

        initRefresh();

        initAdapter();

        // The first load runs with an empty cursor and an empty list, like a refresh.
        netEvaluateList();
    }

    private void initAdapter() {
        adapter = new MineEvaluateAdapter(this, beanList);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            protected void onItemNoDoubleClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MineMyEvaluateListActivity.this, MineEvaluateInfoActivity.class);
                // The detail screen gets the order id, while deleting uses the comment's own
                // getId.
                intent.putExtra("id", beanList.get(position).getOrderId());
                startActivity(intent);
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {

                //弹出自定义的确认删除该评价的对话框
                final View v = LayoutInflater.from(MineMyEvaluateListActivity.this).inflate(R.layout.clear_search_history_dialog, null);
                final AlertDialog.Builder mDialogBuilder;
                mDialogBuilder = new AlertDialog.Builder(MineMyEvaluateListActivity.this, R.style.dialog);
                mDialogBuilder.setView(v);
                final Dialog alert;
                // The dialog reuses the clear_search_history_dialog layout with its texts replaced
                // below; being non-cancellable, it closes only through its two buttons.
                alert = mDialogBuilder.create();
                alert.show();
                alert.setCanceledOnTouchOutside(false);
                alert.setCancelable(false);
                Window dialogWindow = alert.getWindow();
                // Window changes are made after show(): 100 pixels of padding on each side, and a
                // y offset of -100 that moves the dialog up from its default place.
                dialogWindow.getDecorView().setPadding(100, 0, 100, 0);
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.y = -100;
                dialogWindow.setAttributes(lp);

                final TextView dialogTitle = (TextView) v.findViewById(R.id.dialogTitleTextView);
                final TextView dialogContent = (TextView) v.findViewById(R.id.dialogContentTextView);
                final TextView positiveButton = (TextView) v.findViewById(R.id.submitTextView);
                final TextView negativeButton = (TextView) v.findViewById(R.id.cancelTextView);
                dialogTitle.setText("提醒");
                dialogContent.setText("删除此条评价?");
                positiveButton.setText("删除");
                negativeButton.setText("取消");

                positiveButton.setOnClickListener(new com.privenix.core.base.OnClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        // position is the index captured at the long press and is looked up in
                        // beanList when the button is tapped.
                        netDeleteEvaluate(beanList.get(position));
                        alert.dismiss();
                    }
                });
                negativeButton.setOnClickListener(new com.privenix.core.base.OnClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        alert.dismiss();
                    }
                });

                // Returning true consumes the long press, so the item click listener does not also
                // open the detail screen.
                return true;
            }
        });
    }

    private void netDeleteEvaluate(MineEvaluateBean mineEvaluateBean) {
        // The comment id is added as a path segment and no parameters are sent.
        HttpUtils.post(AppUrl.deleteMyComment + "/" + mineEvaluateBean.getId(), null, this, new HttpUtils.HttpCallBack() {
            @Override
            public void onResponse(BaseBean response, int id) {
                switch (response.getReturnState()) {
                    case "0":

                        // autoRefresh fires the onRefresh listener, which clears the list and
                        // reloads the first page, so the deleted item disappears.
                        smartRefresh.autoRefresh();

                        break;
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                // Only a host-lookup failure shows the no-network view, and nothing in this class
                // hides it again; other errors just stop the indicators.
                if (e.toString().contains("UnknownHostException")) {
                    noNetLinearLayout.setVisibility(View.VISIBLE);
                }
                smartRefresh.finishLoadmore();
                smartRefresh.finishRefresh();
            }
        });
    }

    private void netEvaluateList() {
        Map<String, String> paramMap = new HashMap<>();
        // Page size is fixed at 20 and sent as a string, like every value in this map.
        paramMap.put("pageSize", "20");
        paramMap.put("lastRecordId", lastRecordId);

        HttpUtils.get(AppUrl.getMyCommentsList, paramMap, this, new HttpUtils.HttpCallBack() {
            @Override
            public void onResponse(BaseBean response, int id) {
                switch (response.getReturnState()) {
                    case "0":
                        List<MineEvaluateBean> beans = new Gson().
                                fromJson(response.getReturnData(), new TypeToken<List<MineEvaluateBean>>() {
                                }.getType());
                        // Appends the page; a refresh has already cleared the list, so this serves
                        // both the first page and later ones.
                        beanList.addAll(beans);

                        // Tests the whole list, not this page, so an empty later page does not
                        // show the no-data view; a refresh notified the adapter when it cleared
                        // the list, so it is notified here only when there is something to show.
                        if (beanList.isEmpty()) {
                            noDataLinearLayout.setVisibility(View.VISIBLE);
                        } else {
                            adapter.notifyDataSetHasChanged();
                        }

                        // The same callback serves both refresh and load-more, so both indicators
                        // are finished whichever one started the request.
                        smartRefresh.finishLoadmore();
                        smartRefresh.finishRefresh();
                        break;
                    default:
                        // Other states: AppCallBack has shown the server's message.
                        smartRefresh.finishLoadmore();
                        smartRefresh.finishRefresh();
                        break;
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                if (e.toString().contains("UnknownHostException")) {
                    noNetLinearLayout.setVisibility(View.VISIBLE);
                }
                smartRefresh.finishLoadmore();
                smartRefresh.finishRefresh();
            }
        });
    }

    private void initRefresh() {
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // post runs the reload on the UI thread's queue after the listener returns, not
                // inside the callback.
                smartRefresh.post(new Runnable() {
                    @Override
                    public void run() {
                        /*刷新要清空集合*/
                        beanList.clear();
                        adapter.notifyDataSetHasChanged();
                        // Resetting the cursor together with clearing makes the next request start
                        // again at the first page.
                        lastRecordId = "";

                        netEvaluateList();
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
                        // With 20 items loaded, the cursor becomes the id of the item at index 19;
                        // if the list is empty, the cursor keeps its previous value, which is ""
                        // after a refresh.
                        if (!beanList.isEmpty()) {
                            lastRecordId = beanList.get(beanList.size() - 1).getId();
                        }
                        netEvaluateList();
                    }
                });
            }
        });
    }

    /**
     * Sets only the title and the back icon.
     */
    private void initTitle(){
        setTitleText("我的评价");
        setLeftIcon(R.mipmap.ic_nav_arrow_left);
    }
}
