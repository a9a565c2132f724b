/*
 * Drives the city picker through Robolectric and checks what it hands back. A side-bar letter
 * touch must select the first row under that letter, and a tapped city must finish the screen with
 * result 1000 and the city's name, leaving the city's codes in the session. The second test chains
 * pickers: a hot city tapped in one becomes the session city that the next one shows in its
 * header.
 */
package com.privenix.hydra.ui.home;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.privenix.core.util.AppSession;
import com.privenix.hydra.R;
import com.privenix.hydra.ScreenTestBase;
import com.privenix.hydra.utils.SortModel;
import com.privenix.hydra.widget.SideBar;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeChangeCityListActivityTest extends ScreenTestBase {

    /**
     * setup() runs the activity through create, start, resume and visible, so its views are laid
     * out before any touch.
     */
    private static HomeChangeCityListActivity open() {
        return Robolectric.buildActivity(HomeChangeCityListActivity.class).setup().get();
    }

    private static String header(HomeChangeCityListActivity picker) {
        return ((TextView) picker.findViewById(R.id.tvCityName)).getText().toString();
    }

    /**
     * Every way out of the picker is checked the same way: finishing, result code 1000, and the
     * city under the extra "name".
     */
    private static void assertLeftWith(Activity picker, String city) {
        assertTrue(picker.isFinishing());
        assertEquals(1000, shadowOf(picker).getResultCode());
        assertEquals(city, shadowOf(picker).getResultIntent().getStringExtra("name"));
    }

    /** A letter of the side bar jumps to the first city under it; a city of the list is stored whole and returned. */
    @Test
    public void lettersJumpAndAListedCityIsChosen() {
        HomeChangeCityListActivity picker = open();
        ListView list = (ListView) picker.findViewById(R.id.country_lvcountry);
        SideBar bar = (SideBar) picker.findViewById(R.id.sidrbar);
        long t = SystemClock.uptimeMillis();
        // A down touch 18.5/27 of the way down the bar, which the next lines expect to land on the
        // letter S and move the list's selection.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, bar.getHeight() * 18.5f / 27, 0));
        int s = list.getSelectedItemPosition();
        assertEquals("S", ((SortModel) list.getAdapter().getItem(s)).getSortLetters());
        // The row before the selection has another letter, so the jump went to the first S city,
        // not just any S city.
        assertTrue(s > 0 && !"S".equals(((SortModel) list.getAdapter().getItem(s - 1)).getSortLetters()));
        int chongqing = 0;
        // The scan has no upper bound, so the test relies on 重庆市 being listed.
        while (!"重庆市".equals(((SortModel) list.getAdapter().getItem(chongqing)).getName())) {
            chongqing++;
        }
        list.performItemClick(row(list, chongqing), chongqing, chongqing);
        assertLeftWith(picker, "重庆市");
        assertEquals("500100", AppSession.getChooseCityAdCode());
        assertEquals("023", AppSession.getChooseCityCode());
    }

    /**
     * Leaving while re-locating returns the chosen city, not "定位中" (S5); leaving by the hardware back after a
     * re-location returns the located city too (R5), so the home shows the city the session holds.
     */
    @Test
    public void leavingReturnsTheSessionCity() {
        click(open().findViewById(R.id.tvShanghai));
        HomeChangeCityListActivity picker = open();
        assertEquals("上海市", header(picker));
        picker.findViewById(R.id.ivRefresh).performClick();
        // Re-locating puts 定位中 in the header until a fix comes; leaving at this point must still
        // return the session city.
        assertEquals("定位中", header(picker));
        picker.findViewById(R.id.baseLeftToolbar).performClick();
        assertLeftWith(picker, "上海市");
        assertEquals("上海市", AppSession.getChooseCityName());

        picker = open();
        // After this click the header already shows the located 北京市, which leaving by back then
        // returns and stores as 110100.
        click(picker.findViewById(R.id.ivRefresh));
        assertEquals("北京市", header(picker));
        picker.onBackPressed();
        assertLeftWith(picker, "北京市");
        assertEquals("110100", AppSession.getChooseCityAdCode());
    }
}
