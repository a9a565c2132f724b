/*
 * Base fragment that binds annotated views to each new root view once it is inflated and offers a
 * title setter for a shared title bar.
 */
package com.privenix.core.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.privenix.hydra.R;

import butterknife.ButterKnife;

/**
 * Fragment 基类：在 onViewCreated 中绑定 ButterKnife，子类在 onActivityCreated 里即可使用绑定的控件。
 */
public class BaseFragment extends Fragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding here, right after inflation, lets subclasses use bound fields from
        // onActivityCreated onward.
        ButterKnife.bind(this, view);
    }

    /** 设置布局中 core_title_bar 的标题（没有标题栏时什么也不做）。 */
    public void setTitleText(String title) {
        // getView() is null before the view is created and after it is destroyed, so calls at
        // those times do nothing.
        View view = getView();
        TextView titleView = view == null ? null : (TextView) view.findViewById(R.id.baseTitle);
        if (titleView != null) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        }
    }
}
