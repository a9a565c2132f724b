/*
 * Shows the user's coupons in a pull-to-refresh list. On creation it sets up the title, refresh
 * listener and adapter, then requests the coupons. Each pull clears the shared list and repeats
 * the request. The HTTP callback appends parsed coupons to the list the adapter reads, shows the
 * no-data or no-network panel where needed, and always ends the refresh indicators.
 */
package com.privenix.hydra.ui.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;

import com.github.anzewei.parallaxbacklayout.ParallaxBack;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.privenix.core.base.BaseActivity;
import com.privenix.core.base.BaseBean;
import com.privenix.core.util.Logcat;
import com.privenix.hydra.R;
import com.privenix.hydra.adapter.mine.MineCouponAdapter;
import com.privenix.hydra.base.AppUrl;
import com.privenix.hydra.bean.station.StationCouponResponseBean;
import com.privenix.hydra.utils.HttpUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

@ParallaxBack(edge = ParallaxBack.Edge.LEFT)
public class MineCouponActivity extends BaseActivity {
	@Bind(R.id.noNetLinearLayout)
	LinearLayout noNetLinearLayout;
	@Bind(R.id.noDataLinearLayout)
	LinearLayout noDataLinearLayout;
	@Bind(R.id.listView)
	ListView listView;
	@Bind(R.id.smartRefresh)
	SmartRefreshLayout smartRefresh;

	/**
	 * The adapter is given this same instance, so it is changed in place with clear and addAll
	 * rather than reassigned, or the list view would stop seeing updates.
	 */
	private List<StationCouponResponseBean> couponResponseBeanList = new ArrayList<>();
	private MineCouponAdapter adapter;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mine_coupon_activity);

		initTitle();
		initSmartRefresh();
		// The adapter is created before the first request so the response callback finds it
		// non-null.
		initAdapter();

		netGetCoupon();
	}

	private void initAdapter() {
		adapter = new MineCouponAdapter(this, couponResponseBeanList);
		listView.setAdapter(adapter);
	}

	private void initSmartRefresh() {
		smartRefresh.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshLayout) {
				// Runs on the layout's message queue. Clearing first matters because the response
				// appends, so skipping the clear would duplicate every coupon.
				smartRefresh.post(new Runnable() {
					@Override
					public void run() {
						couponResponseBeanList.clear();
						adapter.notifyDataSetHasChanged();
						netGetCoupon();
					}
				});
			}
		});
	}

	private void netGetCoupon() {
		HttpUtils.get(AppUrl.getMyCouponList, null, this, new HttpUtils.HttpCallBack() {
			@Override
			public void onResponse(BaseBean response, int id) {
				// Only return state "0" loads data. Any other state, and the success case after
				// it, drops into default to stop both indicators.
				switch (response.getReturnState()) {
					case "0":
						List<StationCouponResponseBean> list = new Gson().fromJson(response.getReturnData(),
								new TypeToken<List<StationCouponResponseBean>>() {
								}.getType());
						couponResponseBeanList.addAll(list);
						noNetLinearLayout.setVisibility(View.GONE);
						// The check covers the whole accumulated list, so after a clear an empty
						// reply shows the no-data panel.
						if (couponResponseBeanList.isEmpty()) {
							noDataLinearLayout.setVisibility(View.VISIBLE);
						} else {
							noDataLinearLayout.setVisibility(View.GONE);
							adapter.notifyDataSetHasChanged();
						}
						// fall through to finish the refresh
					default:
						smartRefresh.finishRefresh();
						smartRefresh.finishLoadmore();
						break;
				}
			}

			@Override
			public void onError(Call call, Exception e) {
				Logcat.e(e.getMessage());
				// This matches the exception's text, so only host lookup failures show the
				// no-network panel; other errors just stop the indicators.
				if (e.toString().contains("UnknownHostException")) {
					noNetLinearLayout.setVisibility(View.VISIBLE);
				}
				smartRefresh.finishLoadmore();
				smartRefresh.finishRefresh();
			}
		});
	}

	private void initTitle() {
		setTitleText("优惠劵");
		setLeftIcon(R.mipmap.ic_nav_arrow_left);
	}
}
