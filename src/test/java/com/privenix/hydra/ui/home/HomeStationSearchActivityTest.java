/*
 * Robolectric tests for station search. `search` types a term on a new search screen, taps search,
 * and returns the result intent with code 1. The list test hands that intent back to the station
 * list with receiveResult, as the system would for the request the list opened. Kept terms carry
 * over from one search screen to the next, so the order of searches within a test decides what the
 * history shows. `@Before` fixes the city, which gives the four-station list, and sets a user id.
 */
package com.privenix.hydra.ui.home;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.privenix.core.util.AppSession;
import com.privenix.hydra.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 27: searching stations by name from the station list, with the search history. */
public class HomeStationSearchActivityTest extends StationTestBase {

    @Before
    public void chooseBeijing() {
        // City name, city code and area code, in that order.
        chooseCity("北京市", "110100", "010");
        AppSession.setUserId("search-user");
    }

    private static Intent search(String term) {
        // A fresh screen each time, so its history list reflects every earlier kept term.
        HomeStationSearchActivity search = start(HomeStationSearchActivity.class, new Intent());
        ((EditText) search.findViewById(R.id.searchContentEditText)).setText(term);
        click(search.findViewById(R.id.searchTextView));
        // Every search answers 1, blank terms included.
        assertEquals(1, shadowOf(search).getResultCode());
        return shadowOf(search).getResultIntent();
    }

    @Test
    public void searchesTheListByNameAndKeepsTheTerm() {
        HomeStationListActivity list = start(HomeStationListActivity.class, new Intent());
        final ListView rows = (ListView) list.findViewById(R.id.listView);
        // Four stations in the chosen city.
        waitUntil(() -> rows.getAdapter().getCount() == 4);
        click(list.findViewById(R.id.searchLinearLayout));
        ShadowActivity.IntentForResult opened = openedForResult(list);
        assertEquals(HomeStationSearchActivity.class.getName(), opened.intent.getComponent().getClassName());

        Intent result = search("朝阳");
        assertEquals("朝阳", result.getStringExtra("searchTitle"));
        // The list's original request intent is reused, together with the result code and data
        // from the search screen.
        shadowOf(list).receiveResult(opened.intent, 1, result);
        // Only the two station names containing the term remain.
        waitUntil(() -> rows.getAdapter().getCount() == 2);
        assertEquals("朝阳", ((TextView) list.findViewById(R.id.searchContentTextView)).getText().toString());
        assertEquals(Arrays.asList("北京朝阳快检小站", "北京朝阳汽车检测中心"), rows(rows, R.id.titleTextView));

        // The term is kept: the next search screen lists it, and tapping it searches again.
        HomeStationSearchActivity again = start(HomeStationSearchActivity.class, new Intent());
        ListView history = (ListView) again.findViewById(R.id.listView);
        assertEquals(Collections.singletonList("朝阳"), rows(history, R.id.historyContentTextView));
        // Row 1 holds the kept term; tapping it returns it as the new search term.
        clickRow(history, 1);
        assertEquals("朝阳", shadowOf(again).getResultIntent().getStringExtra("searchTitle"));

        // Clearing the box brings the whole city back.
        click(list.findViewById(R.id.deleteImageView));
        waitUntil(() -> rows.getAdapter().getCount() == 4);
        assertEquals(View.GONE, list.findViewById(R.id.noDataLinearLayout).getVisibility());

        // A name no station has: the empty panel.
        shadowOf(list).receiveResult(opened.intent, 1, search("上海"));
        waitUntil(() -> list.findViewById(R.id.noDataLinearLayout).getVisibility() == View.VISIBLE);
        assertEquals(0, rows.getAdapter().getCount());
    }

    @Test
    public void blankTermsAreNotKeptAndHistoryCanBeCleared() {
        // A whitespace-only term comes back as the empty string, and the history below shows it
        // was not kept.
        assertEquals("", search("   ").getStringExtra("searchTitle"));
        search("东城");
        HomeStationSearchActivity screen = start(HomeStationSearchActivity.class, new Intent());
        ListView history = (ListView) screen.findViewById(R.id.listView);
        assertEquals(Collections.singletonList("东城"), rows(history, R.id.historyContentTextView));

        click(screen.findViewById(R.id.clearHistoryImageView));
        // Clearing needs confirmation in a dialog; only its submit button empties the history and
        // hides its section.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.submitTextView));
        assertEquals(Collections.emptyList(), rows(history, R.id.historyContentTextView));
        assertEquals(View.GONE, screen.findViewById(R.id.llSearchHistory).getVisibility());
    }
}
