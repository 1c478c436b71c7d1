// Stand-in for BadgeView (not served by the registry): draws a red badge with its text in a corner of the target view, through the target's overlay.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

/**
 * Unlike BadgeView's QBadgeView, which is itself a View, this class is no View and draws only
 * through a drawable put in the target's overlay.
 */
public class QBadgeView implements Badge {
    private final Context context;
    private final BadgeDrawable drawable;
    private final View.OnLayoutChangeListener layoutListener;
    private View target;
    private String text;
    private int gravity = Gravity.END | Gravity.TOP;
    private float offsetX;
    private float offsetY;

    public QBadgeView(Context context) {
        this.context = context;
        this.drawable = new BadgeDrawable();
        this.layoutListener = (v, l, t, r, b, ol, ot, or, ob) -> drawable.setBounds(0, 0, r - l, b - t);
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        this.gravity = gravity;
        drawable.invalidateSelf();
        return this;
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        this.offsetX = isDpValue ? dp(offsetX) : offsetX;
        this.offsetY = isDpValue ? dp(offsetY) : offsetY;
        drawable.invalidateSelf();
        return this;
    }

    @Override
    public Badge bindTarget(View targetView) {
        if (target != null) {
            target.getOverlay().remove(drawable);
            target.removeOnLayoutChangeListener(layoutListener);
        }
        // The target stays where it is in its parent, unlike BadgeView, whose bindTarget takes the
        // target out of its parent and puts it back inside a container that draws the badge.
        target = targetView;
        drawable.setBounds(0, 0, targetView.getWidth(), targetView.getHeight());
        targetView.getOverlay().add(drawable);
        targetView.addOnLayoutChangeListener(layoutListener);
        return this;
    }

    @Override
    public Badge setBadgeText(String text) {
        this.text = text;
        drawable.invalidateSelf();
        return this;
    }

    @Override
    public String getBadgeText() {
        return text;
    }

    @Override
    public void hide(boolean animate) {
        setBadgeText(null);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    private class BadgeDrawable extends Drawable {
        private final Paint background = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF rect = new RectF();

        BadgeDrawable() {
            background.setColor(Color.parseColor("#E84E40"));
            textPaint.setColor(Color.WHITE);
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11,
                    context.getResources().getDisplayMetrics()));
        }

        @Override
        public void draw(Canvas canvas) {
            if (text == null || target == null) {
                return;
            }
            float padding = dp(4);
            Paint.FontMetrics metrics = textPaint.getFontMetrics();
            float height = metrics.descent - metrics.ascent + padding;
            float width = Math.max(height, textPaint.measureText(text) + 2 * padding);
            int w = getBounds().width();
            int h = getBounds().height();
            int absolute = Gravity.getAbsoluteGravity(gravity, target.getLayoutDirection());
            float left;
            switch (absolute & Gravity.HORIZONTAL_GRAVITY_MASK) {
                case Gravity.LEFT:
                    left = offsetX;
                    break;
                case Gravity.CENTER_HORIZONTAL:
                    left = (w - width) / 2;
                    break;
                default:
                    left = w - width - offsetX;
                    break;
            }
            float top;
            switch (absolute & Gravity.VERTICAL_GRAVITY_MASK) {
                case Gravity.BOTTOM:
                    top = h - height - offsetY;
                    break;
                case Gravity.CENTER_VERTICAL:
                    top = (h - height) / 2;
                    break;
                default:
                    top = offsetY;
                    break;
            }
            rect.set(left, top, left + width, top + height);
            canvas.drawRoundRect(rect, height / 2, height / 2, background);
            float baseline = rect.centerY() - (metrics.ascent + metrics.descent) / 2;
            canvas.drawText(text, rect.centerX(), baseline, textPaint);
        }

        @Override
        public void setAlpha(int alpha) {
            background.setAlpha(alpha);
            textPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            background.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
