/*
 * Looks up DemoActivity's six view fields by id, casts each one to its field's type and assigns
 * it. It also routes clicks on the delete icon to target.onClick, and unbind nulls the same six
 * fields.
 */
package com.privenix.hydra.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.privenix.hydra.R;

public class DemoActivity$$ViewBinder<T extends DemoActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each required lookup throws if the id is absent from source, and the quoted description
        // goes into the error. A layout missing any of these ids therefore fails at bind time
        // rather than later with a null field.
        View view;
        view = finder.findRequiredView(source, R.id.image, "field 'image'");
        target.image = finder.castView(view, R.id.image, "field 'image'");
        view = finder.findRequiredView(source, R.id.searchContentEditText, "field 'searchContentEditText'");
        target.searchContentEditText = finder.castView(view, R.id.searchContentEditText, "field 'searchContentEditText'");
        view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
        target.banner = finder.castView(view, R.id.banner, "field 'banner'");
        view = finder.findRequiredView(source, R.id.nowMonth, "field 'nowMonth'");
        target.nowMonth = finder.castView(view, R.id.nowMonth, "field 'nowMonth'");
        view = finder.findRequiredView(source, R.id.chooseTextView, "field 'chooseTextView'");
        target.chooseTextView = finder.castView(view, R.id.chooseTextView, "field 'chooseTextView'");
        view = finder.findRequiredView(source, R.id.calendarView, "field 'calendarView'");
        target.calendarView = finder.castView(view, R.id.calendarView, "field 'calendarView'");
        view = finder.findRequiredView(source, R.id.deleteImageView, "method 'onClick'");
        // The debouncing listener ignores a click that follows another before its re-enable runs,
        // so taps in quick succession reach target.onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the click listener set in bind stays on the delete view.
        target.image = null;
        target.searchContentEditText = null;
        target.banner = null;
        target.nowMonth = null;
        target.chooseTextView = null;
        target.calendarView = null;
    }
}
