package com.norsaza.passenger.start;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.norsaza.passenger.AppTest;
import com.norsaza.passenger.R;
import com.norsaza.passenger.app.utils.MMKVUtil;
import com.norsaza.passenger.mvp.ui.activity.LoginActivity;
import com.norsaza.passenger.mvp.ui.activity.StartActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTest {

    @Test
    public void firstStartAsksPrivacyThenRoutes() {
        StartActivity start = open(StartActivity.class);
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        System.out.println("TEXT " + screenText(start));
        System.out.println("PATHS " + paths());
        privacy.findViewById(R.id.tv_secret_agree).performClick();
        request("GET", "ad/show");
        System.out.println("PATHS " + paths());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        System.out.println("NEXT " + shadowOf(start).getNextStartedActivity());
    }
}
