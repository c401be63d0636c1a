// Stand-in for the AMap location SDK (com.amap.api.location): AMapLocation; only the members this app and the other stand-ins call.
package com.amap.api.location;

import android.location.Location;

/** A fix (an android.location.Location) with the address fields of the nearest known place. */
public class AMapLocation extends Location {
    public static final int LOCATION_SUCCESS = 0;
    public static final int ERROR_CODE_FAILURE_LOCATION_PERMISSION = 12;

    int errorCode = LOCATION_SUCCESS;
    String errorInfo = "success";
    String province = "", city = "", cityCode = "", district = "", adCode = "", address = "", poiName = "";

    public AMapLocation(String provider) { super(provider); }

    /** 0 = success; 12 = no location permission or the device has no fix (setting "off"). */
    public int getErrorCode() { return errorCode; }
    public String getErrorInfo() { return errorInfo; }
    public String getProvince() { return province; }
    /** e.g. "南京市". */
    public String getCity() { return city; }
    public String getCityCode() { return cityCode; }
    public String getDistrict() { return district; }
    /** District area code, e.g. "320104". */
    public String getAdCode() { return adCode; }
    public String getAddress() { return address; }
    public String getPoiName() { return poiName; }
}
