// Stand-in for BasePopup 2.x razerdp.basepopup (not served by the registry; 3.x has another API): shows the subclass's content view in a PopupWindow beside an anchor view. Callers use both the plain and the obfuscated names, so each pair is one member under two names.
package razerdp.basepopup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.PopupWindow;

/**
 * The content shows in a plain PopupWindow sized to fit it, with no dimmed backdrop behind it,
 * unlike BasePopup, which lays a full-window mask under the popup.
 */
public abstract class BasePopupWindow {
    private final Context context;
    private final PopupWindow popupWindow;
    private View contentView;
    private int backgroundColor;
    private boolean dismissOnOutsideTouch = true;
    private int popupGravity;
    private int offsetX;
    // Flags the callers set whose meaning their calls do not show (their names for them
    // disagree): kept, not used.
    private boolean flagC1;
    private boolean flagD1;
    private View linkedView;

    public BasePopupWindow(Context context) {
        this.context = context;
        popupWindow = new PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
    }

    /** The content view; a subclass overrides this or onCreateContentView(). */
    public View a() {
        return onCreateContentView();
    }

    public View onCreateContentView() {
        return null;
    }

    /** Inflates a layout for the content view. */
    public View e(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, null, false);
    }

    public View createPopupById(int layoutId) {
        return e(layoutId);
    }

    /** Called once with the content view, before it is first shown. */
    public void r0(View contentView) {
        onViewCreated(contentView);
    }

    public void onViewCreated(View contentView) {
    }

    /** The animation the content view runs when shown; null for none. */
    protected Animation a0() {
        return onCreateShowAnimation();
    }

    protected Animation onCreateShowAnimation() {
        return null;
    }

    /** The animation the content view runs before the popup closes; null for none. */
    protected Animation e0() {
        return onCreateDismissAnimation();
    }

    protected Animation onCreateDismissAnimation() {
        return null;
    }

    public Context m() {
        return context;
    }

    /** The popup window's background colour (0: transparent). */
    public BasePopupWindow I0(int color) {
        backgroundColor = color;
        return this;
    }

    /** Whether a touch outside the popup closes it. */
    public BasePopupWindow K0(boolean dismiss) {
        dismissOnOutsideTouch = dismiss;
        return this;
    }

    public BasePopupWindow c1(boolean value) {
        flagC1 = value;
        return this;
    }

    public BasePopupWindow d1(boolean value) {
        flagD1 = value;
        return this;
    }

    public BasePopupWindow R(View view) {
        linkedView = view;
        return this;
    }

    /**
     * Where the popup sits against the anchor, as Gravity flags: e.g. LEFT|CENTER_VERTICAL puts
     * it left of the anchor, centred on it; 0 shows it below the anchor.
     */
    public BasePopupWindow h1(int gravity) {
        popupGravity = gravity;
        return this;
    }

    /** Horizontal offset in pixels. */
    public BasePopupWindow X0(int offsetX) {
        this.offsetX = offsetX;
        return this;
    }

    /** Shows the popup at the anchor view. */
    public void t1(View anchorView) {
        showPopupWindow(anchorView);
    }

    public void showPopupWindow(View anchorView) {
        if (contentView == null) {
            contentView = a();
            popupWindow.setContentView(contentView);
            r0(contentView);
        }
        popupWindow.setBackgroundDrawable(new ColorDrawable(backgroundColor));
        popupWindow.setOutsideTouchable(dismissOnOutsideTouch);
        popupWindow.setFocusable(dismissOnOutsideTouch);

        contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int width = contentView.getMeasuredWidth();
        int height = contentView.getMeasuredHeight();
        int[] location = new int[2];
        anchorView.getLocationInWindow(location);
        int horizontal = popupGravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        int vertical = popupGravity & Gravity.VERTICAL_GRAVITY_MASK;
        if (popupGravity == 0) {
            popupWindow.showAsDropDown(anchorView, offsetX, 0);
        } else {
            int x = location[0];
            if (horizontal == Gravity.LEFT) {
                x = location[0] - width;
            } else if (horizontal == Gravity.RIGHT) {
                x = location[0] + anchorView.getWidth();
            } else if (horizontal == Gravity.CENTER_HORIZONTAL) {
                x = location[0] + (anchorView.getWidth() - width) / 2;
            }
            int y = location[1] + anchorView.getHeight();
            if (vertical == Gravity.TOP) {
                y = location[1] - height;
            } else if (vertical == Gravity.CENTER_VERTICAL) {
                y = location[1] + (anchorView.getHeight() - height) / 2;
            }
            popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, x + offsetX, y);
        }
        Animation show = a0();
        if (show != null) {
            contentView.startAnimation(show);
        }
    }

    /** Closes the popup, after the dismiss animation. */
    public void g() {
        h(true);
    }

    /** Closes the popup, after the dismiss animation when animate is true. */
    public void h(boolean animate) {
        if (!popupWindow.isShowing()) {
            return;
        }
        Animation dismiss = animate ? e0() : null;
        if (dismiss == null) {
            popupWindow.dismiss();
            return;
        }
        contentView.startAnimation(dismiss);
        new Handler(Looper.getMainLooper()).postDelayed(popupWindow::dismiss, dismiss.getDuration());
    }
}
