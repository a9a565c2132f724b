/*
 * Robolectric tests for the nearby-stations map, which starts the location service itself. The
 * test catches that start request, builds the service from the same intent, and lets time and
 * network replies pass until the first fix has led to a station search. The tests then check the
 * markers, the count text, marker and list taps that open station details, and that later fixes do
 * not trigger another search. The stubbed location is steered through two system properties, which
 * the `@After` method clears along with destroying `service`.
 */
package com.privenix.hydra.ui.home;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.privenix.amap.service.LocationService;
import com.privenix.hydra.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 28: nearby stations on the map, fed by the location service's broadcasts. */
public class HomeStationMapActivityTest extends StationTestBase {
    private ServiceController<LocationService> service;

    @After
    public void stopLocating() {
        // Null when a test fails before openMap has built the service.
        if (service != null) {
            service.destroy();
        }
        // The properties are process-wide, so a value left behind would steer the next test's fix.
        System.clearProperty("amap.location.latitude");
        System.clearProperty("amap.location.errorCode");
    }

    /** Opens the map and runs the location service it asks for (as the system would) until the first fix is in. */
    private HomeStationMapActivity openMap() {
        HomeStationMapActivity map = start(HomeStationMapActivity.class, new Intent());
        // Answers the screen's startup requests before its started-service intent is read.
        network();
        Intent started = shadowOf(map).getNextStartedService();
        assertEquals(LocationService.class.getName(), started.getComponent().getClassName());
        // Building the service from the captured intent runs it exactly as the screen asked.
        service = Robolectric.buildService(LocationService.class, started).create();
        // 100 ms lets the first fix be delivered; the second network() then answers the search it
        // triggers.
        idleFor(100);
        network();
        return map;
    }

    @Test
    public void showsTheStationsWithinFiveKilometres() {
        HomeStationMapActivity map = openMap();
        final AMap aMap = ((MapView) map.findViewById(R.id.mapView)).getMap();
        // Markers appear only after the asynchronous search, so the test polls rather than
        // checking once.
        waitUntil(() -> aMap.getMapScreenMarkers().size() == 3);
        List<String> ids = new ArrayList<>();
        for (Marker marker : aMap.getMapScreenMarkers()) {
            ids.add(marker.getTitle());
        }
        // Marker titles carry station ids, in the order getMapScreenMarkers returns them.
        assertEquals("[5, 1, 2]", ids.toString());
        assertEquals("3", ((TextView) map.findViewById(R.id.stationCountTextView)).getText().toString());

        // Index 1 in that order is station "1", which the detail intent must carry.
        aMap.clickMarker(aMap.getMapScreenMarkers().get(1));
        Intent detail = nextStarted(map);
        assertEquals(HomeStationInfoActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("stationId"));

        click(map.findViewById(R.id.listImageView));
        ListView list = (ListView) map.findViewById(R.id.listView);
        assertEquals(View.VISIBLE, list.getVisibility());
        // In the list, row 2 opens station "2".
        clickRow(list, 2);
        assertEquals("2", nextStarted(map).getStringExtra("stationId"));

        // Later fixes move the location dot only: no second search.
        idleFor(2100);
        network();
        assertEquals(3, aMap.getMapScreenMarkers().size());
    }

    @Test
    public void failedFixUsesTheDefaultPlaceAndAnEmptyPlaceSaysSo() {
        // A non-zero error code makes the fix fail; three markers still appear, from the default
        // place.
        System.setProperty("amap.location.errorCode", "12");
        HomeStationMapActivity map = openMap();
        final AMap aMap = ((MapView) map.findViewById(R.id.mapView)).getMap();
        waitUntil(() -> aMap.getMapScreenMarkers().size() == 3);
        // Destroyed here because openMap overwrites the field and would otherwise leave this
        // service running.
        service.destroy();

        System.clearProperty("amap.location.errorCode");
        // Latitude 30.0 puts the fix where no station is near.
        System.setProperty("amap.location.latitude", "30.0");
        final HomeStationMapActivity nowhere = openMap();
        final TextView message = (TextView) nowhere.findViewById(R.id.stationCountStartMessageTextView);
        waitUntil(() -> "定位附近暂无车检站".equals(message.getText().toString()));
        assertEquals(View.GONE, nowhere.findViewById(R.id.listImageView).getVisibility());
        assertEquals(0, ((MapView) nowhere.findViewById(R.id.mapView)).getMap().getMapScreenMarkers().size());
    }
}
