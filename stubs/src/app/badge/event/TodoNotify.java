// Stand-in for the badge event app.badge.event (not served by the registry): passes a new to-do count to the float badge.
package app.badge.event;

public class TodoNotify {
    public static void notifyTodoCount(int count) {
        floatwindow.badge.core.TabBadge.updateCount(count);
    }
}
