/*
 * Drives the first step of booking a vehicle inspection at a station. It fetches the station's
 * booking data using the stationId extra, then builds the vehicle grid, the optional model and
 * engine-type pickers and the inspection-type boxes from that data. As the user picks, every
 * handler writes into one StationSubscribeOrderRequestBean and then calls checkData. checkData
 * gates the next button and, once all required fields are set, has getAmount look up the price in
 * the fetched fee list. The next button hands the filled requestBean, with the shown price, to the
 * second page.
 */
package com.privenix.hydra.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.github.anzewei.parallaxbacklayout.ParallaxBack;
import com.google.gson.Gson;
import com.privenix.core.base.BaseActivity;
import com.privenix.core.base.BaseBean;
import com.privenix.core.util.ToastUtil;
import com.privenix.core.widget.MyGridView;
import com.privenix.hydra.R;
import com.privenix.hydra.adapter.station.HomeStationSubscribeCarListAdapter;
import com.privenix.hydra.base.AppUrl;
import com.privenix.hydra.bean.station.StationSubscribeInfoResponseBean;
import com.privenix.hydra.bean.station.StationSubscribeOrderRequestBean;
import com.privenix.hydra.ui.mine.MineAddingVehiclesActivity;
import com.privenix.hydra.utils.AppPickerUtil;
import com.privenix.hydra.utils.HttpUtils;
import com.privenix.hydra.utils.NumberFormatUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 首页预约车检填写信息页第一页
 */
@ParallaxBack(edge = ParallaxBack.Edge.LEFT)
public class HomeStationSubscribeFirstPageActivity extends BaseActivity {

    @Bind(R.id.stationTitleTextView)
    TextView stationTitleTextView;
    @Bind(R.id.carGridView)
    MyGridView gridView;
    /**
     * Backs the vehicle grid adapter. After loading it holds the station's vehicles followed by
     * one trailing "add" entry, and added vehicles are inserted just before that entry so it stays
     * last.
     */
    HomeStationSubscribeCarListAdapter adapter;
    List<StationSubscribeInfoResponseBean.VehicleInfosBean> list = new ArrayList<>();

    /**
     * Created once in onCreate before any handler can run; every picker, check box, radio and grid
     * callback writes into it.
     */
    StationSubscribeOrderRequestBean requestBean;//预约订单请求参数实体类

    @Bind(R.id.vehicleModelsLinearLayout)
    LinearLayout vehicleModelsLinearLayout;//车型布局
    @Bind(R.id.vehicleModelsTextView)
    TextView vehicleModelsTextView;
    /**
     * Set in setData: true only when the model list is non-empty and holds no null entry. When
     * true, checkData requires a model id and getAmount matches fees by model;
     * hasVehicleEngineTypes works the same way for engine types.
     */
    boolean hasVehicleModels;//是否需要车型
    /**
     * Names shown in the model picker, filled once in setData in the order the server sent them.
     */
    List<String> pvVehicleModelsList = new ArrayList<>();
    OptionsPickerView pvVehicleModelsOptions;//车型
    @Bind(R.id.vehicleEngineTypesLinearLayout)
    LinearLayout vehicleEngineTypesLinearLayout;//引擎类型布局
    @Bind(R.id.vehicleEngineTypesTextView)
    TextView vehicleEngineTypesTextView;
    boolean hasVehicleEngineTypes;//是否需要引擎类型
    List<String> pvVehicleEngineTypesList = new ArrayList<>();
    OptionsPickerView pvVehicleEngineTypesOptions;//引擎类型
    @Bind(R.id.commerialTypeRadioGroup)
    RadioGroup commerialTypeRadioGroup;
    @Bind(R.id.safetyInspectLinearLayout)
    LinearLayout safetyInspectLinearLayout;//安检布局
    @Bind(R.id.safetyInspectCheckBox)
    CheckBox safetyInspectCheckBox;
    /**
     * Mirrors the safety check box; the three isChoose flags are the only input to setInspectData
     * and to getAmount's choice of price.
     */
    boolean isChooseSafetyInspect;
    @Bind(R.id.emissionsInspectLinearLayout)
    LinearLayout emissionsInspectLinearLayout;//环检布局
    @Bind(R.id.emissionsInspectCheckBox)
    CheckBox emissionsInspectCheckBox;
    boolean isChooseEmissionsInspect;
    @Bind(R.id.comprehensiveInspectLinearLayout)
    LinearLayout comprehensiveInspectLinearLayout;//综检布局
    @Bind(R.id.comprehensiveInspectCheckBox)
    CheckBox comprehensiveInspectCheckBox;
    boolean isChooseComprehensiveInspect;
    @Bind(R.id.safetyInspectEndView)
    View safetyInspectEndView;
    @Bind(R.id.emissionsInspectEndView)
    View emissionsInspectEndView;
    @Bind(R.id.tvAmount)
    TextView tvAmount;//检车费用
    @Bind(R.id.nextTextView)
    TextView nextTextView;//下一步
    @Bind(R.id.noNetLinearLayout)
    LinearLayout noNetLinearLayout;
    @Bind(R.id.noFeeLinearLayout)
    LinearLayout noFeeLinearLayout;
    /**
     * Null until the fetch returns state "0". setData, getAmount, the pickers and the model help
     * icon all read it, so they only work after a successful load.
     */
    StationSubscribeInfoResponseBean bean;//请求得来的数据实体类

    /**
     * Index of the last picked model and engine type, used to preselect the same row when a picker
     * is reopened; both start at the first row.
     */
    int[] chooseVehicleModelsOption = {0};
    int[] chooseVehicleEngineTypesOption = {0};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_station_subscribe_first_page_activity);
        setTitleText("预约车检").setLeftIcon(R.mipmap.ic_nav_arrow_left);

        //实例化请求对象
        requestBean = new StationSubscribeOrderRequestBean();
        activityList.add(this);
        // The adapter and listeners are set up on the empty list before the fetch starts, so
        // setData only has to add items and notify.
        initView();
        netStationSubscribeInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on the result code, not the request code; result 1 carries the new vehicle as
        // JSON in the "vehiclesBean" extra.
        switch (resultCode) {
            case 1:
                //添加车牌回调
                final StationSubscribeInfoResponseBean.VehicleInfosBean vehiclesBean = new Gson().fromJson(data.getStringExtra("vehiclesBean"), StationSubscribeInfoResponseBean.VehicleInfosBean.class);
                // A newly added vehicle starts selectable and unselected, so it does not change
                // requestBean until it is tapped.
                vehiclesBean.setAvailable(true);
                vehiclesBean.setCheck(false);
                // Inserting at size - 1 keeps the "add" entry last. For example, with two vehicles
                // plus the add entry (size 3) the new one goes to index 2 and the add entry moves
                // to 3.
                list.add(list.size() - 1, vehiclesBean);
                adapter.notifyDataSetHasChanged();
                break;
        }
    }

    @OnClick({R.id.vehicleModelsLinearLayout, R.id.vehicleModelsImageView, R.id.vehicleEngineTypesLinearLayout, R.id.safetyInspectLinearLayout, R.id.emissionsInspectLinearLayout, R.id.comprehensiveInspectLinearLayout, R.id.nextTextView})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.vehicleModelsLinearLayout:
                //车型
                showVehicleModelsOptionWindow();
                break;
            case R.id.vehicleModelsImageView:
                Intent vehicleTypeHelpIntent = new Intent(HomeStationSubscribeFirstPageActivity.this, HomeStationVehicleTypeHelpActivity.class);
                // Reads bean, so this only works after the booking data has loaded; the model list
                // is passed as a Serializable extra.
                vehicleTypeHelpIntent.putExtra("vehicleModels", (Serializable) bean.getVehicleModels());
                startActivity(vehicleTypeHelpIntent);
                break;
            case R.id.vehicleEngineTypesLinearLayout:
                //引擎类型
                showVehicleEngineTypesOptionWindow();
                break;
            case R.id.safetyInspectLinearLayout:
                //安检
                safetyInspectCheckBox.setChecked(safetyInspectCheckBox.isChecked() ? false : true);
                break;
            case R.id.emissionsInspectLinearLayout:
                //环检
                emissionsInspectCheckBox.setChecked(emissionsInspectCheckBox.isChecked() ? false : true);
                break;
            case R.id.comprehensiveInspectLinearLayout:
                //综检
                comprehensiveInspectCheckBox.setChecked(comprehensiveInspectCheckBox.isChecked() ? false : true);
                break;
            case R.id.nextTextView:
                //下一步
                Intent intent = new Intent(HomeStationSubscribeFirstPageActivity.this, HomeStationSubscribeSecondPageActivity.class);
                Bundle bundle=new Bundle();
                // The price is taken from the displayed text. Double.valueOf throws on text it
                // cannot parse, so tvAmount must hold a plain decimal string here; the button is
                // only enabled by checkData or getAmount.
                requestBean.setAmount(Double.valueOf(tvAmount.getText().toString()));
                bundle.putSerializable("requestBean",requestBean);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }

    private void netStationSubscribeInfo() {
        Map<String, String> params = new HashMap<>();
        // The stationId extra set by the caller selects which station's booking data is fetched.
        params.put("stationId", getIntent().getStringExtra("stationId"));
        HttpUtils.get(AppUrl.getOrderPageInfo, params, this, new HttpUtils.HttpCallBack() {
            @Override
            public void onResponse(BaseBean response, int id) {
                // Only return state "0" fills the page; any other state leaves it empty with bean
                // still null.
                switch (response.getReturnState()) {
                    case "0":
                        noNetLinearLayout.setVisibility(View.GONE);
                        //解析
                        bean = new Gson().fromJson(response.getReturnData(), StationSubscribeInfoResponseBean.class);
                        // The no-fee notice shows for a null or empty fee list, but loading
                        // continues either way.
                        if (bean.getInspectFees() == null || bean.getInspectFees().size() == 0) {
                            noFeeLinearLayout.setVisibility(View.VISIBLE);
                        } else {
                            noFeeLinearLayout.setVisibility(View.GONE);
                        }
                        // Vehicles are added before setData appends the "add" entry, giving the
                        // grid order: vehicles, then the add tile.
                        list.addAll(bean.getVehicleInfos());
                        setData();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                // Only a host lookup failure, detected by the exception's text, shows the
                // no-network layout; other errors change nothing on screen.
                if (e.toString().contains("UnknownHostException")) {
                    noNetLinearLayout.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    private void initView() {
        adapter = new HomeStationSubscribeCarListAdapter(this, list);
        gridView.setAdapter(adapter);
        setListener();
    }

    private void setData() {
        //通过请求到的数据设置约车第一页
        requestBean.setStationId(bean.getStationInfo().getId());
        stationTitleTextView.setText(bean.getStationInfo().getTitle());
        requestBean.setStationTitle(bean.getStationInfo().getTitle());
        list.add(new StationSubscribeInfoResponseBean.VehicleInfosBean("add"));
        adapter.notifyDataSetHasChanged();
        //处理车型
        if (bean.getVehicleModels() == null || bean.getVehicleModels().size() == 0) {
            hasVehicleModels = false;
            vehicleModelsLinearLayout.setVisibility(View.GONE);
        } else {
            hasVehicleModels = true;
            vehicleModelsLinearLayout.setVisibility(View.VISIBLE);
            // Any null entry hides the model row and clears hasVehicleModels, while the names of
            // the other entries are still collected into the picker list.
            for (StationSubscribeInfoResponseBean.VehicleModelsBean vehicleModelsBean : bean.getVehicleModels()) {
                if (vehicleModelsBean == null) {
                    hasVehicleModels = false;
                    vehicleModelsLinearLayout.setVisibility(View.GONE);
                } else {
                    pvVehicleModelsList.add(vehicleModelsBean.getName());
                }
            }
        }

        //处理引擎
        if (bean.getVehicleEngineTypes() == null || bean.getVehicleEngineTypes().size() == 0) {
            hasVehicleEngineTypes = false;
            vehicleEngineTypesLinearLayout.setVisibility(View.GONE);
        } else {
            hasVehicleEngineTypes = true;
            vehicleEngineTypesLinearLayout.setVisibility(View.VISIBLE);
            // Same rule as models: a null entry hides the engine row and clears
            // hasVehicleEngineTypes.
            for (StationSubscribeInfoResponseBean.VehicleEngineTypesBean vehicleEngineTypesBean : bean.getVehicleEngineTypes()) {
                if (vehicleEngineTypesBean == null) {
                    hasVehicleEngineTypes = false;
                    vehicleEngineTypesLinearLayout.setVisibility(View.GONE);
                } else {
                    pvVehicleEngineTypesList.add(vehicleEngineTypesBean.getName());
                }
            }
        }

        // Starts the commercial type at "0", the value rb_1 sets, so checkData does not block on
        // it before the user touches the radio group.
        requestBean.setCommerialType("0");
        //动态计算每个选检框的宽度
        DisplayMetrics mDisplayMetrics = getResources().getDisplayMetrics();//取得窗口属性
        int typeWidth;
        // Each of the three inspect boxes gets a third of the remaining width. For example, at 480
        // px wide (480 - 64) / 3 = 138 px, and at 1080 px (1080 - 128 - 20) / 3 = 310 px.
        if (mDisplayMetrics.widthPixels <= 480) {
            typeWidth = (mDisplayMetrics.widthPixels - 64) / 3;
        } else {
            typeWidth = (mDisplayMetrics.widthPixels - 128 - 20) / 3;
        }
        // One LayoutParams instance is shared by all three boxes, so they always get the same
        // width.
        LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mLayoutParams.width = typeWidth;
        safetyInspectLinearLayout.setLayoutParams(mLayoutParams);
        emissionsInspectLinearLayout.setLayoutParams(mLayoutParams);
        comprehensiveInspectLinearLayout.setLayoutParams(mLayoutParams);



        //处理检车类型
        if ("1".equals(bean.getStationInfo().getSafetyInspect())) {
            // Each box shows only when its station field equals "1"; any other value, null
            // included, hides the box and its end view. The comprehensive box has no end view.
            safetyInspectLinearLayout.setVisibility(View.VISIBLE);
            safetyInspectEndView.setVisibility(View.VISIBLE);
        } else {
            safetyInspectLinearLayout.setVisibility(View.GONE);
            safetyInspectEndView.setVisibility(View.GONE);
        }
        if ("1".equals(bean.getStationInfo().getEmissionsInspect())) {
            emissionsInspectLinearLayout.setVisibility(View.VISIBLE);
            emissionsInspectEndView.setVisibility(View.VISIBLE);
        } else {
            emissionsInspectLinearLayout.setVisibility(View.GONE);
            emissionsInspectEndView.setVisibility(View.GONE);
        }
        if ("1".equals(bean.getStationInfo().getComprehensiveInspect())) {
            comprehensiveInspectLinearLayout.setVisibility(View.VISIBLE);
        } else {
            comprehensiveInspectLinearLayout.setVisibility(View.GONE);
        }

    }

    private void setListener() {
        //车牌选中监听
        adapter.setListener(new HomeStationSubscribeCarListAdapter.CarClickListener() {
            // Single selection: every entry, the add entry included, is unchecked before the
            // tapped one is checked. The tapped vehicle's id, plate, owner name and phone are then
            // copied into requestBean.
            @Override
            public void click(int position) {
                //不能同时选中其他
                for (StationSubscribeInfoResponseBean.VehicleInfosBean bean :
                        list) {
                    bean.setCheck(false);
                }
                //选中点击的车辆并设置参数
                list.get(position).setCheck(true);
                requestBean.setVehicleId(list.get(position).getId());
                requestBean.setVehicleLicensePlate(list.get(position).getLicensePlate());
                requestBean.setVehicleOwnerName(list.get(position).getOwnerName());
                requestBean.setVehicleOwnerPhone(list.get(position).getOwnerPhone());
                adapter.notifyDataSetHasChanged();
                //判断是否所有必传参数都已完成
                checkData();
            }

            // The list also holds the add entry, so size > 5 means five vehicles are already
            // present. For example, four vehicles plus add gives size 5 and the add screen still
            // opens.
            @Override
            public void addClick() {
                //加号被点击，跳入添加车辆界面
                if (list.size() > 5) {
                    ToastUtil.showToastBottomShort("最多可添加5辆车");
                } else {
                    Intent intent = new Intent(HomeStationSubscribeFirstPageActivity.this, MineAddingVehiclesActivity.class);
                    // Uses request code 1; the returned vehicle is handled in onActivityResult by
                    // its result code.
                    startActivityForResult(intent, 1);
                }
            }
        });
        //安全检测选中监听
        safetyInspectCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isChooseSafetyInspect = true;
                } else {
                    isChooseSafetyInspect = false;
                }
                // setInspectData must run before checkData, because checkData reads the inspect
                // type it builds; the same order holds in the other two box listeners.
                setInspectData();
                checkData();
            }
        });
        emissionsInspectCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isChooseEmissionsInspect = true;
                } else {
                    isChooseEmissionsInspect = false;
                }
                setInspectData();
                checkData();
            }
        });
        comprehensiveInspectCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isChooseComprehensiveInspect = true;
                } else {
                    isChooseComprehensiveInspect = false;
                }
                setInspectData();
                checkData();
            }
        });
        //公私监听
        commerialTypeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only rb_1 and rb_2 are handled, mapping to "0" and "1"; any other id leaves the
                // commercial type unchanged.
                switch (checkedId) {
                    case R.id.rb_1:
                        requestBean.setCommerialType("0");
                        checkData();
                        break;
                    case R.id.rb_2:
                        requestBean.setCommerialType("1");
                        checkData();
                        break;
                }
            }
        });
    }

    /**
     * Checks in order: vehicle, commercial type and inspect type, then the model if needed, then
     * the engine type if needed. The first missing value disables the next button and lightens its
     * color. Only the first case resets the price to 0.00; the other two leave the shown price as
     * it was. When all values are set, it enables the button and lets getAmount set the price,
     * which may disable the button again.
     */
    private void checkData() {
        //判断是否所有必传参数都已完成，并切换按钮颜色及状态
        if (TextUtils.isEmpty(requestBean.getVehicleId())
                || TextUtils.isEmpty(requestBean.getCommerialType())
                || TextUtils.isEmpty(requestBean.getInspectType())) {
            nextTextView.setEnabled(false);
            nextTextView.setBackgroundColor(ContextCompat.getColor(HomeStationSubscribeFirstPageActivity.this, R.color.app_main_color_light));
            tvAmount.setText("0.00");
        } else if (hasVehicleModels && TextUtils.isEmpty(requestBean.getVehicleModelId())) {
            nextTextView.setEnabled(false);
            nextTextView.setBackgroundColor(ContextCompat.getColor(HomeStationSubscribeFirstPageActivity.this, R.color.app_main_color_light));
        } else if (hasVehicleEngineTypes && TextUtils.isEmpty(requestBean.getEngineTypeId())) {
            nextTextView.setEnabled(false);
            nextTextView.setBackgroundColor(ContextCompat.getColor(HomeStationSubscribeFirstPageActivity.this, R.color.app_main_color_light));
        } else {
            nextTextView.setEnabled(true);
            nextTextView.setBackgroundColor(ContextCompat.getColor(HomeStationSubscribeFirstPageActivity.this, R.color.app_main_color));
            getAmount();
        }
    }

    /**
     * Builds the inspect type as the sorted, comma-joined codes of the checked boxes. For example,
     * safety and comprehensive give "0,2", all three give "0,1,2", and none gives an empty string,
     * which checkData treats as missing.
     */
    private void setInspectData() {
        //检车类型参数：安检0 环检1 综检2
        if (isChooseSafetyInspect) {
            requestBean.setInspectType("0");
            if (isChooseEmissionsInspect) {
                if (isChooseComprehensiveInspect) {
                    requestBean.setInspectType("0,1,2");
                } else {
                    requestBean.setInspectType("0,1");
                }
            }
            if (isChooseComprehensiveInspect) {
                if (isChooseEmissionsInspect) {
                    requestBean.setInspectType("0,1,2");
                } else {
                    requestBean.setInspectType("0,2");
                }
            }
        } else {
            requestBean.setInspectType("");
            if (isChooseEmissionsInspect) {
                if (isChooseComprehensiveInspect) {
                    requestBean.setInspectType("1,2");
                } else {
                    requestBean.setInspectType("1");
                }
            }
            if (isChooseComprehensiveInspect) {
                if (isChooseEmissionsInspect) {
                    requestBean.setInspectType("1,2");
                } else {
                    requestBean.setInspectType("2");
                }
            }
        }
    }

    /**
     * Scans the fee list in order for an entry that fits the chosen model (if models are used),
     * engine type (if used) and commercial type. An entry with an empty or "-1" commercial type
     * fits either commercial type. Without fees (a null or empty list) the button is disabled.
     */
    private void getAmount() {
        if (bean.getInspectFees() == null || bean.getInspectFees().size() == 0) {
            nextTextView.setEnabled(false);
            nextTextView.setBackgroundColor(ContextCompat.getColor(HomeStationSubscribeFirstPageActivity.this, R.color.app_main_color_light));
            return;
        }
        for (StationSubscribeInfoResponseBean.InspectFeesBean feesBean :
                bean.getInspectFees()) {
            // A non-fitting entry zeroes the price and disables the button, then the scan goes on.
            // The first fitting entry re-enables the button, sets the price and stops the scan, so
            // if no entry fits the page ends with 0.00 and a disabled button.
            if ((hasVehicleModels && !feesBean.getVehicleModelId().equals(requestBean.getVehicleModelId()))
                    || (hasVehicleEngineTypes && !feesBean.getEngineTypeId().equals(requestBean.getEngineTypeId()))
                    || (!TextUtils.isEmpty(feesBean.getCommerialType()) && !feesBean.getCommerialType().equals(requestBean.getCommerialType()) && !"-1".equals(feesBean.getCommerialType()))) {// 通过车型或引擎类型判断价格
                tvAmount.setText("0.00");
                nextTextView.setEnabled(false);
                nextTextView.setBackgroundColor(ContextCompat.getColor(HomeStationSubscribeFirstPageActivity.this, R.color.app_main_color_light));
                continue;
            } else {
                nextTextView.setEnabled(true);
                nextTextView.setBackgroundColor(ContextCompat.getColor(HomeStationSubscribeFirstPageActivity.this, R.color.app_main_color));
            }
            // Safety plus emissions is priced by the combo1 amount, with the comprehensive amount
            // added when that box is also checked. Other mixes add the single amounts; for
            // example, safety 100 with comprehensive 50 shows NumberFormatUtil.format(150).
            if (isChooseSafetyInspect) {
                if (isChooseEmissionsInspect) {
                    if (isChooseComprehensiveInspect) {
                        tvAmount.setText(NumberFormatUtil.format(feesBean.getCombo1Amount() + feesBean.getComprehensiveInspectAmount()));
                    } else {
                        tvAmount.setText(NumberFormatUtil.format(feesBean.getCombo1Amount()));
                    }
                } else if (isChooseComprehensiveInspect) {
                    if (isChooseEmissionsInspect) {
                        tvAmount.setText(NumberFormatUtil.format(feesBean.getCombo1Amount() + feesBean.getComprehensiveInspectAmount()));
                    } else {
                        tvAmount.setText(NumberFormatUtil.format(feesBean.getSafetyInspectAmount() + feesBean.getComprehensiveInspectAmount()));
                    }
                } else {
                    tvAmount.setText(NumberFormatUtil.format(feesBean.getSafetyInspectAmount()));
                }
                break;
            } else if (isChooseEmissionsInspect) {
                if (isChooseComprehensiveInspect) {
                    tvAmount.setText(NumberFormatUtil.format(feesBean.getEmissionsInspectAmount() + feesBean.getComprehensiveInspectAmount()));
                } else {
                    tvAmount.setText(NumberFormatUtil.format(feesBean.getEmissionsInspectAmount()));
                }
                break;
            } else if (isChooseComprehensiveInspect) {
                if (isChooseEmissionsInspect) {
                    tvAmount.setText(NumberFormatUtil.format(feesBean.getComprehensiveInspectAmount() + feesBean.getEmissionsInspectAmount()));
                } else {
                    tvAmount.setText(NumberFormatUtil.format(feesBean.getComprehensiveInspectAmount()));
                }
                break;
            }
        }
    }

    /**
     * A new picker is built on every open and preselected at the last chosen index. The picked
     * index is looked up in bean.getVehicleModels(), so the picker list and that list must stay in
     * the same order.
     */
    private void showVehicleModelsOptionWindow() {
        pvVehicleModelsOptions = AppPickerUtil.getBottomOptions(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //车型选项返回
                StationSubscribeInfoResponseBean.VehicleModelsBean vehicleModelsBean = bean.getVehicleModels().get(options1);
                //把车型id，车型名字返回给请求实体类
                requestBean.setVehicleModelId(vehicleModelsBean.getId());
                requestBean.setVehicleModelName(vehicleModelsBean.getName());
                //把点完返回的车型设置到textview
                vehicleModelsTextView.setText(vehicleModelsBean.getName());
                vehicleModelsTextView.setTextColor(ContextCompat.getColor(HomeStationSubscribeFirstPageActivity.this, R.color.colorSecondaryText));
                //判断是否所有必传参数都已完成
                checkData();
                //记录位置
                chooseVehicleModelsOption[0] = options1;
            }
        }, new CustomListener() {
            @Override
            public void customLayout(View v) {
                ImageView ivSubmit = (ImageView) v.findViewById(R.id.iv_submit);
                ImageView ivCancel = (ImageView) v.findViewById(R.id.iv_cancel);
                ivSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData hands the current wheel position to onOptionsSelect before
                        // the picker closes; cancel only dismisses, so requestBean keeps its
                        // earlier model.
                        pvVehicleModelsOptions.returnData();
                        pvVehicleModelsOptions.dismiss();
                    }
                });

                ivCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pvVehicleModelsOptions.dismiss();
                    }
                });
            }
        }).setSelectOptions(chooseVehicleModelsOption[0]).build();

        pvVehicleModelsOptions.setPicker(pvVehicleModelsList);
        pvVehicleModelsOptions.show();
    }

    /**
     * Same flow as the model picker, writing the engine type id and name into requestBean and
     * remembering the index in chooseVehicleEngineTypesOption.
     */
    private void showVehicleEngineTypesOptionWindow() {
        pvVehicleEngineTypesOptions = AppPickerUtil.getBottomOptions(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //引擎类型选项返回
                StationSubscribeInfoResponseBean.VehicleEngineTypesBean vehicleEngineTypesBean = bean.getVehicleEngineTypes().get(options1);
                //把引擎类型id，引擎类型名字返回给请求实体类
                requestBean.setEngineTypeId(vehicleEngineTypesBean.getId());
                requestBean.setEngineTypeName(vehicleEngineTypesBean.getName());
                //把点完返回的引擎类型设置到textview
                vehicleEngineTypesTextView.setText(vehicleEngineTypesBean.getName());
                vehicleEngineTypesTextView.setTextColor(ContextCompat.getColor(HomeStationSubscribeFirstPageActivity.this, R.color.colorSecondaryText));
                //判断是否所有必传参数都已完成
                checkData();
                //记录位置
                chooseVehicleEngineTypesOption[0] = options1;
            }
        }, new CustomListener() {
            @Override
            public void customLayout(View v) {
                ImageView ivSubmit = (ImageView) v.findViewById(R.id.iv_submit);
                ImageView ivCancel = (ImageView) v.findViewById(R.id.iv_cancel);
                ivSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pvVehicleEngineTypesOptions.returnData();
                        pvVehicleEngineTypesOptions.dismiss();
                    }
                });

                ivCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pvVehicleEngineTypesOptions.dismiss();
                    }
                });
            }
        }).setSelectOptions(chooseVehicleEngineTypesOption[0]).build();

        pvVehicleEngineTypesOptions.setPicker(pvVehicleEngineTypesList);
        pvVehicleEngineTypesOptions.show();
    }
}
