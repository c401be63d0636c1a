/*
 * Opens ChoosePoiActivity and ChoosePoiMapActivity directly with the extras the home screen would
 * pass, then checks search, history, favourites and city changes through the screens and the
 * picker's result. openPicker signs in and builds the intent with a mode, the device location and
 * the city JSON; picked reads back the title of the PoiItem in a RESULT_OK result. History and
 * favourites outlive a picker within one test, which is how several tests check what a later
 * picker shows. Results from ChooseCityActivity are handed back by hand with receiveResult.
 */
package com.norsaza.passenger.main;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.PoiItem;
import com.norsaza.passenger.R;
import com.norsaza.passenger.app.utils.BaiduCity;
import com.norsaza.passenger.mvp.ui.activity.ChooseCityActivity;
import com.norsaza.passenger.mvp.ui.activity.ChoosePoiActivity;
import com.norsaza.passenger.mvp.ui.activity.ChoosePoiMapActivity;
import com.norsaza.passenger.mvp.ui.widget.CityListWidget;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The place pickers, opened with the extras the home screen gives them. */
public class ChoosePoiTest extends MainScreenTest {

    /** The picker as the home screen opens it (mode 0 start, 1 destination; the map's city and pointer). */
    private static ChoosePoiActivity openPicker(int mode) {
        signedIn(MOBILE, "pass1234");
        // Mode 5 is also used below, for setting the company only.
        return open(ChoosePoiActivity.class, new Intent(RuntimeEnvironment.getApplication(), ChoosePoiActivity.class)
                .putExtra("intent_choose_poi_mode", mode)
                .putExtra("intent_location", new LatLng(32.0415, 118.7781))
                .putExtra("intent_object_city", "{\"n\":\"南京\",\"g\":\"118.7787,32.0414\",\"p\":\"nanjing\"}"));
    }

    private static String picked(Activity picker) {
        // Fails unless the picker finished with RESULT_OK; the result carries a parcelable PoiItem
        // and only its title is compared.
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        return ((PoiItem) shadowOf(picker).getResultIntent().getParcelableExtra("intent_object_poi")).getTitle();
    }

    @Test
    public void searchListsPlacesOfTheCityNearestFirst() {
        ChoosePoiActivity picker = openPicker(1);
        assertEquals("南京", text(picker, R.id.tv_city_name));
        EditText input = picker.findViewById(R.id.et_poi_input);
        // Spaces and a newline are typed on purpose: the field keeps only 医院, and the search runs
        // on that.
        input.setText("医 院\n");
        assertEquals("医院", input.getText().toString());
        // Rows arrive from an asynchronous search, so their count is awaited before the order,
        // nearest to the intent location first, is compared.
        waitFor("the places", () -> rows(picker).size() == 2);
        assertEquals(Arrays.asList("江苏省人民医院", "南京鼓楼医院"), rows(picker));

        // Clearing empties the field but leaves the picker open; cancel then closes it with
        // RESULT_CANCELED, returning no place.
        picker.findViewById(R.id.ll_clear_container).performClick();
        assertEquals("", input.getText().toString());
        picker.findViewById(R.id.tv_cancel).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
    }

    @Test
    public void pickedDestinationsComeFirstNextTime() {
        ChoosePoiActivity picker = openPicker(1);
        search(picker, "南京站", "南京站");
        assertEquals("南京站", picked(picker));
        picker = openPicker(1);
        search(picker, "夫子庙", "夫子庙");
        picker = openPicker(1);
        // Three picks with 南京站 twice: history keeps one row per place with the latest first,
        // giving 南京站 then 夫子庙.
        search(picker, "南京站", "南京站");

        ChoosePoiActivity again = openPicker(1);
        waitFor("the history", () -> rows(again).size() == 2);
        assertEquals(Arrays.asList("南京站", "夫子庙"), rows(again));
        tapRow(again, "夫子庙");
        assertEquals("夫子庙", picked(again));
    }

    @Test
    public void startsAndDestinationsKeepTheirOwnHistory() {
        // A destination is picked first so the start picker can be shown not to list it.
        search(openPicker(1), "南京站", "南京站");
        ChoosePoiActivity start = openPicker(0);
        search(start, "夫子庙", "夫子庙");
        assertEquals("夫子庙", picked(start));

        ChoosePoiActivity again = openPicker(0);
        // Waiting for a known nearby place makes sure the nearby rows are in before checking that
        // history leads the list.
        waitFor("the places nearby", () -> rows(again).contains("金鹰国际购物中心(新街口店)"));
        assertEquals("夫子庙", rows(again).get(0));
        assertFalse(rows(again).contains("南京站"));
    }

    @Test
    public void homeIsSetOnceThenTakenAsTheDestination() {
        ChoosePoiActivity picker = openPicker(1);
        EditText input = picker.findViewById(R.id.et_poi_input);
        assertEquals("设置家的地址", text(picker, R.id.tv_fav_home));
        // With no home set, tapping home switches the input to setting it; the search below then
        // saves home and keeps the picker open, back in destination mode.
        picker.findViewById(R.id.ll_fav_home).performClick();
        assertEquals("请设置家的地址", input.getHint().toString());
        search(picker, "图书馆", "南京图书馆");
        assertFalse(picker.isFinishing());
        assertEquals("南京图书馆", text(picker, R.id.tv_fav_home));
        assertEquals("请输入目的地", input.getHint().toString());

        // With home now set, the same tap returns it as the destination.
        picker.findViewById(R.id.ll_fav_home).performClick();
        assertEquals("南京图书馆", picked(picker));
    }

    @Test
    public void companyOnlyModeSavesAndCloses() {
        // Company-only mode hides the favourites row, and picking saves and closes with
        // RESULT_CANCELED rather than returning the place.
        ChoosePoiActivity picker = openPicker(5);
        assertEquals("请设置公司的地址", ((EditText) picker.findViewById(R.id.et_poi_input)).getHint().toString());
        assertEquals(View.GONE, picker.findViewById(R.id.fav_add_widget).getVisibility());
        search(picker, "软件谷", "中国(南京)软件谷");
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());

        // A later destination picker shows the saved company and returns it when tapped.
        ChoosePoiActivity next = openPicker(1);
        assertEquals("中国(南京)软件谷", text(next, R.id.tv_fav_company));
        next.findViewById(R.id.ll_fav_company).performClick();
        assertEquals("中国(南京)软件谷", picked(next));
    }

    @Test
    public void anotherCitySearchesThere() {
        ChoosePoiActivity picker = openPicker(1);
        ((EditText) picker.findViewById(R.id.et_poi_input)).setText("南站");
        // The same query gives different places per city, so the results follow the picker's city.
        waitFor("Nanjing's places", () -> rows(picker).equals(Arrays.asList("南京南站")));

        picker.findViewById(R.id.ll_city_name).performClick();
        ChooseCityActivity cities = follow(picker, ChooseCityActivity.class);
        assertEquals("当前城市:南京市", text(cities, R.id.tv_curr_city));
        pickCity(cities, "北京");
        // Hands the city screen's result to the picker by hand, as its onActivityResult would
        // receive it.
        shadowOf(picker).receiveResult(cities.getIntent(), shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        assertEquals("北京", text(picker, R.id.tv_city_name));
        waitFor("Beijing's places", () -> rows(picker).equals(Arrays.asList("北京南站")));
    }

    @Test
    public void mapPickerSearchesInTheCityItShows() {
        signedIn(MOBILE, "pass1234");
        ChoosePoiMapActivity onMap = open(ChoosePoiMapActivity.class);
        waitFor("the city", () -> text(onMap, R.id.tv_city_name).equals("南京"));
        onMap.findViewById(R.id.ll_city_name).performClick();
        ChooseCityActivity cities = follow(onMap, ChooseCityActivity.class);
        pickCity(cities, "北京");
        shadowOf(onMap).receiveResult(cities.getIntent(), shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        assertEquals("北京", text(onMap, R.id.tv_city_name));
        // the map goes back to where the device is: the screen shows its city and searches there
        onMap.findViewById(R.id.cv_locate).performClick();
        // Searching only after the located city shows makes the search below run in Nanjing, not
        // in the city picked before.
        waitFor("the city located", () -> text(onMap, R.id.tv_city_name).equals("南京"));
        ((EditText) onMap.findViewById(R.id.et_poi_input)).setText("南京站");
        row(onMap, "南京站");
    }

    /** Taps the city's row of the city list. */
    static void pickCity(ChooseCityActivity cities, String name) {
        // Matches the item's n exactly, unlike choose's substring match, and the tap must close
        // the city screen.
        CityListWidget list = cities.findViewById(R.id.city_list_widget);
        // Lets the list lay out its rows before they are scanned and tapped.
        idle();
        for (int i = 0; i < list.getCount(); i++) {
            if (name.equals(((BaiduCity) list.getItemAtPosition(i)).n)) {
                // Adapter position is shifted to an index among the attached children, so the city
                // must be on screen.
                list.performItemClick(list.getChildAt(i - list.getFirstVisiblePosition()), i, i);
                assertTrue(cities.isFinishing());
                return;
            }
        }
        throw new AssertionError("no city " + name);
    }

    @Test
    public void searchOnTheMapPutsThePlaceUnderThePointer() {
        signedIn(MOBILE, "pass1234");
        ChoosePoiMapActivity onMap = open(ChoosePoiMapActivity.class);
        MapView map = onMap.findViewById(R.id.map_view);
        waitFor("the city", () -> text(onMap, R.id.tv_city_name).equals("南京"));
        EditText input = onMap.findViewById(R.id.et_poi_input);
        input.setText("博物院");
        assertEquals(View.VISIBLE, onMap.findViewById(R.id.poi_list_widget).getVisibility());
        // Picking a row names the destination, clears the input, hides the list and centres the
        // camera on the place.
        row(onMap, "南京博物院").performClick();
        assertEquals("南京博物院", text(onMap, R.id.tv_dest_name));
        assertEquals("", input.getText().toString());
        assertEquals(View.GONE, onMap.findViewById(R.id.poi_list_widget).getVisibility());
        assertEquals(32.0417, map.getMap().getCameraPosition().target.latitude, 1e-6);
        assertEquals(118.8233, map.getMap().getCameraPosition().target.longitude, 1e-6);
        // then the parking places the server recommends around it
        waitFor("parking places there", () -> queried("/parking/search", "location=118.8233%2C32.0417"));
    }
}
