/*
 * Starts DemoActivity directly and checks its screen by walking the view tree: the banner has
 * children, the month header shows the current year and month, choosing today and pressing submit
 * writes the first time slot, and the next-month control moves the header on. The private find
 * does a depth-first search for a TextView, matching either by its text or, when the text is null,
 * by its current text colour.
 */
package com.privenix.hydra.ui;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privenix.hydra.AppTestBase;
import com.privenix.hydra.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** U1: DemoActivity, which nothing in the app starts, started directly: banner, calendar and time picker. */
public class DemoActivityTest extends AppTestBase {

    @Test
    public void showsBannerCalendarAndPicker() {
        DemoActivity activity = Robolectric.buildActivity(DemoActivity.class).setup().get();
        settle();
        assertTrue(((ViewGroup) activity.findViewById(R.id.banner)).getChildCount() > 0);
        TextView month = (TextView) activity.findViewById(R.id.nowMonth);
        assertEquals(new SimpleDateFormat("yyyy年MM月").format(new Date()), month.getText().toString());

        // Today is the chosen day (white on the choice circle); choosing it opens the time picker.
        View today = find(activity.findViewById(R.id.calendarView), null, Color.WHITE);
        assertNotNull(today);
        ((View) today.getParent()).performClick();
        activity.findViewById(R.id.iv_submit).performClick();
        assertEquals("已选择" + new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + "  08:00-08:15",
                ((TextView) activity.findViewById(R.id.chooseTextView)).getText().toString());

        find(activity.getWindow().getDecorView(), "下月", 0).performClick();
        // The expected header starts from the first of this month and moves one month on, so the
        // result does not depend on today's day.
        Calendar next = Calendar.getInstance();
        next.set(Calendar.DAY_OF_MONTH, 1);
        next.add(Calendar.MONTH, 1);
        assertEquals(new SimpleDateFormat("yyyy年MM月").format(next.getTime()), month.getText().toString());
    }

    /** The first TextView with this text, or (text null) of this colour, under the view. */
    private static View find(View view, String text, int color) {
        // With a null text, only the current text colour must equal color. Otherwise contentEquals
        // compares with the CharSequence, so styled text still matches.
        if (view instanceof TextView && (text == null ? ((TextView) view).getCurrentTextColor() == color
                : text.contentEquals(((TextView) view).getText()))) {
            return view;
        }
        // Children are searched in order and depth first, and the first hit stops the search. If
        // several cells are white, only the earliest in layout order comes back.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text, color);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null tells the caller that nothing under this view matched.
        return null;
    }
}
