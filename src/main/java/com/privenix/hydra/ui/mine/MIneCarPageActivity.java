/*
 * Shows the signed-in user's vehicles, fetched with the session token, and lets the user add a
 * vehicle or delete one by long press. onCreate binds the views and requests the list, and
 * onResume clears the list and requests it again. Each successful response replaces list and
 * builds a new adapter on it. vehicleLimitReached is recomputed from the adapter count after every
 * load and delete, and it decides whether the add button opens the add screen. Tapping the
 * empty-state layout runs the same request again.
 */
package com.privenix.hydra.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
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
import com.privenix.core.base.OnClickListener;
import com.privenix.core.util.AppSession;
import com.privenix.core.util.Logcat;
import com.privenix.core.util.ToastUtil;
import com.privenix.core.widget.MyDialog;
import com.privenix.hydra.R;
import com.privenix.hydra.adapter.mine.MineCarPageAdapter;
import com.privenix.hydra.base.AppUrl;
import com.privenix.hydra.bean.home.MineCarInfoBean;
import com.privenix.hydra.callback.AppCallBack;
import com.privenix.hydra.utils.HttpUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

@ParallaxBack(edge = ParallaxBack.Edge.LEFT)
public class MIneCarPageActivity extends BaseActivity {
	@Bind(R.id.noDataLinearLayout)
	LinearLayout			noDataLinearLayout;
	@Bind(R.id.lvInsurance)
	ListView				lvInsurance;
	MineCarPageAdapter		adapter;
	private List<MineCarInfoBean>	list			= new ArrayList<>();
	@Bind(R.id.smartRefresh)
	SmartRefreshLayout		smartRefresh;
	/**
	 * True once the adapter holds five or more vehicles; only the right-button handler reads it.
	 */
	private boolean			vehicleLimitReached;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mine_car_page_activity);
		ButterKnife.bind(this);
		initView();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// adapter stays null until the first successful response creates it, hence the null check.
		list.clear();
		if(adapter!=null){
			adapter.notifyDataSetHasChanged();
		}
		netCarPersonInfo();
	}
	private void initView() {
		setTitleText("我的车辆").setLeftIcon(R.mipmap.ic_nav_arrow_left);
		setLeftOnClickFinish();
		setRightText("添加").setRightTextColor(R.color.app_main_color);
		setRightOnClickListener(new OnClickListener() {
			@Override
			public void onNoDoubleClick(View v) {
				// With five vehicles loaded the tap only shows a toast; with four it opens the add
				// screen.
				if(vehicleLimitReached){
					ToastUtil.showToastBottomShort("最多可添加5辆车");
				}else{
					Intent intent=new Intent(MIneCarPageActivity.this, MineAddingVehiclesActivity.class);
					startActivity(intent);
				}
			}
		});
		
		netCarPersonInfo();
	}

	/**
	 * Sends a GET with the token header. Only return state "0" changes the list, the adapter and
	 * the limit flag. Any other state leaves them as they were, but the refresh indicators are
	 * still finished. onError only defers to the superclass.
	 */
	private void netCarPersonInfo() {

		RequestCall call= OkHttpUtils.get()
				.url(AppUrl.getMyVehicleList)
				.addHeader("token", AppSession.getToken())
				.build();
		call.execute(new AppCallBack(this) {

			@Override
			public void onResponse(BaseBean response, int id) {
				super.onResponse(response, id);
                switch (response.getReturnState()){
						case "0":
                            // returnData is parsed as a JSON array of MineCarInfoBean; a null
                            // result becomes an empty list so the size check and adapter work.
                            list= new Gson().fromJson(response.getReturnData(), new TypeToken<List<MineCarInfoBean>>(){}.getType());
							if(list==null){
								list=new ArrayList<>();
							}
							// An empty result shows the no-data layout, whose click handler
							// retries the request.
							if(list.size()>0){
								noDataLinearLayout.setVisibility(View.GONE);
							}else{
								noDataLinearLayout.setVisibility(View.VISIBLE);
							}
							if(list!=null){
								adapter=new MineCarPageAdapter(MIneCarPageActivity.this, list, lvInsurance);
								lvInsurance.setAdapter(adapter);
							/*
							 * 长按车辆提示框
							 */
							lvInsurance.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

								@Override
								public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
									// The listener reads the field list at click time, which is
									// the list this adapter was built on. Returning false leaves
									// the long press unconsumed.
									showClearDialog(list.get(position).getId(), position);
									return false;
								}
							});
								adapter.notifyDataSetHasChanged();
								// For example, four vehicles gives false and five gives true.
								if(adapter.getCount()>=5){
									vehicleLimitReached=true;
								}else{
									vehicleLimitReached=false;
								}
							}

							break;
							default:
							break;
				}
				smartRefresh.finishRefresh();
			    smartRefresh.finishLoadmore();
			}



			@Override
			public void onError(Call call, Exception e) {
				super.onError(call, e);
			}
		});
	}
	/**
	 * 删除车辆确认框
	 */
	private void showClearDialog(final String id,final int position) {
		// Reuses a generic confirm-dialog layout and only replaces its texts.
		final View view = LayoutInflater.from(this).inflate(R.layout.clear_search_history_dialog, null);

		final MyDialog dialog = new MyDialog(this, view);
		TextView cancel = (TextView) view.findViewById(R.id.cancelTextView);
		TextView submit = (TextView) view.findViewById(R.id.submitTextView);
		TextView dialogContentTextView = (TextView) view.findViewById(R.id.dialogContentTextView);

		Window dialogWindow = dialog.getWindow();
		// 100-pixel side padding on the decor view narrows the visible dialog.
		dialogWindow.getDecorView().setPadding(100, 0, 100, 0);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.y = -100; // 新位置Y坐标
		dialogWindow.setAttributes(lp);

		dialogContentTextView.setText("是否删除该车辆信息？");
		submit.setText("确定");
		cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onNoDoubleClick(View arg0) {
				dialog.cancel();
			}
		});
		submit.setOnClickListener(new OnClickListener() {
			public void onNoDoubleClick(View v) {
				dialog.dismiss();
				// The long-pressed position is passed on, so a successful delete removes that row
				// locally instead of reloading the whole list.
				netDeletCarInfo(id,position);
			}
		});
		dialog.show();

	}

	private void netDeletCarInfo(String id, final int position) {
		// The vehicle id is appended as a path segment, and the request has no body.
		HttpUtils.post(AppUrl.deleteVehicleInfo+"/"+id, null,this, new HttpUtils.HttpCallBack() {
			@Override
			public void onResponse(BaseBean response, int id) {
				switch (response.getReturnState()) {
					case "0":
						// For example, deleting from five vehicles leaves four, clears the limit
						// flag and makes adding possible again.
						adapter.remove(position);
						adapter.notifyDataSetHasChanged();
						if(adapter.getCount()>=5){
							vehicleLimitReached=true;
						}else{
							vehicleLimitReached=false;
						}
						ToastUtil.showToastBottomShort("删除成功");
						break;
					default:
						break;
				}
			}

			@Override
			public void onError(Call call, Exception e) {
				// Failures are only logged, and the list is left unchanged.
				Logcat.e(e.getMessage());
			}
		});
	}

	@OnClick(R.id.noDataLinearLayout)
	public void onViewClicked() {
		netCarPersonInfo();
	}
}
