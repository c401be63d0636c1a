// Stand-in for the AMap search SDK (com.amap.api.services): GeocodeResult; only named by the listener signature (forward geocoding is not offered).
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
