/*
 * Connects HomeStationBuyOrderCouponActivity's @Bind fields to its views: bind finds the list view
 * and the no-network layout, casts them and stores them on the activity, and unbind clears those
 * two references again.
 */
package com.privenix.hydra.ui.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.privenix.hydra.R;

public class HomeStationBuyOrderCouponActivity$$ViewBinder<T extends HomeStationBuyOrderCouponActivity>  implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.lvCouponList, "field 'listView'");
        target.listView = (ListView) finder.castView(view, R.id.lvCouponList, "field 'listView'");
        view = (View) finder.findRequiredView(source, R.id.noNetLinearLayout, "field 'noNetLinearLayout'");
        target.noNetLinearLayout = (LinearLayout) finder.castView(view, R.id.noNetLinearLayout, "field 'noNetLinearLayout'");
    }

    @Override
    public void unbind(T target) {
        // Only the two bound fields are cleared; the header widgets looked up by hand in initView
        // are left as they are.
        target.listView = null;
        target.noNetLinearLayout = null;
    }
}
