// Stand-in for AndroidX CardView (androidx.cardview:cardview): CardView; only the members this app calls.
package androidx.cardview.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout drawn as a card: white with 2dp rounded corners and 2dp elevation, the library's
 * defaults, unless the layout gives it its own android:background / android:elevation.
 */
public class CardView extends FrameLayout {
    public CardView(Context context) { this(context, null); }

    public CardView(Context context, AttributeSet attrs) { this(context, attrs, 0); }

    public CardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float dp = context.getResources().getDisplayMetrics().density;
        if (getBackground() == null) {
            GradientDrawable card = new GradientDrawable();
            card.setColor(Color.WHITE);
            card.setCornerRadius(2 * dp);
            setBackground(card);
        }
        if (getElevation() == 0) setElevation(2 * dp);
    }
}
