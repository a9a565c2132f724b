/* Replacement for Android-PickerView (com.bigkoo.pickerview 3.x API, not served by any registry): an options picker shown
 * as a bottom panel over the activity, with one ListView column for the first option level. */
package com.bigkoo.pickerview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.CustomListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 条件选择器。用 Builder 创建，setPicker 设置选项，show 显示；
 * returnData 把当前选中的位置交给 OnOptionsSelectListener。
 * <p>
 * 面板是 setLayoutRes 的布局，选项列放进布局里 id 为 optionspicker 的 ViewGroup。
 */
public class OptionsPickerView {

    /** 可见的选项行数 */
    private static final int VISIBLE_ITEMS = 5;
    /** 选项文字大小（sp） */
    private static final int TEXT_SIZE = 18;

    private final Builder builder;
    private final FrameLayout rootView;
    private final ListView optionsList;
    private final OptionsAdapter adapter = new OptionsAdapter();
    private final List<Object> items = new ArrayList<>();
    private int currentItem;

    private OptionsPickerView(Builder builder) {
        this.builder = builder;
        Context context = builder.context;

        // 面板外的半透明背景，点击时按 setOutSideCancelable 关闭
        rootView = new FrameLayout(context);
        rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        rootView.setBackgroundColor(0x60000000);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (OptionsPickerView.this.builder.cancelable) {
                    dismiss();
                }
            }
        });

        View content = LayoutInflater.from(context).inflate(builder.layoutRes, rootView, false);
        content.setClickable(true);
        rootView.addView(content, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        int pickerId = context.getResources().getIdentifier("optionspicker", "id", context.getPackageName());
        ViewGroup optionsPicker = (ViewGroup) content.findViewById(pickerId);

        int textSizePx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE,
                context.getResources().getDisplayMetrics());
        adapter.textSizePx = textSizePx;
        adapter.itemHeight = (int) (textSizePx * builder.lineSpacingMultiplier) + textSizePx / 2;
        optionsList = new ListView(context);
        optionsList.setDivider(null);
        optionsList.setVerticalScrollBarEnabled(false);
        optionsList.setAdapter(adapter);
        optionsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only a tap on a row changes the selection here, unlike the library's wheel,
                // where the row scrolled to the centre is the selected one. A scroll alone leaves
                // currentItem where it was. notifyDataSetChanged redraws the rows, so the divider
                // lines and dark text move to the tapped row.
                currentItem = position;
                adapter.notifyDataSetChanged();
            }
        });
        optionsPicker.addView(optionsList, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                adapter.itemHeight * VISIBLE_ITEMS));

        builder.customListener.customLayout(content);
    }

    /** 设置一级选项；显示的文字是各项的 toString() */
    public void setPicker(List<?> optionsItems) {
        items.clear();
        items.addAll(optionsItems);
        currentItem = builder.option1 < items.size() ? builder.option1 : 0;
        adapter.notifyDataSetChanged();
        optionsList.setSelection(currentItem);
    }

    public void show() {
        if (rootView.getParent() == null) {
            ViewGroup decorView = (ViewGroup) ((Activity) builder.context).findViewById(android.R.id.content);
            decorView.addView(rootView);
        }
    }

    public void dismiss() {
        if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    /** 把当前选中的位置交给监听（只有一级，option2、options3 为 0） */
    public void returnData() {
        builder.optionsSelectListener.onOptionsSelect(currentItem, 0, 0, null);
    }

    private class OptionsAdapter extends BaseAdapter {

        int textSizePx;
        int itemHeight;

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView textView = (TextView) convertView;
            if (textView == null) {
                textView = new TextView(parent.getContext());
                textView.setGravity(Gravity.CENTER);
                textView.setSingleLine(true);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
                textView.setLayoutParams(new ListView.LayoutParams(ListView.LayoutParams.MATCH_PARENT, itemHeight));
            }
            textView.setText(String.valueOf(items.get(position)));
            if (position == currentItem) {
                // 选中行：上下两条分割线
                LayerDrawable lines = new LayerDrawable(new Drawable[]{
                        new ColorDrawable(builder.dividerColor), new ColorDrawable(Color.WHITE)});
                lines.setLayerInset(1, 0, 2, 0, 2);
                textView.setBackground(lines);
                textView.setTextColor(0xFF2A2A2A);
            } else {
                textView.setBackground(null);
                textView.setTextColor(0xFFA8A8A8);
            }
            return textView;
        }
    }

    /**
     * 选中回调
     */
    public interface OnOptionsSelectListener {

        void onOptionsSelect(int options1, int option2, int options3, View v);
    }

    public static class Builder {

        private final Context context;
        private final OnOptionsSelectListener optionsSelectListener;
        private int layoutRes;
        private CustomListener customListener;
        private float lineSpacingMultiplier = 1.6f;
        private int dividerColor = 0xFFD5D5D5;
        private int option1;
        private boolean cancelable = true;

        /** context 须是 Activity：面板加在它的内容视图上 */
        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.optionsSelectListener = listener;
        }

        /** 面板的布局（须有 optionspicker）；build 时 customListener.customLayout 收到它 */
        public Builder setLayoutRes(int res, CustomListener customListener) {
            this.layoutRes = res;
            this.customListener = customListener;
            return this;
        }

        /** 行高是文字大小的倍数 */
        public Builder setLineSpacingMultiplier(float lineSpacingMultiplier) {
            this.lineSpacingMultiplier = lineSpacingMultiplier;
            return this;
        }

        /** 选中行上下分割线的颜色 */
        public Builder setDividerColor(int dividerColor) {
            this.dividerColor = dividerColor;
            return this;
        }

        /** 默认选中的一级位置 */
        public Builder setSelectOptions(int option1) {
            this.option1 = option1;
            return this;
        }

        /** 点击面板外是否关闭 */
        public Builder setOutSideCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
