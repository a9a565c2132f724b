/*
 * Connects HomeStationMapActivity's view fields and click handling to its inflated layout. bind
 * finds each view by id, casts it to the field's type and assigns it, and attaches debouncing
 * click listeners that forward to onClick. unbind clears the fields again.
 */
package com.privenix.hydra.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.amap.api.maps.MapView;
import com.privenix.hydra.R;

public class HomeStationMapActivity$$ViewBinder<T extends HomeStationMapActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws when the id is missing from the layout, and the description
        // string names the field in that error.
        View view = finder.findRequiredView(source, R.id.mapView, "field 'mapView'");
        target.mapView = (MapView) finder.castView(view, R.id.mapView, "field 'mapView'");
        // The description names both the field and the method, because this view also gets the
        // click listener.
        view = finder.findRequiredView(source, R.id.listImageView, "field 'listImageView' and method 'onClick'");
        target.listImageView = (ImageView) finder.castView(view, R.id.listImageView, "field 'listImageView'");
        // DebouncingOnClickListener drops a click that follows another too quickly, then passes
        // the view on so onClick can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.listView = (ListView) finder.castView(view, R.id.listView, "field 'listView'");
        view = finder.findRequiredView(source, R.id.stationCountStartMessageTextView, "field 'stationCountStartMessageTextView'");
        target.stationCountStartMessageTextView = (TextView) finder.castView(view, R.id.stationCountStartMessageTextView, "field 'stationCountStartMessageTextView'");
        view = finder.findRequiredView(source, R.id.stationCountTextView, "field 'stationCountTextView'");
        target.stationCountTextView = (TextView) finder.castView(view, R.id.stationCountTextView, "field 'stationCountTextView'");
        view = finder.findRequiredView(source, R.id.stationCountEndMessageTextView, "field 'stationCountEndMessageTextView'");
        target.stationCountEndMessageTextView = (TextView) finder.castView(view, R.id.stationCountEndMessageTextView, "field 'stationCountEndMessageTextView'");
        view = finder.findRequiredView(source, R.id.listLinearLayout, "field 'listLinearLayout'");
        target.listLinearLayout = (LinearLayout) finder.castView(view, R.id.listLinearLayout, "field 'listLinearLayout'");
        // backImageView has no field; it is looked up only to attach the click listener.
        view = finder.findRequiredView(source, R.id.backImageView, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the click listeners stay attached to their views.
        target.mapView = null;
        target.listImageView = null;
        target.listView = null;
        target.stationCountStartMessageTextView = null;
        target.stationCountTextView = null;
        target.stationCountEndMessageTextView = null;
        target.listLinearLayout = null;
    }
}
