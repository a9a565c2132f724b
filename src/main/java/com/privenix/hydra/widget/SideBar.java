/*
 * Draws a vertical index of 27 letters, each in an equal slice of the view's height, and maps
 * touches back to a slice. onTouchEvent turns the touch's y into an index. When the index changes
 * to a valid one, it stores it in choose, tells the listener, shows the letter in the text view
 * and redraws. onDraw then paints the chosen letter in the main color. Lifting or cancelling the
 * touch clears choose and hides the text view.
 */
package com.privenix.hydra.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.privenix.hydra.R;

/**
 * 字母索引条: the letters A-Z and # from top to bottom; touching or sliding over a letter reports it
 * and shows it large in the text view given by {@link #setTextView}.
 */
public class SideBar extends View {

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Index of the highlighted letter, or -1 for none; only onTouchEvent changes it.
     */
    private int choose = -1;
    private TextView textDialog;
    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12sp is converted to pixels with the display metrics, so the letters follow the user's
        // font scale.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /** The view that shows the touched letter while the finger is down. */
    public void setTextView(TextView textDialog) {
        this.textDialog = textDialog;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.onTouchingLetterChangedListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // For example, a height of 540 px gives slices of 20 px.
        float rowHeight = (float) getHeight() / LETTERS.length;
        float x = getWidth() / 2f;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(ContextCompat.getColor(getContext(),
                    i == choose ? R.color.app_main_color : R.color.colorSecondaryText));
            // y is the text baseline. Because ascent is negative, this offset centres the
            // ascent-to-descent box in slice i.
            float y = rowHeight * i + (rowHeight - paint.ascent() - paint.descent()) / 2;
            canvas.drawText(LETTERS[i], x, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // For example, with a height of 540, y = 100 gives 100 / 540 × 27 = 5, which is "F". The
        // cast truncates toward zero, so a touch up to one slice above the top still gives 0
        // ("A"). A touch below the bottom gives 27 or more, which the range check drops.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                choose = -1;
                if (textDialog != null) {
                    textDialog.setVisibility(View.INVISIBLE);
                }
                invalidate();
                break;
            default:
                // The index != choose check means the listener fires once per letter, not on every
                // move within the same slice.
                if (index != choose && index >= 0 && index < LETTERS.length) {
                    choose = index;
                    if (onTouchingLetterChangedListener != null) {
                        onTouchingLetterChangedListener.onTouchingLetterChanged(LETTERS[index]);
                    }
                    if (textDialog != null) {
                        textDialog.setText(LETTERS[index]);
                        textDialog.setVisibility(View.VISIBLE);
                    }
                    invalidate();
                }
                break;
        }
        // Returning true, including for ACTION_DOWN, keeps the rest of the gesture coming to this
        // view.
        return true;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String letter);
    }
}
