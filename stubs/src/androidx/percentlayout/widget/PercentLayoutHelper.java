// Stand-in for androidx.percentlayout (not served by the registry): sizes a layout's children from percentage attributes of the parent's size.
package androidx.percentlayout.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class PercentLayoutHelper {
    private final ViewGroup host;

    public PercentLayoutHelper(ViewGroup host) {
        this.host = host;
    }

    /** Reads layout_width and layout_height, taking 0 where they are left out. */
    public static void fetchWidthAndHeight(ViewGroup.LayoutParams params, TypedArray array,
                                           int widthAttr, int heightAttr) {
        params.width = array.getLayoutDimension(widthAttr, 0);
        params.height = array.getLayoutDimension(heightAttr, 0);
    }

    /**
     * Reads the percentage attributes (layout_widthPercent, layout_heightPercent,
     * layout_marginPercent and layout_margin{Left,Top,Right,Bottom}Percent, written as "50%") by
     * name. Returns null when none is given.
     */
    public static PercentLayoutInfo getPercentLayoutInfo(Context context, AttributeSet attrs) {
        PercentLayoutInfo info = null;
        if (attrs == null) {
            return null;
        }
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            if (name == null || !name.startsWith("layout_") || !name.endsWith("Percent")) {
                continue;
            }
            // parsePercent reads only the raw attribute text, so a value given as a resource
            // reference has no % ending, comes back as -1 and is skipped; androidx.percentlayout
            // reads these attributes through a TypedArray, which resolves such references.
            float value = parsePercent(attrs.getAttributeValue(i));
            if (value < 0) {
                continue;
            }
            if (info == null) {
                info = new PercentLayoutInfo();
            }
            // layout_marginStartPercent and layout_marginEndPercent fall to the default branch
            // here and take no effect, and layout_aspectRatio never passes the name filter above,
            // though androidx.percentlayout honours all three.
            switch (name) {
                case "layout_widthPercent":
                    info.widthPercent = value;
                    break;
                case "layout_heightPercent":
                    info.heightPercent = value;
                    break;
                case "layout_marginPercent":
                    info.leftMarginPercent = value;
                    info.topMarginPercent = value;
                    info.rightMarginPercent = value;
                    info.bottomMarginPercent = value;
                    break;
                case "layout_marginLeftPercent":
                    info.leftMarginPercent = value;
                    break;
                case "layout_marginTopPercent":
                    info.topMarginPercent = value;
                    break;
                case "layout_marginRightPercent":
                    info.rightMarginPercent = value;
                    break;
                case "layout_marginBottomPercent":
                    info.bottomMarginPercent = value;
                    break;
                default:
                    break;
            }
        }
        return info;
    }

    // "50%" or "50.0%" (or "50%p") to 0.5; -1 when it is not a percentage.
    private static float parsePercent(String text) {
        if (text == null) {
            return -1;
        }
        String s = text.trim();
        if (s.endsWith("%p")) {
            s = s.substring(0, s.length() - 2);
        } else if (s.endsWith("%")) {
            s = s.substring(0, s.length() - 1);
        } else {
            return -1;
        }
        try {
            return Float.parseFloat(s) / 100f;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** Sets each percent child's size and margins from the space the parent is given. */
    public void adjustChildren(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec) - host.getPaddingLeft()
                - host.getPaddingRight();
        int height = View.MeasureSpec.getSize(heightMeasureSpec) - host.getPaddingTop()
                - host.getPaddingBottom();
        for (int i = 0; i < host.getChildCount(); i++) {
            PercentLayoutInfo info = infoOf(host.getChildAt(i));
            if (info != null) {
                info.fill(host.getChildAt(i).getLayoutParams(), width, height);
            }
        }
    }

    /** Puts back the sizes and margins the children had before adjustChildren. */
    public void restoreOriginalParams() {
        for (int i = 0; i < host.getChildCount(); i++) {
            PercentLayoutInfo info = infoOf(host.getChildAt(i));
            if (info != null) {
                info.restore(host.getChildAt(i).getLayoutParams());
            }
        }
    }

    /**
     * A percent child that measured too small for its content is given WRAP_CONTENT in that
     * direction. Returns true when the parent has to measure again.
     */
    public boolean handleMeasuredStateTooSmall() {
        boolean remeasure = false;
        for (int i = 0; i < host.getChildCount(); i++) {
            View child = host.getChildAt(i);
            PercentLayoutInfo info = infoOf(child);
            if (info == null) {
                continue;
            }
            ViewGroup.LayoutParams params = child.getLayoutParams();
            // androidx.percentlayout switches a too-small percent child to wrap_content only when
            // that child's own layout width (or height) was wrap_content before adjustChildren;
            // this stub does it whatever the original size was.
            if (info.widthPercent >= 0
                    && (child.getMeasuredWidthAndState() & View.MEASURED_STATE_TOO_SMALL) != 0) {
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                remeasure = true;
            }
            if (info.heightPercent >= 0
                    && (child.getMeasuredHeightAndState() & View.MEASURED_STATE_TOO_SMALL) != 0) {
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                remeasure = true;
            }
        }
        return remeasure;
    }

    private static PercentLayoutInfo infoOf(View child) {
        ViewGroup.LayoutParams params = child.getLayoutParams();
        if (params instanceof PercentLayoutParams) {
            return ((PercentLayoutParams) params).getPercentLayoutInfo();
        }
        return null;
    }

    public interface PercentLayoutParams {
        PercentLayoutInfo getPercentLayoutInfo();
    }

    /** Percentages as fractions (0.5 for 50%); -1 where none is given. */
    public static class PercentLayoutInfo {
        public float widthPercent = -1f;
        public float heightPercent = -1f;
        public float leftMarginPercent = -1f;
        public float topMarginPercent = -1f;
        public float rightMarginPercent = -1f;
        public float bottomMarginPercent = -1f;

        private boolean saved;
        private int savedWidth;
        private int savedHeight;
        private int savedLeftMargin;
        private int savedTopMargin;
        private int savedRightMargin;
        private int savedBottomMargin;

        void fill(ViewGroup.LayoutParams params, int width, int height) {
            savedWidth = params.width;
            savedHeight = params.height;
            if (widthPercent >= 0) {
                params.width = Math.round(width * widthPercent);
            }
            if (heightPercent >= 0) {
                params.height = Math.round(height * heightPercent);
            }
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
                savedLeftMargin = margins.leftMargin;
                savedTopMargin = margins.topMargin;
                savedRightMargin = margins.rightMargin;
                savedBottomMargin = margins.bottomMargin;
                if (leftMarginPercent >= 0) {
                    margins.leftMargin = Math.round(width * leftMarginPercent);
                }
                if (topMarginPercent >= 0) {
                    margins.topMargin = Math.round(height * topMarginPercent);
                }
                if (rightMarginPercent >= 0) {
                    margins.rightMargin = Math.round(width * rightMarginPercent);
                }
                if (bottomMarginPercent >= 0) {
                    margins.bottomMargin = Math.round(height * bottomMarginPercent);
                }
            }
            saved = true;
        }

        void restore(ViewGroup.LayoutParams params) {
            if (!saved) {
                return;
            }
            params.width = savedWidth;
            params.height = savedHeight;
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
                margins.leftMargin = savedLeftMargin;
                margins.topMargin = savedTopMargin;
                margins.rightMargin = savedRightMargin;
                margins.bottomMargin = savedBottomMargin;
            }
            saved = false;
        }
    }
}
