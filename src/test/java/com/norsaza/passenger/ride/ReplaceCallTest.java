/*
 * Calls a taxi for another passenger: ReplaceCallActivity takes the number and name,
 * ReplaceCallAddressActivity the start and end, and the estimate pop-up on the home screen then
 * posts the call with a substitution block. The first test checks a number that is too short,
 * picks both places by search and follows the ride until it starts. The second test picks the end
 * on the map and checks that the passenger is still kept. placesFor fills the form and opens the
 * places screen.
 */
package com.norsaza.passenger.ride;

import android.content.Context;
import android.location.LocationManager;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.norsaza.passenger.R;
import com.norsaza.passenger.mvp.ui.activity.ChoosePoiActivity;
import com.norsaza.passenger.mvp.ui.activity.ChoosePoiMapActivity;
import com.norsaza.passenger.mvp.ui.activity.Main2Activity;
import com.norsaza.passenger.mvp.ui.activity.ReplaceCallActivity;
import com.norsaza.passenger.mvp.ui.activity.ReplaceCallAddressActivity;
import com.norsaza.passenger.mvp.ui.activity.ShowRideActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Calling a taxi for someone else: ReplaceCallActivity (passenger), ReplaceCallAddressActivity (places), the call. */
public class ReplaceCallTest extends RideTest {

    @Test
    public void callForSomeoneElse() {
        Main2Activity main = home();
        tap(main.findViewById(R.id.tv_ride_mode_replace));
        ReplaceCallActivity form = next(main, ReplaceCallActivity.class);
        ((EditText) form.findViewById(R.id.et_mobile)).setText("1391234");
        click(form.getWindow().getDecorView(), "确认");
        assertEquals("手机号不合法，乘客可能无法收到乘车短信提醒", toast());
        assertTrue(screenText(form).contains("我已知晓"));
        assertFalse(form.isFinishing());

        ReplaceCallAddressActivity places = placesFor(form);
        assertTrue(screen(places).contains("李四(13912345678)"));
        assertTrue(screen(places).contains("金鹰国际购物中心(新街口店)"));
        // Location is switched off on the places screen before both picks.
        shadowOf((LocationManager) places.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(false);
        pick(places, places.findViewById(R.id.choose_start_place), "金鹰");
        pick(places, places.findViewById(R.id.choose_end_place), "夫子庙");
        // The places screen closes once both places are picked, and the app goes back to the home
        // screen.
        assertTrue(places.isFinishing());
        returnTo(main, form);
        waitFor("estimate", () -> popupText().contains("呼叫出租车") && estimateShown());
        // The pop-up shows the passenger with only the last four digits of 13912345678.
        assertTrue(popupText(), popupText().contains("李四(5678)"));

        JsonObject call = callNow();
        JsonObject substitution = body(request("POST", "v1/call/taxi/realtime")).getAsJsonObject("substitution");
        assertEquals("13912345678", substitution.get("mobileNumber").getAsString());
        assertEquals("李四", substitution.get("name").getAsString());
        // useSubstituteInfo is true, so the call goes out with the passenger's details, not the
        // user's.
        assertTrue(substitution.get("useSubstituteInfo").getAsBoolean());
        assertEquals("夫子庙", call.getAsJsonObject("destination").get("name").getAsString());

        JsonObject ride = accept(call.get("id").getAsLong());
        ShowRideActivity show = next(main, ShowRideActivity.class);
        operator("POST", "/operator/ride/start", "{\"rideId\":" + ride.get("id").getAsLong() + "}");
        waitFor("on the way", () -> screen(show).contains("出租车正在前往目的地"));
        // The ride screen shows the full number of the person the taxi was called for.
        assertTrue(screen(show).contains("本单代(13912345678)叫车"));
    }

    @Test
    public void destinationOnTheMapKeepsThePassenger() {
        Main2Activity main = home();
        tap(main.findViewById(R.id.tv_ride_mode_replace));
        ReplaceCallActivity form = next(main, ReplaceCallActivity.class);
        ReplaceCallAddressActivity places = placesFor(form);
        tap(places.findViewById(R.id.choose_end_place));
        ChoosePoiActivity pick = next(places, ChoosePoiActivity.class);
        tap(pick.findViewById(R.id.tv_map_choose));
        ChoosePoiMapActivity onMap = next(pick, ChoosePoiMapActivity.class);
        ((EditText) onMap.findViewById(R.id.et_poi_input)).setText("夫子庙");
        ListView rows = onMap.findViewById(R.id.poi_list_widget);
        waitFor("poi rows", () -> rows.getChildCount() > 0 && text(rows.getChildAt(0)).contains("夫子庙"));
        tap(rows.getChildAt(0));
        tap(onMap.findViewById(R.id.rtv_btn_sure));
        // Confirming on the map also closes the places screen, as picking by search does.
        assertTrue(places.isFinishing());
        returnTo(main, form);
        waitFor("estimate", () -> popupText().contains("呼叫出租车") && estimateShown());
        assertTrue(popupText(), popupText().contains("李四(5678)"));
        callNow();
        // The call still carries the passenger's number after the map pick.
        assertEquals("13912345678", body(request("POST", "v1/call/taxi/realtime")).getAsJsonObject("substitution").get("mobileNumber").getAsString());
    }

    /** Fills the form with 李四 (13912345678) and confirms it. */
    private static ReplaceCallAddressActivity placesFor(ReplaceCallActivity form) {
        ((EditText) form.findViewById(R.id.et_mobile)).setText("13912345678");
        ((EditText) form.findViewById(R.id.et_name)).setText("李四");
        // Confirming with a valid number and a name opens the places screen.
        click(form.getWindow().getDecorView(), "确认");
        return next(form, ReplaceCallAddressActivity.class);
    }
}
