// Stand-in for the AMap 3D map SDK (com.amap.api.maps): marker Animation; only the members this app and the other stand-ins call.
package com.amap.api.maps.model.animation;

import android.view.animation.Interpolator;

/** Played by Marker.startAnimation. */
public abstract class Animation {
    public interface AnimationListener {
        void onAnimationStart();

        void onAnimationEnd();
    }

    private long duration = 250;
    private Interpolator interpolator;
    private AnimationListener listener;

    public void setDuration(long duration) { this.duration = duration; }
    public long getDuration() { return duration; }
    public void setInterpolator(Interpolator interpolator) { this.interpolator = interpolator; }
    public Interpolator getInterpolator() { return interpolator; }
    public void setAnimationListener(AnimationListener listener) { this.listener = listener; }
    public AnimationListener getAnimationListener() { return listener; }
    /** Repeats are not played: a marker move runs once. */
    public void setRepeatCount(int repeatCount) {}
}
