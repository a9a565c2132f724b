/*
 * Shows search results in two tabs, each backed by a fragment placed in
 * mineOrderContentFrameLayout. onCreate binds the views, then initFragment fills fragmentList
 * (inspect at index 0, information at index 1), adds the inspect fragment unless the fragment
 * manager restored it, and passes the "searchTitle" intent extra to both fragments. Tapping a tab
 * sets the static position, picks the fragment at that index and hands it to switchFragment
 * together with the fragment now shown. switchFragment hides the old fragment and adds or shows
 * the new one in one transaction, and changeState then restyles the tab headers. Tapping the
 * search box opens HomeSearchActivity and finishes this screen.
 */
package com.privenix.hydra.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.anzewei.parallaxbacklayout.ParallaxBack;
import com.privenix.core.base.BaseActivity;
import com.privenix.core.base.OnClickListener;
import com.privenix.hydra.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The annotation from the parallaxbacklayout library lets the user dismiss this screen by swiping
 * in from the left edge.
 */
@ParallaxBack(edge = ParallaxBack.Edge.LEFT)
public class HomeSearchResultActivity extends BaseActivity {
    /**
     * Index into fragmentList, and the tag given to a fragment when switchFragment adds it.
     * Because the field is static, its value carries over to a re-created instance.
     */
    private static int position = 0;

    /**
     * INSPECT selects fragmentList entry 0 (inspect fragment). INFORMATION selects entry 1
     * (information fragment). These values must match the add order in initFragment.
     */
    private static final int INSPECT = 0;
    private static final int INFORMATION = 1;
    @Bind(R.id.mineOrderAllTextView)
    TextView mineOrderAllTextView;
    @Bind(R.id.mineOrderAllLineView)
    View mineOrderAllLineView;
    @Bind(R.id.mineOrderNotPayTextView)
    TextView mineOrderNotPayTextView;
    @Bind(R.id.mineOrderNotPayLineView)
    View mineOrderNotPayLineView;
    @Bind(R.id.backImageView)
    ImageView backImageView;
    @Bind(R.id.searchContentEditText)
    EditText searchContentEditText;
    @Bind(R.id.deleteImageView)
    ImageView deleteImageView;
    @Bind(R.id.mineOrderAllLinearLayout)
    LinearLayout mineOrderAllLinearLayout;
    @Bind(R.id.mineOrderNotPayLinearLayout)
    LinearLayout mineOrderNotPayLinearLayout;
    @Bind(R.id.mineOrderContentFrameLayout)
    FrameLayout mineOrderContentFrameLayout;

    /**
     * The fragment currently shown; switchFragment hides it before showing another.
     */
    Fragment fragment;
    /**
     * Filled once in initFragment, so each index matches the INSPECT or INFORMATION constant.
     */
    List<Fragment> fragmentList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_search_result_activity);
        // Binding has to run before initFragment, which writes to searchContentEditText and,
        // through changeState, to the tab views.
        ButterKnife.bind(this);
        initFragment();

    }

    @OnClick(R.id.backImageView)
    public void onViewClicked() {
        finish();

    }

    @OnClick({R.id.mineOrderAllLinearLayout, R.id.mineOrderNotPayLinearLayout})
    public void onClick(View view) {
        // An id other than these two leaves position unchanged. The current fragment is then
        // picked again, and switchFragment does nothing.
        switch (view.getId()) {
            case R.id.mineOrderAllLinearLayout:
                position = INSPECT;
                break;
            case R.id.mineOrderNotPayLinearLayout:
                position = INFORMATION;
                break;
        }
        Fragment to = fragmentList.get(position);
        switchFragment(fragment, to);
        changeState();
    }

    private void initFragment() {
        // 重建时（如旋转屏幕）系统已恢复之前add过的fragment，按tag取回，不再add新的
        Fragment inspect = getSupportFragmentManager().findFragmentByTag(String.valueOf(INSPECT));
        Fragment information = getSupportFragmentManager().findFragmentByTag(String.valueOf(INFORMATION));
        // Restored fragments are cast back to their concrete types, so the arguments set below
        // reach the same instances that are stored in the list.
        HomeSearchInspectFragment homeSearchInspectFragment = inspect != null ? (HomeSearchInspectFragment) inspect : new HomeSearchInspectFragment();
        HomeSearchInformationFragment homeSearchInformationFragment = information != null ? (HomeSearchInformationFragment) information : new HomeSearchInformationFragment();
        fragmentList.add(homeSearchInspectFragment);
        fragmentList.add(homeSearchInformationFragment);
        if (inspect == null) {
            // Only the inspect fragment is added here. The information fragment is added under tag
            // "1" the first time its tab is selected.
            getSupportFragmentManager().beginTransaction().add(R.id.mineOrderContentFrameLayout, fragmentList.get(0), String.valueOf(INSPECT)).commit();
        }
        // the first fragment is shown initially, so it must be hidden when switching away; after a
        // re-creation the restored tab still shown is the current one
        fragment = information != null && !information.isHidden() ? information : fragmentList.get(0);
        // When the restored information tab is the one still visible, position and the header
        // styling are both set to match it. Otherwise changeState is not called here.
        if (fragment == information) {
            position = INFORMATION;
            changeState();
        }

        String searchTitle = getIntent().getStringExtra("searchTitle");
        Bundle bundle = new Bundle();
        bundle.putSerializable("searchTitle", searchTitle);
        // The same Bundle carries the title to both fragments.
        homeSearchInspectFragment.setArguments(bundle);
        homeSearchInformationFragment.setArguments(bundle);


        searchContentEditText.setText(searchTitle);
        // Tapping the field does not edit the query in place. It opens HomeSearchActivity and
        // finishes this screen.
        searchContentEditText.setOnClickListener(new OnClickListener() {
            @Override
            public void onNoDoubleClick(View v) {

                Intent intent = new Intent(HomeSearchResultActivity.this, HomeSearchActivity.class);
                startActivity(intent);
                finish();
            }
        });
        // The delete icon's visibility is set only here, from the starting title: an empty or null
        // extra gives GONE.
        if (TextUtils.isEmpty(searchContentEditText.getText().toString())) {
            deleteImageView.setVisibility(View.GONE);
        } else {
            deleteImageView.setVisibility(View.VISIBLE);

        }

        deleteImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onNoDoubleClick(View v) {

                searchContentEditText.setText("");

            }
        });
    }

    private void switchFragment(Fragment from, Fragment to) {
        // Selecting the tab that is already shown starts no transaction. Example: with inspect
        // shown, tapping the information tab for the first time hides inspect and adds information
        // with tag "1". Later taps between the tabs only hide one fragment and show the other.
        if (from != to) {
            // fragment is updated before the commit, so the next tap compares against the new tab.
            fragment = to;
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
            if (!to.isAdded()) {

                if (from != null) {
                    fragmentTransaction.hide(from);
                }
                if (to != null) {
                    // The tag comes from position, so it must be set before this call.
                    // initFragment relies on that tag to find the fragment after re-creation.
                    fragmentTransaction.add(R.id.mineOrderContentFrameLayout, to, String.valueOf(position)).commit();
                }
            } else {
                if (from != null) {
                    fragmentTransaction.hide(from);
                }
                if (to != null) {
                    fragmentTransaction.show(to).commit();
                }
            }
        }
    }

    /**
     * Underline and text colour follow position. Only INSPECT and INFORMATION are handled; any
     * other value leaves the tabs unchanged.
     */
    private void changeState() {
        // Example: position 1 shows only the information underline and gives that tab's text
        // app_main_color, while the inspect text turns black.
        if (position == INSPECT) {
            mineOrderAllLineView.setVisibility(View.VISIBLE);
            mineOrderNotPayLineView.setVisibility(View.GONE);

            mineOrderAllTextView.setTextColor(ContextCompat.getColor(this, R.color.app_main_color));
            mineOrderNotPayTextView.setTextColor(ContextCompat.getColor(this, R.color.black));

        } else if (position == INFORMATION) {
            mineOrderAllLineView.setVisibility(View.GONE);
            mineOrderNotPayLineView.setVisibility(View.VISIBLE);

            mineOrderAllTextView.setTextColor(ContextCompat.getColor(this, R.color.black));
            mineOrderNotPayTextView.setTextColor(ContextCompat.getColor(this, R.color.app_main_color));

        }

    }
}
