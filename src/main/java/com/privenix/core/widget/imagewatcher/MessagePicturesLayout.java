/*
 * Lays out up to nine square thumbnails, three per row, in a grid sized to however many are shown.
 * The nine image views are created once and reused: set shows the first ones and hides the rest,
 * the measure pass sizes the shown ones to one shared cell, and layout places them by index. A tap
 * hands the tapped view, the shown views and the full-size urls to the callback.
 */
package com.privenix.core.widget.imagewatcher;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片九宫格：最多 9 张缩略图，每行 3 张正方形，点击缩略图回调 {@link Callback}。
 */
public class MessagePicturesLayout extends ViewGroup implements View.OnClickListener {

    private static final int MAX_DISPLAY_COUNT = 9;
    private static final int COLUMNS = 3;

    private final int space;
    private final List<ImageView> iPictureList = new ArrayList<>();
    /**
     * Shown thumbnails in grid order; measure, layout and the click callback all read it, and set
     * clears and refills it.
     */
    private final List<ImageView> visiblePictureList = new ArrayList<>();
    /**
     * Holds the caller's list itself, handed on unchanged on click.
     */
    private List<String> dataList = new ArrayList<>();
    private Callback mCallback;

    public MessagePicturesLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        space = (int) (4 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < MAX_DISPLAY_COUNT; i++) {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setBackgroundColor(Color.parseColor("#EEEEEE"));
            imageView.setVisibility(GONE);
            imageView.setOnClickListener(this);
            addView(imageView);
            iPictureList.add(imageView);
        }
    }

    /**
     * 显示图片（超过 9 张的只显示前 9 张）。
     *
     * @param urlThumbList thumbnail urls shown in the grid
     * @param urlList      full-size urls handed to the callback
     * @param isMatch      kept for the callers' signature; every caller passes false, the plain grid
     */
    public void set(List<String> urlThumbList, List<String> urlList, boolean isMatch) {
        dataList = urlList;
        visiblePictureList.clear();
        for (int i = 0; i < iPictureList.size(); i++) {
            ImageView imageView = iPictureList.get(i);
            if (i < urlThumbList.size()) {
                imageView.setVisibility(VISIBLE);
                visiblePictureList.add(imageView);
                // Thumbnails past the ninth are never loaded, though urlList keeps every entry.
                Glide.with(getContext()).load(urlThumbList.get(i)).centerCrop().into(imageView);
            } else {
                imageView.setVisibility(GONE);
            }
        }
        // A new count can change the number of rows and so the grid height, so a fresh measure
        // pass is needed.
        requestLayout();
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    @Override
    public void onClick(View v) {
        if (mCallback != null) {
            // The callback gets this layout's own visible list, which the next set call clears and
            // refills.
            mCallback.onThumbPictureClick((ImageView) v, visiblePictureList, dataList);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // e.g. width 300px, no padding, density 2: space is 8 and cell is (300 - 16) / 3 = 94, the
        // integer division dropping the remainder.
        int cell = (width - getPaddingLeft() - getPaddingRight() - space * (COLUMNS - 1)) / COLUMNS;
        int count = visiblePictureList.size();
        // Rounds up: five thumbnails give two rows, so the height below is 2 * 94 + 8 = 196.
        int rows = (count + COLUMNS - 1) / COLUMNS;
        int cellSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (ImageView imageView : visiblePictureList) {
            imageView.measure(cellSpec, cellSpec);
        }
        // With no thumbnails the height is zero instead of minus one space.
        int height = rows == 0 ? 0 : rows * cell + (rows - 1) * space;
        setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < visiblePictureList.size(); i++) {
            ImageView imageView = visiblePictureList.get(i);
            int cell = imageView.getMeasuredWidth();
            int left = getPaddingLeft() + (i % COLUMNS) * (cell + space);
            // Index 4 lands in column 1, row 1: with no padding, left and top are both 94 + 8 =
            // 102.
            int top = getPaddingTop() + (i / COLUMNS) * (cell + space);
            imageView.layout(left, top, left + cell, top + cell);
        }
    }

    public interface Callback {
        void onThumbPictureClick(ImageView i, List<ImageView> imageGroupList, List<String> urlList);
    }
}
