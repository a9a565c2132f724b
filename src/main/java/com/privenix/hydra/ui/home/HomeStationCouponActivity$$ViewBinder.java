/*
 * Finds the list view and the no-network layout by their ids and stores them in the activity's
 * fields. Each lookup is required, so binding fails if either view is missing from the layout.
 */
package com.privenix.hydra.ui.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.privenix.hydra.R;

public class HomeStationCouponActivity$$ViewBinder<T extends com.privenix.hydra.ui.home.HomeStationCouponActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lvCouponList, "field 'listView'");
        target.listView = finder.castView(view, R.id.lvCouponList, "field 'listView'");
        view = finder.findRequiredView(source, R.id.noNetLinearLayout, "field 'noNetLinearLayout'");
        target.noNetLinearLayout = finder.castView(view, R.id.noNetLinearLayout, "field 'noNetLinearLayout'");
    }

    /**
     * Clears both fields so the activity no longer holds the views after unbinding.
     */
    @Override public void unbind(T target) {
        target.listView = null;
        target.noNetLinearLayout = null;
    }
}
