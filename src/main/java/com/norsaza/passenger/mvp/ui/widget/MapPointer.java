/*
 * Map pin view that inflates a start layout or a destination layout, chosen by a type attribute,
 * and keeps its two image views. jumpAnimation plays one bounce animation on each view, loading
 * each animation on first use and reusing it afterward.
 */
package com.norsaza.passenger.mvp.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.norsaza.passenger.R;

public class MapPointer extends RelativeLayout {

    ImageView header;
    ImageView footer;
    Animation headAnimation;
    Animation footAnimation;
    int type;   //0 pick up 1 drop off

    public MapPointer(Context context) {
        super(context);
        // Without attributes the start layout is used.
        init(0);
    }

    public MapPointer(Context context, AttributeSet attrs) {
        super(context, attrs);
        final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MapPointer);
        // First attribute of the MapPointer styleable, read as an int with default 0.
        type = ta.getInt(0, 0);
        init(type);
        ta.recycle();

    }

    public MapPointer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MapPointer);
        type = ta.getInt(0, 0);
        init(type);
        ta.recycle();
    }


    private void init(int type) {
        // Only 0 selects the start layout; any other value gives the destination layout.
        if (type == 0)
            LayoutInflater.from(getContext()).inflate(R.layout.widget_map_pointer_start, this);
        else
            LayoutInflater.from(getContext()).inflate(R.layout.widget_map_pointer_dest, this);
        // Both layouts need views with these ids, since jumpAnimation animates them.
        header = findViewById(R.id.iv_header);
        footer = findViewById(R.id.iv_footer);
    }

    private void initAnimation() {
        if (headAnimation == null)
            headAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.translate_center_bounce_pointer_header);
        if (footAnimation == null)
            footAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.translate_center_bounce_pointer_footer);
    }

    public void jumpAnimation() {
        initAnimation();
        header.startAnimation(headAnimation);
        footer.startAnimation(footAnimation);
    }

}
