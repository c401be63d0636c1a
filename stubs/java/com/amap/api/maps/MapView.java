// Stand-in for the AMap 3D map SDK (com.amap.api.maps): MapView, drawn as plain shapes (no tiles); only the members this app calls.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;
import com.amap.api.services.core.StandInPlaces;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws circles, lines, markers (their icons, or a dot), info windows and the device dot over a
 * plain background. A one-finger drag pans the camera; a tap picks the marker under it.
 */
public class MapView extends FrameLayout {
    private static final String STATE_KEY = "amap_camera";

    private final AMap map;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;
    private float downX, downY, lastX, lastY;
    private boolean dragging;

    public MapView(Context context) { this(context, null); }

    public MapView(Context context, AttributeSet attrs) { this(context, attrs, 0); }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        map = new AMap(this);
    }

    public AMap getMap() { return map; }

    /** Restores the camera kept by onSaveInstanceState. */
    public void onCreate(Bundle savedInstanceState) {
        double[] c = savedInstanceState == null ? null : savedInstanceState.getDoubleArray(STATE_KEY);
        if (c != null) map.restoreCamera(new CameraPosition(new LatLng(c[0], c[1]), (float) c[2], 0, 0));
    }

    /**
     * Empty here, as is onPause below; the SDK's MapView resumes and pauses its map rendering with
     * these calls.
     */
    public void onResume() {}

    public void onPause() {}

    /** Drops the overlays; camera changes still pending are no longer reported. */
    public void onDestroy() {
        map.clear();
        map.destroyed = true;
    }

    public void onSaveInstanceState(Bundle outState) {
        CameraPosition p = map.getCameraPosition();
        outState.putDoubleArray(STATE_KEY, new double[]{p.target.latitude, p.target.longitude, p.zoom});
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (map.mapTouchListener != null) map.mapTouchListener.onTouch(e);
        float x = e.getX(), y = e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = x;
                downY = lastY = y;
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.hypot(x - downX, y - downY) > touchSlop) dragging = true;
                if (dragging) map.panBy(lastX - x, lastY - y);
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) map.panEnd();
                else map.performMarkerClick(map.markerAt(x, y));
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) map.panEnd();
                dragging = false;
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(0xFFF2EFE9);
        map.markers.removeIf(Marker::isRemoved);
        map.polylines.removeIf(Polyline::isRemoved);
        map.circles.removeIf(Circle::isRemoved);
        float density = map.density();
        for (Circle c : map.circles) {
            if (c.getCenter() == null) continue;
            float[] xy = map.toScreen(c.getCenter());
            float r = (float) (c.getRadius() / map.metresPerPixel());
            paint.setPathEffect(null);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(c.getFillColor());
            canvas.drawCircle(xy[0], xy[1], r, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(c.getStrokeWidth());
            paint.setColor(c.getStrokeColor());
            canvas.drawCircle(xy[0], xy[1], r, paint);
        }
        for (Polyline l : map.polylines) {
            List<LatLng> pts = l.getPoints();
            if (pts.size() < 2) continue;
            Path path = new Path();
            for (int i = 0; i < pts.size(); i++) {
                float[] xy = map.toScreen(pts.get(i));
                if (i == 0) path.moveTo(xy[0], xy[1]);
                else path.lineTo(xy[0], xy[1]);
            }
            Bitmap texture = bitmap(l.getOptions().getCustomTexture());
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(l.getOptions().getWidth());
            // A custom texture is only sampled for the colour of its centre pixel, made opaque,
            // and the line is drawn in that plain colour; the SDK draws the texture image itself
            // along the line.
            paint.setColor(texture != null ? texture.getPixel(texture.getWidth() / 2, texture.getHeight() / 2) | 0xFF000000
                    : l.getOptions().getColor());
            paint.setPathEffect(l.getOptions().isDottedLine() ? new DashPathEffect(new float[]{3 * density, 3 * density}, 0) : null);
            canvas.drawPath(path, paint);
        }
        paint.setPathEffect(null);
        List<Marker> sorted = new ArrayList<>(map.markers);
        sorted.sort((a, b) -> Float.compare(a.getZIndex(), b.getZIndex()));
        for (Marker m : sorted) {
            if (!m.isVisible() || m.getPosition() == null) continue;
            float[] xy = map.toScreen(m.getPosition());
            canvas.save();
            canvas.rotate(-m.getRotateAngle(), xy[0], xy[1]);
            drawIcon(canvas, bitmap(m.getIcon()), xy, m.getAnchorU(), m.getAnchorV(), 0xFFE5533D);
            canvas.restore();
        }
        for (Marker m : sorted) {
            if (m.isVisible() && m.isInfoWindowShown() && m.getPosition() != null) drawInfoWindow(canvas, m);
        }
        // The device dot is placed from StandInPlaces.devicePosition() on every draw, not from a
        // location fix; the SDK's my-location layer follows the device's located position.
        double[] me = map.myLocationEnabled ? StandInPlaces.devicePosition() : null;
        if (me != null) {
            float[] xy = map.toScreen(new LatLng(me[0], me[1]));
            BitmapDescriptor icon = map.myLocationStyle == null ? null : map.myLocationStyle.getMyLocationIcon();
            drawIcon(canvas, bitmap(icon), xy, map.myLocationStyle == null ? 0.5f : map.myLocationStyle.getAnchorU(),
                    map.myLocationStyle == null ? 0.5f : map.myLocationStyle.getAnchorV(), 0xFF3D7BE5);
        }
    }

    private Bitmap bitmap(BitmapDescriptor d) { return d == null ? null : d.getBitmap(getContext()); }

    /** The bitmap with its anchor on the point, or a dot when there is none. */
    private void drawIcon(Canvas canvas, Bitmap b, float[] xy, float u, float v, int dotColor) {
        if (b != null) {
            canvas.drawBitmap(b, xy[0] - u * b.getWidth(), xy[1] - v * b.getHeight(), null);
        } else {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(dotColor);
            canvas.drawCircle(xy[0], xy[1], 6 * map.density(), paint);
        }
    }

    private void drawInfoWindow(Canvas canvas, Marker m) {
        float[] xy = map.toScreen(m.getPosition());
        Bitmap icon = bitmap(m.getIcon());
        float top = xy[1] - (icon == null ? 6 * map.density() : m.getAnchorV() * icon.getHeight());
        View v = null;
        if (map.infoWindowAdapter != null) {
            v = map.infoWindowAdapter.getInfoWindow(m);
            // A view from getInfoContents is drawn bare, like one from getInfoWindow; the SDK puts
            // the contents view inside its default info window frame.
            if (v == null) v = map.infoWindowAdapter.getInfoContents(m);
        }
        if (v != null) {
            int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            v.measure(unspecified, unspecified);
            v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
            canvas.save();
            canvas.translate(xy[0] - v.getMeasuredWidth() / 2f, top - v.getMeasuredHeight());
            v.draw(canvas);
            canvas.restore();
        } else if (m.getTitle() != null) {
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(14 * map.density());
            float w = paint.measureText(m.getTitle()) + 16 * map.density(), h = 24 * map.density();
            paint.setColor(0xFFFFFFFF);
            canvas.drawRect(xy[0] - w / 2, top - h, xy[0] + w / 2, top, paint);
            paint.setColor(0xFF333333);
            canvas.drawText(m.getTitle(), xy[0] - w / 2 + 8 * map.density(), top - 7 * map.density(), paint);
        }
    }
}
