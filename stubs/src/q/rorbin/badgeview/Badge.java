// Stand-in for BadgeView (not served by the registry): a count badge bound to a target view.
package q.rorbin.badgeview;

import android.view.View;

public interface Badge {
    Badge setBadgeGravity(int gravity);

    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);

    Badge bindTarget(View targetView);

    /** Shows the badge with this text. */
    Badge setBadgeText(String text);

    String getBadgeText();

    /** Hides the badge; the stand-in never animates. */
    void hide(boolean animate);
}
