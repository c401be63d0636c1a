// Stand-in for the AMap search SDK (com.amap.api.services): DriveRouteResult; only the members this app calls.
package com.amap.api.services.route;

import java.util.List;

public class DriveRouteResult {
    private final List<DrivePath> paths;

    DriveRouteResult(List<DrivePath> paths) { this.paths = paths; }

    public List<DrivePath> getPaths() { return paths; }
}
