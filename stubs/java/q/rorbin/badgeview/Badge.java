// Stand-in for BadgeView (q.rorbin:badgeview): Badge; a badge bound to a target view.
package q.rorbin.badgeview;

import android.view.View;

public interface Badge {
    /** A positive number is shown, -1 shows a plain dot, 0 hides the badge. */
    Badge setBadgeNumber(int number);

    int getBadgeNumber();

    /** Where on the target the badge sits, a Gravity combination such as END | TOP. */
    Badge setBadgeGravity(int gravity);

    Badge bindTarget(View target);
}
