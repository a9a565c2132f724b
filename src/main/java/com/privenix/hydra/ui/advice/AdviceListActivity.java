/*
 * Shows the user's complaint and suggestion records in a pull-to-refresh list and lets the user
 * submit new text. The list is paged by cursor: lastRecordId starts empty, and load-more sets it
 * to the id of the last loaded item before fetching the next 20 records. Pull-to-refresh clears
 * both the list and the cursor. A successful submission triggers autoRefresh, so the new entry
 * appears through that same refresh path. Submission starts from either the keyboard action or the
 * submit button, and both apply the same blank-text check.
 */
package com.privenix.hydra.ui.advice;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.anzewei.parallaxbacklayout.ParallaxBack;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.privenix.core.base.BaseActivity;
import com.privenix.core.base.BaseBean;
import com.privenix.core.util.Logcat;
import com.privenix.core.util.ToastUtil;
import com.privenix.hydra.R;
import com.privenix.hydra.adapter.advice.AdviceListAdapter;
import com.privenix.hydra.base.AppUrl;
import com.privenix.hydra.bean.advice.AdviceBean;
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
public class AdviceListActivity extends BaseActivity {
    @Bind(R.id.advice_list)
    ListView adviceList;
    @Bind(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @Bind(R.id.advice_content)
    EditText adviceContent;
    @Bind(R.id.noNetLinearLayout)
    LinearLayout noNetLinearLayout;

    /**
     * adviceBeanList is handed by reference to the adapter in initView, so it is only changed in
     * place and never reassigned.
     */
    private AdviceListAdapter adviceListAdapter;
    /**
     * This cursor is sent as lastRecordId. It is reset to empty on refresh and set to the last
     * item's id on load-more.
     */
    private String lastRecordId = "";
    private List<AdviceBean> adviceBeanList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.advice_submit_list_activity);
        ButterKnife.bind(this);
        initTitle();
        initView();
        initSmartRefresh();
        // The first page is requested directly here; later pages come only from the refresh and
        // load-more listeners.
        netAdviceList();
    }

    private void initView() {
        adviceContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the send editor action (id 4) submits. For that action, empty or
                // whitespace-only text shows a toast and falls through to return false, while
                // valid text is sent and true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    String content = adviceContent.getText().toString();
                    if (TextUtils.isEmpty(content) || TextUtils.isEmpty(content.trim())) {
                        ToastUtil.showToastBottomShort("请输入投诉与建议信息");
                    } else {
                        netSubmitAdvice(content);
                        return true;
                    }
                }
                return false;
            }
        });

        // The filter field is already set here, because instance field initializers run before
        // onCreate is called.
        adviceContent.setFilters(new InputFilter[]{inputFilter});

        adviceListAdapter = new AdviceListAdapter(this, adviceBeanList);
        adviceList.setAdapter(adviceListAdapter);

    }

    private void initTitle() {
        setTitleText("提点建议");
        setLeftIcon(R.mipmap.ic_nav_arrow_left);
    }

    private void initSmartRefresh() {
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Both listeners post their work, so the list change and the request run on a
                // later pass of the UI thread's message loop rather than inside the layout's
                // callback.
                smartRefresh.post(new Runnable() {
                    @Override
                    public void run() {
                        adviceBeanList.clear();
                        lastRecordId = "";
                        netAdviceList();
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
                        // Load-more with an empty list sends nothing and only stops the indicator.
                        // Otherwise, for example after a first page of 20, the cursor becomes the
                        // 20th item's id and the next page is appended.
                        if (adviceBeanList.size() > 0) {
                            lastRecordId = adviceBeanList.get(adviceBeanList.size() - 1).getId();
                            netAdviceList();
                        } else {
                            smartRefresh.finishLoadmore();
                        }
                    }
                });
            }
        });
    }

    private void netAdviceList() {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("pageSize", "20");
        paramMap.put("lastRecordId", lastRecordId);
        HttpUtils.get(AppUrl.getAdviceList, paramMap, this, new HttpUtils.HttpCallBack() {
            @Override
            public void onResponse(BaseBean response, int id) {
                switch (response.getReturnState()) {
                    case "0":
                        List<AdviceBean> list = new Gson().fromJson(response.getReturnData(), new TypeToken<List<AdviceBean>>() {
                        }.getType());
                        // Each page is appended, so the list holds every page loaded since the
                        // last refresh. Load-more is disabled when a page brings no records (none
                        // at all, or past the last page) and enabled again when one brings some.
                        adviceBeanList.addAll(list);
                        smartRefresh.setEnableLoadmore(list.size() > 0);
                        adviceListAdapter.notifyDataSetHasChanged();
                        // Both indicators are finished because either a refresh or a load-more may
                        // have started this request.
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
                // An unknown host is detected from the exception's text, and only that case
                // reveals the no-network layout; other errors just stop the indicators.
                if (e.toString().contains("UnknownHostException")) {
                    noNetLinearLayout.setVisibility(View.VISIBLE);
                }
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadmore();
            }
        });
    }

    private void netSubmitAdvice(String content) {
        Map<String, String> param = new HashMap<>();
        // The text is sent untrimmed; the callers trim only to decide whether it counts as blank.
        param.put("content", content);
        HttpUtils.postString(AppUrl.submitAdvice, new Gson().toJson(param), this, new HttpUtils.HttpCallBack() {
            @Override
            public void onResponse(BaseBean response, int id) {
                switch (response.getReturnState()) {
                    case "0":
                        adviceContent.setText("");
                        ToastUtil.showToastBottomShort("发送成功");
                        // autoRefresh drives the refresh listener, which clears the list and
                        // cursor and reloads from the first page, so the new advice appears.
                        smartRefresh.autoRefresh();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                // A failed submission leaves the typed text in the field.
                Logcat.e(e.getMessage());
                if (e.toString().contains("UnknownHostException")) {
                    noNetLinearLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @OnClick(R.id.submit)
    public void onViewClicked() {
        String content = adviceContent.getText().toString();
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(content.trim())) {
            ToastUtil.showToastBottomShort("请输入投诉与建议信息");
            return;
        }
        netSubmitAdvice(content);
    }

    // 禁止输入空格
    InputFilter inputFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Only input whose source equals exactly one space is replaced by nothing. Pasted or
            // composed text that contains spaces has a longer source and is kept, and returning
            // null accepts the input unchanged.
            if (" ".equals(source)) return "";
            return null;
        }
    };
}
