package com.norsaza.passenger.app.utils;

import com.amap.api.services.core.PoiItem;

/**
 * A row of the place list: the place, its distance in metres (0 = not known) and its kind
 * (0 = from the history, 1 = a search or nearby result).
 */
public class BaiduPoi {
    public PoiItem poiItem;
    public float distance;
    public int type;

    public BaiduPoi(PoiItem poiItem, int type) {
        this.poiItem = poiItem;
        this.type = type;
    }
}
