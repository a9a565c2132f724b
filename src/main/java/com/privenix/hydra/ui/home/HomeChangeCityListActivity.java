/*
 * Shows a city picker: the current session city with a re-locate icon, five fixed hot-city
 * buttons, and a full city list sorted by the first pinyin letter of each name, with a side letter
 * bar for jumping. onCreate binds the views, builds the adapter and sort tools in initView, then
 * fills the list through setCityData and filledData. Picking a list row or a hot city writes
 * adCode, name and cityCode into AppSession and finishes with result code 1000 and a "name" extra.
 * Re-locating instead updates the session and the shown name but keeps the screen open.
 */
package com.privenix.hydra.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.githang.statusbar.StatusBarCompat;
import com.github.anzewei.parallaxbacklayout.ParallaxBack;
import com.privenix.amap.util.MapUtil;
import com.privenix.core.base.BaseActivity;
import com.privenix.core.base.OnClickListener;
import com.privenix.core.util.AppSession;
import com.privenix.hydra.R;
import com.privenix.hydra.adapter.home.SortAdapter;
import com.privenix.hydra.bean.home.HomeCityBean;
import com.privenix.hydra.constant.AppConstant;
import com.privenix.hydra.utils.CharacterParser;
import com.privenix.hydra.utils.CityListLoader;
import com.privenix.hydra.utils.PinYinUtils;
import com.privenix.hydra.utils.PinyinComparator;
import com.privenix.hydra.utils.SortModel;
import com.privenix.hydra.widget.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 类的介绍：选择城市列表
 */

@ParallaxBack(edge = ParallaxBack.Edge.LEFT)
public class HomeChangeCityListActivity extends BaseActivity {

    @Bind(R.id.tvCityName)
    TextView tvCityName;
    @Bind(R.id.ivRefresh)
    ImageView ivRefresh;
    @Bind(R.id.tvBeijing)
    TextView tvBeijing;
    @Bind(R.id.tvShanghai)
    TextView tvShanghai;
    @Bind(R.id.tvGuangzhou)
    TextView tvGuangzhou;
    @Bind(R.id.tvShenzhen)
    TextView tvShenzhen;
    @Bind(R.id.tvHangzhou)
    TextView tvHangzhou;
    @Bind(R.id.country_lvcountry)
    ListView countryLvcountry;
    @Bind(R.id.dialog)
    TextView dialog;
    @Bind(R.id.sidrbar)
    SideBar sidrbar;

    /**
     * Holds the unsorted beans from CityListLoader; a row click looks the clicked name up here to
     * get that city's adCode, name and cityCode.
     */
    private List<HomeCityBean> cityListInfo = new ArrayList<>();
    private HomeCityBean homeCityBean = new HomeCityBean();

    public static final int CITY_SELECT_RESULT_FRAG = 50;
    private CharacterParser characterParser;
    /**
     * Rows behind the adapter. initView creates this list empty and setCityData appends to and
     * sorts this same list, so notifyDataSetChanged is enough to show the rows.
     */
    private List<SortModel> sourceDateList;
    private PinyinComparator pinyinComparator;
    public SortAdapter adapter;
    public PinYinUtils mPinYinUtils = new PinYinUtils();
    public static List<HomeCityBean> sHomeCityBeanList = new ArrayList<>();
    private static AMapLocation aMapLocation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_change_city_list_activity);
        // Must run before initView, which touches the bound list, side bar and overlay text.
        ButterKnife.bind(this);
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.transparent));
        setTitleText("选择城市")
                .setLeftIcon(R.mipmap.ic_nav_arrow_left)
        ;
        // Back arrow returns the session city (the restored one, or a freshly located one, whose
        // three values the location callback wrote), with result code 1000 like every other exit
        // from this screen.
        setLeftOnClickListener(new OnClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                onBackPressed();
            }
        });
        initView();
        // Shows the session's current choice until the user picks a city or re-locates.
        tvCityName.setText(AppSession.getChooseCityName());
        // Runs after initView because it appends to sourceDateList and sorts with
        // pinyinComparator, both of which are created there.
        setCityData(CityListLoader.getInstance().getCityListData());
    }

    /** Hardware back leaves like the back arrow, so a re-located city reaches the home screen too. */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("name", AppSession.getChooseCityName());
        setResult(1000, intent);
        finish();
    }

    private void initView() {

        sourceDateList = new ArrayList<>();
        adapter = new SortAdapter(this, sourceDateList);
        countryLvcountry.setAdapter(adapter);
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        // The side bar shows the letter being touched in this overlay text view.
        sidrbar.setTextView(dialog);

        sidrbar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
//                当soutBar被触摸时候调用接口回调方法
//                该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                // A return of -1 means no row carries that letter, so the list stays where it is
                // rather than jumping.
                if (position != -1) {
                    countryLvcountry.setSelection(position);
                }
            }
        });

        countryLvcountry.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the sorted adapter, not cityListInfo, so the name is the only
                // link back to the full bean.
                String cityName = ((SortModel) adapter.getItem(position)).getName();

                homeCityBean = HomeCityBean.findCity(cityListInfo, cityName);

                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // Stores the found bean's three codes in the session; the result extra carries the
                // clicked row's name.
                AppSession.setChooseCityAdCode(homeCityBean.getAdCode().toString());
                AppSession.setChooseCityName(homeCityBean.getName().toString());
                AppSession.setChooseCityCode(homeCityBean.getCityCode().toString());
                intent.putExtra("name", cityName);
                setResult(1000, intent);
                finish();
            }
        });
    }

    private void setCityData(List<HomeCityBean> cityList) {
        // The field is assigned even when the argument is null; with null, nothing is added and
        // the list stays empty.
        cityListInfo = cityList;
        if (cityListInfo != null) {
            int count = cityList.size();
            String[] list = new String[count];
            for (int i = 0; i < count; i++) {
                list[i] = cityList.get(i).getName();
            }

            // addAll appends, so a second call on the same screen would list every city twice. The
            // sort then orders the rows with pinyinComparator.
            sourceDateList.addAll(filledData(cityList));
            Collections.sort(sourceDateList, pinyinComparator);
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Turns beans into list rows. Null beans and empty names are dropped, and a name whose first
     * character yields empty pinyin is logged and dropped as well.
     */
    private List<SortModel> filledData(List<HomeCityBean> cityList) {
        List<SortModel> mSortList = new ArrayList<>();

        for (int i = 0; i < cityList.size(); i++) {
            HomeCityBean result = cityList.get(i);
            if (result != null) {
                SortModel sortModel = new SortModel();
                String cityName = result.getName();
                if (!TextUtils.isEmpty(cityName) && cityName.length() > 0) {
                    // Only the first character is converted, because only the first letter of its
                    // pinyin is used as the section letter.
                    String pinyin = mPinYinUtils.getStringPinYin(cityName.substring(0, 1));
                    if (!TextUtils.isEmpty(pinyin)) {
                        sortModel.setName(cityName);
                        String sortString = pinyin.substring(0, 1).toUpperCase();
                        // For example, pinyin "bei" gives "B" and is kept as is. A first character
                        // outside A–Z after upper-casing, such as a digit, files the row under
                        // "#".
                        if (sortString.matches("[A-Z]")) {
                            sortModel.setSortLetters(sortString.toUpperCase());
                        } else {
                            sortModel.setSortLetters("#");
                        }
                        mSortList.add(sortModel);
                    } else {
                        Log.d("citypicker_log", "null,cityName:-> " + cityName + "       pinyin:-> " + pinyin);
                    }
                }
            }
        }
        return mSortList;
    }


    @OnClick({R.id.ivRefresh, R.id.tvBeijing, R.id.tvShanghai, R.id.tvGuangzhou, R.id.tvShenzhen, R.id.tvHangzhou})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivRefresh:
                // Placeholder text that stays until the callback below writes the located city
                // name.
                tvCityName.setText("定位中");
                MapUtil.getLocalMessage(this, new AMapLocationListener() {
                    @Override
                    public void onLocationChanged(AMapLocation aMapLocation) {
                        // A non-zero error code means there is no fix. The location object is then
                        // overwritten with fixed codes, a city name and
                        // AppConstant.DEFAULT_LAT_LNG, so the session still gets a complete city.
                        if (aMapLocation.getErrorCode() != 0) {
                            aMapLocation.setCityCode("010");
                            aMapLocation.setLatitude(AppConstant.DEFAULT_LAT_LNG.latitude);
                            aMapLocation.setLongitude(AppConstant.DEFAULT_LAT_LNG.longitude);
                            aMapLocation.setCity("北京市");
                            aMapLocation.setAdCode("110100");
                        }
                        HomeChangeCityListActivity.aMapLocation = aMapLocation;
                        // The screen stays open; the back arrow or the back key later returns this
                        // city through onBackPressed.
                        AppSession.setChooseCityAdCode(aMapLocation.getAdCode());
                        AppSession.setChooseCityName(aMapLocation.getCity());
                        AppSession.setChooseCityCode(aMapLocation.getCityCode());
                        tvCityName.setText(aMapLocation.getCity());
                    }
                });
                break;
            // Each hot city writes fixed adCode, name and cityCode literals and finishes like a
            // row click, with the extra name matching the session name it just stored.
            case R.id.tvBeijing:
                AppSession.setChooseCityAdCode("110100");
                AppSession.setChooseCityName("北京市");
                AppSession.setChooseCityCode("010");
                Intent intentBJ = new Intent();
                intentBJ.putExtra("name", "北京市");
                setResult(1000, intentBJ);
                finish();
                break;
            case R.id.tvShanghai:
                AppSession.setChooseCityAdCode("310100");
                AppSession.setChooseCityName("上海市");
                AppSession.setChooseCityCode("021");
                Intent intentSH = new Intent();
                intentSH.putExtra("name", "上海市");
                setResult(1000, intentSH);
                finish();
                break;
            case R.id.tvGuangzhou:
                AppSession.setChooseCityAdCode("440100");
                AppSession.setChooseCityName("广州市");
                AppSession.setChooseCityCode("020");
                Intent intentGZ = new Intent();
                intentGZ.putExtra("name", "广州市");
                setResult(1000, intentGZ);
                finish();
                break;
            case R.id.tvShenzhen:
                AppSession.setChooseCityAdCode("440300");
                AppSession.setChooseCityName("深圳市");
                AppSession.setChooseCityCode("0755");
                Intent intentSZ = new Intent();
                intentSZ.putExtra("name", "深圳市");
                setResult(1000, intentSZ);
                finish();
                break;
            case R.id.tvHangzhou:
                AppSession.setChooseCityAdCode("330100");
                AppSession.setChooseCityName("杭州市");
                AppSession.setChooseCityCode("0571");
                Intent intentHZ = new Intent();
                intentHZ.putExtra("name", "杭州市");
                setResult(1000, intentHZ);
                finish();
                break;

        }
    }

}
