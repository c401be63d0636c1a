// Stand-in for BadgeView (q.rorbin:badgeview): QBadgeView; a small red dot or number drawn over a corner of its target view.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

/**
 * The badge is a view placed in the overlay of the target's parent, over the target's bounds, so
 * the layout around the target is unchanged. It follows the target's position and visibility.
 */
public class QBadgeView extends View implements Badge {
    private final Paint mFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mText = new Paint(Paint.ANTI_ALIAS_FLAG);
    private View mTarget;
    private int mNumber;
    private int mGravity = Gravity.END | Gravity.TOP;

    public QBadgeView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        mFill.setColor(Color.parseColor("#FFE84E40"));
        mText.setColor(Color.WHITE);
        mText.setTextSize(11 * density);
        mText.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public Badge bindTarget(View target) {
        if (mTarget != null && mTarget.getParent() instanceof ViewGroup) {
            ((ViewGroup) mTarget.getParent()).getOverlay().remove(this);
        }
        mTarget = target;
        if (target.getParent() instanceof ViewGroup) {
            ((ViewGroup) target.getParent()).getOverlay().add(this);
        }
        target.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> place());
        place();
        return this;
    }

    @Override
    public Badge setBadgeNumber(int number) {
        mNumber = number;
        setVisibility(number == 0 ? GONE : VISIBLE);
        invalidate();
        return this;
    }

    @Override
    public int getBadgeNumber() {
        return mNumber;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        mGravity = gravity;
        invalidate();
        return this;
    }

    private void place() {
        if (mTarget == null) return;
        layout(mTarget.getLeft(), mTarget.getTop(), mTarget.getRight(), mTarget.getBottom());
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mNumber == 0 || mTarget == null || !mTarget.isShown()) return;
        float density = getResources().getDisplayMetrics().density;
        String text = mNumber > 0 ? (mNumber > 99 ? "99+" : String.valueOf(mNumber)) : null;
        float radius = text == null ? 4 * density : 8 * density;
        float width = text == null ? 2 * radius : Math.max(2 * radius, mText.measureText(text) + 8 * density);
        int horizontal = Gravity.getAbsoluteGravity(mGravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        int vertical = mGravity & Gravity.VERTICAL_GRAVITY_MASK;
        float left = horizontal == Gravity.LEFT ? 0 : horizontal == Gravity.CENTER_HORIZONTAL
                ? (getWidth() - width) / 2 : getWidth() - width;
        float top = vertical == Gravity.BOTTOM ? getHeight() - 2 * radius : vertical == Gravity.CENTER_VERTICAL
                ? getHeight() / 2f - radius : 0;
        canvas.drawRoundRect(left, top, left + width, top + 2 * radius, radius, radius, mFill);
        if (text != null) {
            canvas.drawText(text, left + width / 2, top + radius - (mText.ascent() + mText.descent()) / 2, mText);
        }
    }
}
