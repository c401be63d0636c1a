// Stand-in for BadgeView (q.rorbin:badgeview): QBadgeView; a small red dot or number drawn over a corner of its target view.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Gravity;
import android.view.View;

/**
 * The badge is drawn as the target's foreground (on top of any foreground it had), so the layout
 * around the target is unchanged and the badge shows and hides with the target. Number -1 draws
 * a dot, a positive number draws the number (99+ above 99), 0 draws nothing.
 */
public class QBadgeView extends View implements Badge {
    private final Paint mFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mText = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;
    private View mTarget;
    private int mNumber;
    private int mGravity = Gravity.END | Gravity.TOP;

    public QBadgeView(Context context) {
        super(context);
        mDensity = context.getResources().getDisplayMetrics().density;
        mFill.setColor(Color.parseColor("#FFE84E40"));
        mText.setColor(Color.WHITE);
        mText.setTextSize(11 * mDensity);
        mText.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public Badge bindTarget(View target) {
        mTarget = target;
        Drawable badge = new BadgeDrawable();
        Drawable old = target.getForeground();
        // The badge is drawn as the target's foreground and the view tree is left as it was,
        // unlike the BadgeView library, whose bindTarget removes the target from its parent and
        // puts it, with the badge view, into a new container in its place.
        target.setForeground(old == null ? badge : new LayerDrawable(new Drawable[]{old, badge}));
        return this;
    }

    @Override
    public Badge setBadgeNumber(int number) {
        mNumber = number;
        setVisibility(number == 0 ? GONE : VISIBLE);
        if (mTarget != null) mTarget.invalidate();
        return this;
    }

    @Override
    public int getBadgeNumber() {
        return mNumber;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        mGravity = gravity;
        if (mTarget != null) mTarget.invalidate();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawBadge(canvas, getWidth(), getHeight());
    }

    private void drawBadge(Canvas canvas, int width, int height) {
        if (mNumber == 0) return;
        String text = mNumber > 0 ? (mNumber > 99 ? "99+" : String.valueOf(mNumber)) : null;
        float radius = (text == null ? 4 : 8) * mDensity;
        float w = text == null ? 2 * radius : Math.max(2 * radius, mText.measureText(text) + 8 * mDensity);
        int direction = mTarget != null ? mTarget.getLayoutDirection() : LAYOUT_DIRECTION_LTR;
        int horizontal = Gravity.getAbsoluteGravity(mGravity, direction) & Gravity.HORIZONTAL_GRAVITY_MASK;
        int vertical = mGravity & Gravity.VERTICAL_GRAVITY_MASK;
        float left = horizontal == Gravity.LEFT ? 0 : horizontal == Gravity.CENTER_HORIZONTAL ? (width - w) / 2 : width - w;
        float top = vertical == Gravity.BOTTOM ? height - 2 * radius : vertical == Gravity.CENTER_VERTICAL ? height / 2f - radius : 0;
        canvas.drawRoundRect(left, top, left + w, top + 2 * radius, radius, radius, mFill);
        if (text != null) {
            canvas.drawText(text, left + w / 2, top + radius - (mText.ascent() + mText.descent()) / 2, mText);
        }
    }

    private class BadgeDrawable extends Drawable {
        @Override
        public void draw(Canvas canvas) {
            int save = canvas.save();
            canvas.translate(getBounds().left, getBounds().top);
            drawBadge(canvas, getBounds().width(), getBounds().height());
            canvas.restoreToCount(save);
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
