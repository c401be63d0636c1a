package com.norsaza.passenger;

import android.app.Activity;
import com.norsaza.passenger.mvp.ui.activity.StartActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void starts() {
        Activity a = Robolectric.buildActivity(StartActivity.class).setup().get();
        a.onWindowFocusChanged(true);
        ShadowLooper.idleMainLooper();
        System.out.println("NEXT: " + shadowOf(a).getNextStartedActivity());
    }
}
