// Stand-in for the float badge floatwindow.badge.core (not served by the registry): the app's side of the float badge: keeps the count and wires the view.
package floatwindow.badge.core;

import android.view.View;

public interface TabBadgeCallback {
    void setCount(int count);

    int getCount();

    boolean hasCount();

    void bindView(View view);
}
