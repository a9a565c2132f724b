package com.privenix.hydra.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.privenix.core.widget.MyListView;

/**
 * A ListView that is as high as all its rows, for lists inside a scrolling page (core's
 * {@link MyListView} under the name the layouts use).
 */
public class NoScrollListView extends MyListView {

    public NoScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
