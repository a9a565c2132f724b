/*
 * Connects the password-change activity to its layout: bind looks up three required views by id
 * from source, casts them into the target's fields, and sends clicks on ivSee and llLogin through
 * debouncing listeners to onViewClicked; unbind nulls the same three fields.
 */
package com.privenix.hydra.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.privenix.hydra.R;

public class MinePersonChangePasswordActivity$$ViewBinder<T extends com.privenix.hydra.ui.mine.MinePersonChangePasswordActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.etName, "field 'etName'");
        target.etName = finder.castView(view, R.id.etName, "field 'etName'");
        view = finder.findRequiredView(source, R.id.ivSee, "field 'ivSee' and method 'onViewClicked'");
        target.ivSee = finder.castView(view, R.id.ivSee, "field 'ivSee'");
        // The debouncing listener ignores further clicks until the current one has been handled,
        // so a quick double tap gives a single onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.llLogin, "field 'llLogin' and method 'onViewClicked'");
        target.llLogin = finder.castView(view, R.id.llLogin, "field 'llLogin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the target's references so the views can be released along
        // with the layout.
        target.etName = null;
        target.ivSee = null;
        target.llLogin = null;
    }
}
