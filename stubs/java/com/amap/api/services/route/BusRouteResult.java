// Stand-in for the AMap search SDK (com.amap.api.services): BusRouteResult; only named by RouteSearch.OnRouteSearchListener (this app routes by car only).
package com.amap.api.services.route;

public class BusRouteResult {
}
