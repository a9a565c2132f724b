/*
 * Lists service companies for the city stored in the session and opens a chosen company's page in
 * WebActivity. netInsuranceList fetches the list by the session adCode on create and on each
 * pull-to-refresh. On every response it installs a fresh adapter and item listener, and it ends
 * the refresh in both callbacks. A row click goes to login when no token is stored; otherwise
 * netInsuranceInfo fetches that company's page address and starts WebActivity with it.
 */
package com.privenix.hydra.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.sdk.android.ams.common.util.StringUtil;
import com.github.anzewei.parallaxbacklayout.ParallaxBack;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.privenix.core.base.BaseActivity;
import com.privenix.core.base.BaseBean;
import com.privenix.core.base.OnItemClickListener;
import com.privenix.core.util.AppSession;
import com.privenix.core.util.ToastUtil;
import com.privenix.hydra.R;
import com.privenix.hydra.adapter.home.HomeInsuranceAdapter;
import com.privenix.hydra.base.AppUrl;
import com.privenix.hydra.bean.home.HomeInsuranceBean;
import com.privenix.hydra.ui.WebActivity;
import com.privenix.hydra.ui.login.LoginActivity;
import com.privenix.hydra.utils.HttpUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 项目名称: Hydra
 * 类的介绍：保险公司列表
 */

@ParallaxBack(edge = ParallaxBack.Edge.LEFT)
public class HomeInsuranceCompanyActivity extends BaseActivity {

    @Bind(R.id.lvInsurance)
    ListView lvInsurance;
    @Bind(R.id.noDataLinearLayout)
    LinearLayout noDataLinearLayout;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    List<HomeInsuranceBean> insuranceList = new ArrayList<>();
    HomeInsuranceAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_insurance_company_activity);
        ButterKnife.bind(this);
        setTitleText("汽车服务")
                .setLeftIcon(R.mipmap.ic_nav_arrow_left)
        ;
        setLeftOnClickFinish();
        // initView starts the first request directly, while initSmartRefresh only wires
        // pull-to-refresh for later reloads.
        initView();
        initSmartRefresh();
    }

    private void initSmartRefresh() {
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Posting defers the clear and the reload to the layout's message queue instead of
                // running them inside the refresh callback.
                smartRefresh.post(new Runnable() {
                    @Override
                    public void run() {
                        // Empties the list the current item listener reads from, before the
                        // response replaces the field with the parsed result.
                        insuranceList.clear();
                        netInsuranceList();
                    }
                });
            }
        });
    }

    private void initView() {
        netInsuranceList();
    }

    private void netInsuranceList() {
        Map<String, String> paramMap = new HashMap<>();
        // The only query parameter is the session adCode, so the list follows whatever city the
        // picker last stored.
        paramMap.put("adCode", AppSession.getChooseCityAdCode());
        HttpUtils.get(AppUrl.getInsuranceList, paramMap, this, new HttpUtils.HttpCallBack() {
            @Override
            public void onResponse(BaseBean baseBean, int id) {
                Gson gson = new Gson();
                // Reassigns the field to a new list; the adapter below is rebuilt around it rather
                // than refreshed.
                insuranceList = gson.fromJson(baseBean.getReturnData(), new TypeToken<List<HomeInsuranceBean>>() {
                }.getType());
                // Empty or missing return data parses to null; treat it as an empty list
                if (insuranceList == null) {
                    insuranceList = new ArrayList<>();
                }
                // With zero companies the list is hidden and the no-data panel shows a fixed
                // message; otherwise the panel is hidden and the list is shown.
                if (insuranceList.size() == 0) {
                    noDataLinearLayout.setVisibility(View.VISIBLE);
                    title.setText("该省暂无服务公司");
                    lvInsurance.setVisibility(View.GONE);
                } else {
                    noDataLinearLayout.setVisibility(View.GONE);
                    lvInsurance.setVisibility(View.VISIBLE);
                }
                if (insuranceList != null) {
                    adapter = new HomeInsuranceAdapter(HomeInsuranceCompanyActivity.this, insuranceList);
                    lvInsurance.setAdapter(adapter);
                }
                adapter.notifyDataSetChanged();
                lvInsurance.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    protected void onItemNoDoubleClick(AdapterView<?> parent, View view, int position, long id) {
                        if (StringUtil.isEmpty(AppSession.getToken())) {
                            Intent intent = new Intent(HomeInsuranceCompanyActivity.this, LoginActivity.class);
                            startActivity(intent);
                        } else {
                            // Reads insuranceList at click time, so position is taken from the
                            // list the latest response installed.
                            netInsuranceInfo(insuranceList.get(position).getId(), insuranceList.get(position).getName());
                        }

                    }
                });
                // Called on success here and on error below, so a pull-to-refresh spinner stops
                // either way.
                smartRefresh.finishRefresh();
            }

            @Override
            public void onError(Call call, Exception e) {
                ToastUtil.showToastBottomLong(e.getMessage().toString());
                smartRefresh.finishRefresh();
            }
        });
    }

    private void netInsuranceInfo(String id, final String name) {

        // For example, id "12" requests AppUrl.insuranceDetail + "/12" with no parameters.
        HttpUtils.get(AppUrl.insuranceDetail + "/" + id, null, this, new HttpUtils.HttpCallBack() {
            @Override
            public void onResponse(BaseBean baseBean, int id) {
                // Only state "0" is handled; any other state, and onError, leave the screen
                // unchanged with no message.
                switch (baseBean.getReturnState()) {
                    case "0":
                        String url = baseBean.getReturnData();
                        // Null data means there is no page to open, so the server's message is
                        // shown instead of starting WebActivity.
                        if (url == null) {
                            ToastUtil.showToastBottomShort(baseBean.getReturnMsg().toString());
                        } else {
                            Intent intent = new Intent(HomeInsuranceCompanyActivity.this, WebActivity.class);
                            intent.putExtra("url", url);
                            intent.putExtra("name", name);
                            intent.putExtra("type", "insurance");
                            startActivity(intent);
                        }
                        break;
                }
            }

            @Override
            public void onError(Call call, Exception e) {
            }
        });
    }

}
