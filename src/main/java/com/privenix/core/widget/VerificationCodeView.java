/*
 * Builds a row of four bordered boxes with a transparent, cursorless number field laid over them;
 * the field takes all typing, and after each change its text is copied one character per box. A
 * listener is told whether the text grew or shrank, judged against the length seen at the previous
 * change. The field's length filter caps input at four characters, matching the box count.
 */
package com.privenix.core.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privenix.hydra.R;

/**
 * 验证码输入框：4 个方格显示输入的数字。
 * A transparent EditText (id core_icv_edit) lies over the boxes and takes the typing; every added
 * character calls {@link InputCompleteListener#inputComplete()}, every removed one
 * {@link InputCompleteListener#deleteContent()}.
 */
public class VerificationCodeView extends RelativeLayout {

    /**
     * Sets both the number of boxes and the input length filter, so the two always agree.
     */
    private static final int CODE_LENGTH = 4;

    private final TextView[] boxes = new TextView[CODE_LENGTH];
    private final EditText editText;
    private InputCompleteListener inputCompleteListener;
    /**
     * Text length at the last change, starting at zero for the empty field; compared with the new
     * length to pick which callback fires.
     */
    private int lastLength = 0;

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;

        LinearLayout boxLayout = new LinearLayout(context);
        // The generated id lets the field's layout rules below align to this row.
        boxLayout.setId(generateViewId());
        boxLayout.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < CODE_LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextColor(Color.parseColor("#333333"));
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            GradientDrawable border = new GradientDrawable();
            border.setColor(Color.WHITE);
            // The stroke is 1dp truncated to whole pixels, e.g. 2px at density 2 or 1px at density
            // 1.5.
            border.setStroke((int) density, Color.parseColor("#CCCCCC"));
            border.setCornerRadius(4 * density);
            box.setBackground(border);
            // Zero width with weight 1 splits the row's width equally among the four boxes.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, (int) (48 * density), 1);
            lp.leftMargin = (int) (8 * density);
            lp.rightMargin = (int) (8 * density);
            boxLayout.addView(box, lp);
            boxes[i] = box;
        }
        addView(boxLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        editText = new EditText(context);
        editText.setId(R.id.core_icv_edit);
        editText.setBackgroundColor(Color.TRANSPARENT);
        editText.setTextColor(Color.TRANSPARENT);
        editText.setCursorVisible(false);
        editText.setLongClickable(false);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                for (int i = 0; i < CODE_LENGTH; i++) {
                    // Boxes past the text length are blanked, so deleting a digit empties the last
                    // filled box; e.g. text "12" fills boxes 0 and 1 and clears 2 and 3.
                    boxes[i].setText(i < s.length() ? String.valueOf(s.charAt(i)) : "");
                }
                int length = s.length();
                int previous = lastLength;
                // Updated even when no listener is set, so a listener added later compares against
                // the real current length.
                lastLength = length;
                if (inputCompleteListener != null) {
                    // Only the direction of the change counts: a change adding several digits at
                    // once fires inputComplete a single time, and an equal length fires nothing.
                    if (length > previous) {
                        inputCompleteListener.inputComplete();
                    } else if (length < previous) {
                        inputCompleteListener.deleteContent();
                    }
                }
            }
        });
        // The EditText covers exactly the row of boxes.
        LayoutParams editParams = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
        editParams.addRule(RelativeLayout.ALIGN_TOP, boxLayout.getId());
        editParams.addRule(RelativeLayout.ALIGN_BOTTOM, boxLayout.getId());
        addView(editText, editParams);
    }

    /**
     * @return 已输入的验证码
     */
    public String getInputContent() {
        // Returns whatever has been typed so far, from zero to four characters; nothing here
        // checks that the code is complete.
        return editText.getText().toString();
    }

    /**
     * 清空输入（会回调 deleteContent）。
     */
    public void clearInputContent() {
        // Goes through afterTextChanged, which blanks every box and resets lastLength to zero.
        editText.setText("");
    }

    public void setInputCompleteListener(InputCompleteListener inputCompleteListener) {
        this.inputCompleteListener = inputCompleteListener;
    }

    public interface InputCompleteListener {
        /** 输入了一个字符 */
        void inputComplete();

        /** 删除了字符 */
        void deleteContent();
    }
}
