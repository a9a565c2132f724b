/*
 * Shows an information list as two tabs, each backed by its own fragment in one container.
 * onCreate sets up the title bar, then adds the first fragment and records it as the current one;
 * a re-created activity takes back the restored fragments by tag instead.
 * A tab click sets the static position, swaps fragments by hiding the current one and adding or
 * showing the chosen one, then recolors the tab labels and underlines to match.
 */
package com.privenix.hydra.ui.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.anzewei.parallaxbacklayout.ParallaxBack;
import com.privenix.core.base.BaseActivity;
import com.privenix.hydra.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯列表
 */
@ParallaxBack(edge = ParallaxBack.Edge.LEFT)
public class HomeAllInformationActivity extends BaseActivity {
    /**
     * Fragment now shown; switchFragment hides it when another tab is picked.
     */
    Fragment fragment;
    /**
     * Tab indexes that double as indexes into fragmentList, so LOCAL must map to HomeLocalFragment
     * and WHOLE to HomeWholeFragment.
     */
    private static final int LOCAL = 0;
    private static final int WHOLE = 1;
    /**
     * Static, so the value is shared across instances of this activity and outlives any one of
     * them.
     */
    private static int position = 0;
    @Bind(R.id.mineOrderAllTextView)
    TextView mineOrderAllTextView;
    @Bind(R.id.mineOrderAllLineView)
    View mineOrderAllLineView;
    @Bind(R.id.mineOrderNotPayTextView)
    TextView mineOrderNotPayTextView;
    @Bind(R.id.mineOrderNotPayLineView)
    View mineOrderNotPayLineView;
    List<Fragment> fragmentList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_all_information_activity);
        ButterKnife.bind(this);
        initView();
        initFragment();
    }

    @OnClick({R.id.mineOrderAllLinearLayout, R.id.mineOrderNotPayLinearLayout})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.mineOrderAllLinearLayout:
                position = LOCAL;

                break;
            case R.id.mineOrderNotPayLinearLayout:
                position = WHOLE;
                break;
        }
        // position was just set by the click, so this picks the matching fragment; clicking the
        // current tab gives from == to, and switchFragment then does nothing.
        Fragment to = fragmentList.get(position);
        switchFragment(fragment, to);
        changeState();
    }

    private void initView() {
        setTitleText("资讯列表").setLeftIcon(R.mipmap.ic_nav_arrow_left);
        setLeftOnClickFinish();
    }

    private void initFragment() {
        // 重建时（如旋转屏幕）系统已恢复之前add过的fragment，按tag取回，不再add新的
        Fragment local = getSupportFragmentManager().findFragmentByTag(String.valueOf(LOCAL));
        Fragment whole = getSupportFragmentManager().findFragmentByTag(String.valueOf(WHOLE));
        fragmentList.add(local != null ? local : new HomeLocalFragment());
        fragmentList.add(whole != null ? whole : new HomeWholeFragment());

        // 默认显示第一个
        if (local == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.mineOrderContentFrameLayout, fragmentList.get(0), String.valueOf(LOCAL)).commit();
        }
        // Recorded as current so the first tab switch hides it; after a re-creation the restored
        // tab still shown is the current one.
        fragment = whole != null && !whole.isHidden() ? whole : fragmentList.get(0);
        if (fragment == whole) {
            position = WHOLE;
            changeState();
        }
    }

    /**
     * Each fragment is added once and afterwards only hidden or shown, so it keeps its state
     * between tab switches. A call with from == to opens no transaction.
     */
    private void switchFragment(Fragment from, Fragment to) {
        if (from != to) {
            fragment = to;
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            if (!to.isAdded()) {    // 先判断是否被add过
                if (from != null) {
                    ft.hide(from);
                }
                if (to != null) {
                    ft.add(R.id.mineOrderContentFrameLayout, to, String.valueOf(position)).commit(); // 隐藏当前的fragment，add下一个到Activity中
                }
            } else {
                if (from != null) {
                    ft.hide(from);
                }
                if (to != null) {
                    ft.show(to).commit(); // 隐藏当前的fragment，显示下一个
                }
            }
        }
    }

    /**
     * Only the selected tab shows its underline and uses app_main_color; the other turns black
     * with its line gone.
     */
    private void changeState() {
        if (position == LOCAL) {
            mineOrderAllLineView.setVisibility(View.VISIBLE);
            mineOrderNotPayLineView.setVisibility(View.GONE);

            mineOrderAllTextView.setTextColor(ContextCompat.getColor(this, R.color.app_main_color));
            mineOrderNotPayTextView.setTextColor(ContextCompat.getColor(this, R.color.black));

        } else if (position == WHOLE) {
            mineOrderAllLineView.setVisibility(View.GONE);
            mineOrderNotPayLineView.setVisibility(View.VISIBLE);

            mineOrderAllTextView.setTextColor(ContextCompat.getColor(this, R.color.black));
            mineOrderNotPayTextView.setTextColor(ContextCompat.getColor(this, R.color.app_main_color));
        }
    }
}
