// Stand-in for the AMap search SDK (com.amap.api.services): RegeocodeAddress; only the members the other stand-ins call.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.PoiItem;

import java.util.List;

public class RegeocodeAddress {
    String formatAddress = "", province = "", city = "", cityCode = "", district = "", adCode = "";
    List<PoiItem> pois;

    /** e.g. "江苏省南京市秦淮区汉中路89号金鹰国际购物中心(新街口店)附近"; "" far from any known place. */
    public String getFormatAddress() { return formatAddress; }
    public String getProvince() { return province; }
    public String getCity() { return city; }
    public String getCityCode() { return cityCode; }
    public String getDistrict() { return district; }
    /** District area code, e.g. "320104". */
    public String getAdCode() { return adCode; }
    /** Places within the query radius, nearest first, each with its distance in metres. */
    public List<PoiItem> getPois() { return pois; }
}
