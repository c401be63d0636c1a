// Stand-in for the AMap location SDK (com.amap.api.location): AMapLocationClientOption; only the members this app calls.
package com.amap.api.location;

public class AMapLocationClientOption {
    public enum AMapLocationMode { Battery_Saving, Device_Sensors, Hight_Accuracy }

    long interval = 2000;
    boolean needAddress = true;
    boolean onceLocation = false;

    /** Milliseconds between fixes of a continuous client (at least 1000). */
    public AMapLocationClientOption setInterval(long interval) { this.interval = Math.max(1000, interval); return this; }
    public AMapLocationClientOption setNeedAddress(boolean needAddress) { this.needAddress = needAddress; return this; }
    /** true: one fix per startLocation; false (the default): a fix every interval until stopLocation. */
    public AMapLocationClientOption setOnceLocation(boolean onceLocation) { this.onceLocation = onceLocation; return this; }
    // Positioning hints: the stand-in device has one source, so they change nothing.
    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) { return this; }
    public AMapLocationClientOption setGpsFirst(boolean gpsFirst) { return this; }
    public AMapLocationClientOption setBeidouFirst(boolean beidouFirst) { return this; }
    public AMapLocationClientOption setSensorEnable(boolean sensorEnable) { return this; }
    public AMapLocationClientOption setWifiScan(boolean wifiScan) { return this; }
}
