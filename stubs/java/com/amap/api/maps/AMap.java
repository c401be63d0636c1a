// Stand-in for the AMap 3D map SDK (com.amap.api.maps): AMap, the map of a MapView keeping camera and overlays; only the members this app and the other stand-ins call.
package com.amap.api.maps;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Camera changes (moveCamera, animateCamera, addMarkers with moveToCenter) are applied at once and
 * reported to the OnCameraChangeListener on the main looper (onCameraChange then
 * onCameraChangeFinish) when the camera really changed. Dragging the MapView pans the camera
 * (onCameraChange while moving, onCameraChangeFinish on release); a tap on a marker, or
 * performMarkerClick, goes to the OnMarkerClickListener.
 */
public class AMap {
    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    private static final float MIN_ZOOM = 3, MAX_ZOOM = 20;

    final MapView view;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10, 0, 0);
    final List<Marker> markers = new ArrayList<>();
    final List<Polyline> polylines = new ArrayList<>();
    final List<Circle> circles = new ArrayList<>();
    boolean myLocationEnabled, destroyed;
    MyLocationStyle myLocationStyle;
    InfoWindowAdapter infoWindowAdapter;
    private OnCameraChangeListener cameraChangeListener;
    private OnMarkerClickListener markerClickListener;
    OnMapTouchListener mapTouchListener;

    AMap(MapView view) { this.view = view; }

    public Marker addMarker(MarkerOptions options) {
        Marker m = new Marker(options, view);
        markers.add(m);
        view.postInvalidate();
        return m;
    }

    /**
     * With moveToCenter, if one of the new markers is out of sight the camera zooms out around its
     * target (the callers' pointer stays on the map centre) until all of them show.
     */
    public ArrayList<Marker> addMarkers(ArrayList<MarkerOptions> options, boolean moveToCenter) {
        ArrayList<Marker> added = new ArrayList<>();
        LatLngBounds.Builder b = new LatLngBounds.Builder();
        boolean outOfSight = false;
        LatLng t = camera.target;
        for (MarkerOptions o : options) {
            added.add(addMarker(o));
            if (o.getPosition() == null) continue;
            b.include(o.getPosition());
            b.include(new LatLng(2 * t.latitude - o.getPosition().latitude, 2 * t.longitude - o.getPosition().longitude));
            float[] xy = toScreen(o.getPosition());
            outOfSight |= xy[0] < 0 || xy[1] < 0 || xy[0] > width() || xy[1] > height();
        }
        if (moveToCenter && outOfSight) {
            float zoom = CameraUpdateFactory.newLatLngBoundsRect(b.build(), 50, 50, 50, 50).change.apply(camera, width(), height(), density()).zoom;
            setCamera(new CameraPosition(t, zoom, camera.tilt, camera.bearing));
        }
        return added;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline p = new Polyline(options, view);
        polylines.add(p);
        view.postInvalidate();
        return p;
    }

    public Circle addCircle(CircleOptions options) {
        Circle c = new Circle(options, view);
        circles.add(c);
        view.postInvalidate();
        return c;
    }

    /** Removes every marker, line and circle (the my-location dot stays). */
    public void clear() {
        for (Marker m : new ArrayList<>(markers)) m.remove();
        for (Polyline p : polylines) p.remove();
        for (Circle c : circles) c.remove();
        markers.clear();
        polylines.clear();
        circles.clear();
        view.postInvalidate();
    }

    public CameraPosition getCameraPosition() { return camera; }

    public void moveCamera(CameraUpdate update) {
        setCamera(update.change.apply(camera, width(), height(), density()));
    }

    public void animateCamera(CameraUpdate update) { moveCamera(update); }

    public UiSettings getUiSettings() { return uiSettings; }

    public Projection getProjection() { return new Projection(this); }

    /** Shows the device position (the location setting) with the MyLocationStyle icon. */
    public void setMyLocationEnabled(boolean enabled) { myLocationEnabled = enabled; view.postInvalidate(); }

    public void setMyLocationStyle(MyLocationStyle style) { myLocationStyle = style; view.postInvalidate(); }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) { cameraChangeListener = listener; }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) { markerClickListener = listener; }

    public void setOnMapTouchListener(OnMapTouchListener listener) { mapTouchListener = listener; }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) { infoWindowAdapter = adapter; }

    /** A click on the marker, as a tap on it would give; returns the listener's answer. */
    public boolean performMarkerClick(Marker marker) {
        return markerClickListener != null && marker != null && !marker.isRemoved() && markerClickListener.onMarkerClick(marker);
    }

    // ---- camera and projection (for MapView, CameraUpdateFactory and Projection) ----

    void setCamera(CameraPosition p) {
        if (p == null || p.equals(camera)) return;
        camera = p;
        view.postInvalidate();
        main.post(() -> {
            if (cameraChangeListener != null && !destroyed) {
                cameraChangeListener.onCameraChange(p);
                cameraChangeListener.onCameraChangeFinish(p);
            }
        });
    }

    /** A drag step: the camera moves by the pixels and onCameraChange hears it at once. */
    void panBy(float dx, float dy) {
        double world = worldPx(camera.zoom, density());
        LatLng t = new LatLng(latOf(my(camera.target.latitude) + dy / world), lngOf(mx(camera.target.longitude) + dx / world));
        camera = new CameraPosition(t, camera.zoom, camera.tilt, camera.bearing);
        view.invalidate();
        if (cameraChangeListener != null) cameraChangeListener.onCameraChange(camera);
    }

    void panEnd() {
        if (cameraChangeListener != null) cameraChangeListener.onCameraChangeFinish(camera);
    }

    void restoreCamera(CameraPosition p) { camera = p; }

    /** The topmost visible marker whose icon covers the pixel, or null. */
    Marker markerAt(float x, float y) {
        Marker hit = null;
        for (Marker m : markers) {
            if (m.isRemoved() || !m.isVisible() || m.getPosition() == null) continue;
            Bitmap b = m.getIcon() == null ? null : m.getIcon().getBitmap(view.getContext());
            float w = b == null ? 24 * density() : b.getWidth(), h = b == null ? 24 * density() : b.getHeight();
            float[] xy = toScreen(m.getPosition());
            float left = xy[0] - m.getAnchorU() * w, top = xy[1] - m.getAnchorV() * h;
            if (x >= left && x <= left + w && y >= top && y <= top + h && (hit == null || m.getZIndex() >= hit.getZIndex())) hit = m;
        }
        return hit;
    }

    float[] toScreen(LatLng p) {
        double world = worldPx(camera.zoom, density());
        return new float[]{(float) (width() / 2.0 + (mx(p.longitude) - mx(camera.target.longitude)) * world),
                (float) (height() / 2.0 + (my(p.latitude) - my(camera.target.latitude)) * world)};
    }

    LatLng fromScreen(float x, float y) {
        double world = worldPx(camera.zoom, density());
        return new LatLng(latOf(my(camera.target.latitude) + (y - height() / 2.0) / world),
                lngOf(mx(camera.target.longitude) + (x - width() / 2.0) / world));
    }

    /** Metres per pixel at the camera. */
    double metresPerPixel() {
        return Math.cos(Math.toRadians(camera.target.latitude)) * 2 * Math.PI * 6378137 / worldPx(camera.zoom, density());
    }

    int width() {
        DisplayMetrics dm = view.getResources().getDisplayMetrics();
        return view.getWidth() > 0 ? view.getWidth() : dm.widthPixels;
    }

    int height() {
        DisplayMetrics dm = view.getResources().getDisplayMetrics();
        return view.getHeight() > 0 ? view.getHeight() : dm.heightPixels;
    }

    float density() { return view.getResources().getDisplayMetrics().density; }

    static float clampZoom(float z) { return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, z)); }

    static double worldPx(float zoom, float density) { return 256 * density * Math.pow(2, zoom); }

    static double mx(double lng) { return (lng + 180) / 360; }

    static double my(double lat) {
        double s = Math.max(-0.9999, Math.min(0.9999, Math.sin(Math.toRadians(lat))));
        return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
    }

    static double lngOf(double x) { return x * 360 - 180; }

    static double latOf(double y) { return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y)))); }
}
