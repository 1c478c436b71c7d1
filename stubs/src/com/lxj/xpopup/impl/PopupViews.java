// Stand-in for XPopup (not served by the registry): the pieces the built-in popups build their views from in code.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

final class PopupViews {
    private PopupViews() {
    }

    static int dp(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** A white rounded vertical box, 80% of the screen wide at least. */
    static LinearLayout box(Context context) {
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(context, 10));
        box.setBackground(background);
        box.setPadding(dp(context, 20), dp(context, 16), dp(context, 20), dp(context, 8));
        box.setMinimumWidth((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f));
        return box;
    }

    static TextView text(Context context, String text, float sp, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(color);
        return view;
    }

    /** The title line, or null for an empty title. */
    static TextView title(Context context, String title) {
        if (TextUtils.isEmpty(title)) {
            return null;
        }
        TextView view = text(context, title, 18, Color.BLACK);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 0, 0, dp(context, 10));
        return view;
    }
}
