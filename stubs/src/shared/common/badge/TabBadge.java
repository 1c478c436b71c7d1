// Stand-in for the badge shared.common.badge (not served by the registry): passes a new count to the float badge.
package shared.common.badge;

public class TabBadge {
    public static final BadgeUpdater badgeUpdater = new BadgeUpdater();

    public static class BadgeUpdater {
        public void updateBadge(int count) {
            floatwindow.badge.core.TabBadge.updateCount(count);
        }
    }
}
