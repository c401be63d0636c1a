// Stand-in for the AMap location SDK (com.amap.api.location): AMapLocationClient, a device whose position is the system property norsaza.location; only the members this app calls.
package com.amap.api.location;

import android.Manifest;
import android.app.Notification;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.StandInPlaces;

/**
 * Fixes come on the main looper: one right after startLocation, then one every interval unless
 * the option asks for a single fix. The position is read from the system property
 * "norsaza.location" ("lat,lng", default Nanjing centre 32.0415,118.7781; "off" = no fix) at each
 * fix, so changing it moves the device. Without a location permission the fix has error 12.
 */
public class AMapLocationClient {
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private AMapLocation last;
    private boolean started;

    private final Runnable fix = new Runnable() {
        @Override public void run() {
            if (!started) return;
            last = locate();
            if (option.onceLocation) started = false;
            else main.postDelayed(this, option.interval);
            if (listener != null) listener.onLocationChanged(last);
        }
    };

    public AMapLocationClient(Context context) throws Exception {
        if (context == null) throw new IllegalArgumentException("context is null");
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        if (option != null) this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) { this.listener = listener; }

    /** (Re)starts: a fix is posted at once. */
    public void startLocation() {
        main.removeCallbacks(fix);
        started = true;
        main.post(fix);
    }

    public void stopLocation() {
        started = false;
        main.removeCallbacks(fix);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    public AMapLocation getLastKnownLocation() { return last; }

    // Background location keeps nothing alive on this device.
    public void enableBackgroundLocation(int notificationId, Notification notification) {}

    public void disableBackgroundLocation(boolean removeNotification) {}

    private AMapLocation locate() {
        AMapLocation l = new AMapLocation("lbs");
        double[] pos = StandInPlaces.devicePosition();
        boolean permitted = context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        if (pos == null || !permitted) {
            l.errorCode = AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION;
            l.errorInfo = pos == null ? "no fix" : "no location permission";
            return l;
        }
        l.setLatitude(pos[0]);
        l.setLongitude(pos[1]);
        l.setAccuracy(30);
        l.setTime(System.currentTimeMillis());
        StandInPlaces.Place p = StandInPlaces.nearest(pos[0], pos[1]);
        if (option.needAddress && p != null) {
            l.province = p.province;
            l.city = p.city;
            l.cityCode = p.cityCode;
            l.district = p.district;
            l.adCode = p.adCode;
            l.poiName = p.name;
            l.address = (p.province.equals(p.city) ? "" : p.province) + p.city + p.district + p.address + "靠近" + p.name;
        }
        return l;
    }
}
