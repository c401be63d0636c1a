// Stand-in for the AMap 3D map SDK (com.amap.api.maps): Marker; only the members this app and the other stand-ins call.
package com.amap.api.maps.model;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;

import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.TranslateAnimation;

/** A marker on a MapView (made by AMap.addMarker); every change redraws the map. */
public final class Marker {
    private static int count;

    private final String id = "Marker" + (++count);
    private final View map;
    private LatLng position;
    private String title, snippet;
    private BitmapDescriptor icon;
    private final float anchorU, anchorV;
    private float rotateAngle, zIndex;
    private boolean visible, infoWindowShown, removed;
    private Object object;
    private Animation animation;
    private ValueAnimator running;

    public Marker(MarkerOptions o, View map) {
        this.map = map;
        position = o.getPosition();
        title = o.getTitle();
        snippet = o.getSnippet();
        icon = o.getIcon();
        anchorU = o.getAnchorU();
        anchorV = o.getAnchorV();
        rotateAngle = o.getRotateAngle();
        zIndex = o.getZIndex();
        visible = o.isVisible();
    }

    public String getId() { return id; }
    public LatLng getPosition() { return position; }
    public void setPosition(LatLng position) { this.position = position; redraw(); }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; redraw(); }
    public String getSnippet() { return snippet; }
    public void setSnippet(String snippet) { this.snippet = snippet; redraw(); }
    public BitmapDescriptor getIcon() { return icon; }
    public void setIcon(BitmapDescriptor icon) { this.icon = icon; redraw(); }
    public float getAnchorU() { return anchorU; }
    public float getAnchorV() { return anchorV; }
    public float getRotateAngle() { return rotateAngle; }
    public void setRotateAngle(float rotateAngle) { this.rotateAngle = rotateAngle; redraw(); }
    public float getZIndex() { return zIndex; }
    public void setZIndex(float zIndex) { this.zIndex = zIndex; redraw(); }
    public boolean isVisible() { return visible; }
    public void setVisible(boolean visible) { this.visible = visible; redraw(); }
    public Object getObject() { return object; }
    public void setObject(Object object) { this.object = object; }

    /** Drawn above the marker: the map's InfoWindowAdapter view, else the title. */
    public void showInfoWindow() { infoWindowShown = true; redraw(); }
    public void hideInfoWindow() { infoWindowShown = false; redraw(); }
    public boolean isInfoWindowShown() { return infoWindowShown; }

    public void setAnimation(Animation animation) { this.animation = animation; }

    /**
     * Plays the animation set by setAnimation: a TranslateAnimation moves the position to its
     * target over its duration (frames on the main looper); the listener hears start and end.
     */
    public boolean startAnimation() {
        final Animation a = animation;
        if (a == null || removed) return false;
        if (running != null) running.cancel();
        final LatLng from = position;
        // Only a TranslateAnimation with a target moves the marker in this stub. Any other
        // Animation just runs for its duration, calls the listener and leaves the marker as it
        // was, unlike AMap, which also plays alpha, scale and rotate animations.
        final LatLng to = a instanceof TranslateAnimation && ((TranslateAnimation) a).getTarget() != null
                ? ((TranslateAnimation) a).getTarget() : from;
        final ValueAnimator va = ValueAnimator.ofFloat(0f, 1f);
        va.setDuration(a.getDuration());
        if (a.getInterpolator() != null) va.setInterpolator(a.getInterpolator());
        va.addUpdateListener(v -> {
            float f = (float) v.getAnimatedValue();
            if (from != null && to != null)
                setPosition(new LatLng(from.latitude + (to.latitude - from.latitude) * f,
                        from.longitude + (to.longitude - from.longitude) * f));
        });
        va.addListener(new AnimatorListenerAdapter() {
            @Override public void onAnimationStart(Animator animator) {
                if (a.getAnimationListener() != null) a.getAnimationListener().onAnimationStart();
            }

            @Override public void onAnimationEnd(Animator animator) {
                if (running == va) running = null;
                setPosition(to);
                if (a.getAnimationListener() != null) a.getAnimationListener().onAnimationEnd();
            }
        });
        running = va;
        va.start();
        return true;
    }

    public void remove() {
        removed = true;
        if (running != null) running.cancel();
        redraw();
    }

    public boolean isRemoved() { return removed; }

    private void redraw() { if (map != null) map.postInvalidate(); }
}
