/*
 * Hosts five order-list fragments in one container and switches between them as tabs are tapped,
 * showing only the line view under the chosen tab. initFragment builds the fragments in the order
 * that the ALL to CANCEL constants index and adds only the first one. switchFragment adds each
 * other fragment the first time it is chosen and afterwards only hides and shows fragments, so
 * each one keeps its state and receives onHiddenChanged. The fragment field always tracks the one
 * currently shown.
 */
package com.privenix.hydra.ui.mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.github.anzewei.parallaxbacklayout.ParallaxBack;
import com.privenix.core.base.BaseActivity;
import com.privenix.hydra.R;

import java.util.ArrayList;
import java.util.List;

@ParallaxBack(edge = ParallaxBack.Edge.LEFT)
public class MinePayOrderListActivity extends BaseActivity {

    /**
     * These values index fragmentList, so their order must match the add calls in initFragment.
     */
    private static final int ALL = 0;
    private static final int WAIT_PAY = 1;
    private static final int WAIT_CHECK = 2;
    private static final int FINISH = 3;
    private static final int CANCEL = 4;

    @Bind(R.id.lineAllView)
    View lineAllView;
    @Bind(R.id.lineWaitPayView)
    View lineWaitPayView;
    @Bind(R.id.lineWaitCheckView)
    View lineWaitCheckView;
    @Bind(R.id.lineFinishView)
    View lineFinishView;
    @Bind(R.id.lineCancelView)
    View lineCancelView;


    /**
     * The fragment now shown; the next switch hides it.
     */
    private Fragment fragment;
    private List<android.support.v4.app.Fragment> fragmentList = new ArrayList<>();
    /**
     * Index of the chosen tab. The default branch leaves it unchanged, so an unknown id reselects
     * the current fragment and no switch happens.
     */
    private int position = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_pay_order_list_activity);
        initTitle();
        initFragment();
    }

    private void initTitle() {
        setTitleText("车检订单")
                .setLeftIcon(R.mipmap.ic_nav_arrow_left);
    }

    @OnClick({R.id.allTextView,R.id.waitPayTextView,R.id.waitCheckTextView,R.id.finishTextView,R.id.cancelTextView})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.allTextView:
                position = ALL;
                lineAllView.setVisibility(View.VISIBLE);
                lineWaitPayView.setVisibility(View.GONE);
                lineWaitCheckView.setVisibility(View.GONE);
                lineFinishView.setVisibility(View.GONE);
                lineCancelView.setVisibility(View.GONE);
                break;
            case R.id.waitPayTextView:
                position = WAIT_PAY;
                lineAllView.setVisibility(View.GONE);
                lineWaitPayView.setVisibility(View.VISIBLE);
                lineWaitCheckView.setVisibility(View.GONE);
                lineFinishView.setVisibility(View.GONE);
                lineCancelView.setVisibility(View.GONE);
                break;
            case R.id.waitCheckTextView:
                position = WAIT_CHECK;
                lineAllView.setVisibility(View.GONE);
                lineWaitPayView.setVisibility(View.GONE);
                lineWaitCheckView.setVisibility(View.VISIBLE);
                lineFinishView.setVisibility(View.GONE);
                lineCancelView.setVisibility(View.GONE);
                break;
            case R.id.finishTextView:
                position = FINISH;
                lineAllView.setVisibility(View.GONE);
                lineWaitPayView.setVisibility(View.GONE);
                lineWaitCheckView.setVisibility(View.GONE);
                lineFinishView.setVisibility(View.VISIBLE);
                lineCancelView.setVisibility(View.GONE);
                break;
            case R.id.cancelTextView:
                position = CANCEL;
                lineAllView.setVisibility(View.GONE);
                lineWaitPayView.setVisibility(View.GONE);
                lineWaitCheckView.setVisibility(View.GONE);
                lineFinishView.setVisibility(View.GONE);
                lineCancelView.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        // Example: tapping waitCheckTextView sets position 2, which selects MineWaitCheckFragment.
        android.support.v4.app.Fragment to = fragmentList.get(position);
        switchFragment(fragment, to);
    }

    private void switchFragment(android.support.v4.app.Fragment from, android.support.v4.app.Fragment to) {
        // Tapping the tab that is already selected gives from == to, so no transaction is started.
        if (from != to) {
            fragment = to;
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            // On first selection the new fragment is added, and so shown, while the old one is
            // hidden. On later selections show makes it visible again, which calls its
            // onHiddenChanged(false).
            if (!to.isAdded()) {
                if (from != null) {
                    ft.hide(from);
                }
                if (to != null) {
                    ft.add(R.id.contentFrameLayout, to).commit();
                }
            } else {
                if (from != null) {
                    ft.hide(from);
                }
                if (to != null) {
                    ft.show(to).commit();
                }
            }
        }
    }

    private void initFragment() {
        fragmentList.add(new MineOrderAllFragment());
        fragmentList.add(new MineWaitPayFragment());
        fragmentList.add(new MineWaitCheckFragment());
        fragmentList.add(new MineFinishFragment());
        fragmentList.add(new MineCancelFragment());
        // Only the first fragment is added at start. Storing it in fragment lets the first tab
        // switch hide it.
        getSupportFragmentManager().beginTransaction().add(R.id.contentFrameLayout, fragmentList.get(0)).commit();
        fragment = fragmentList.get(0);
    }
}
