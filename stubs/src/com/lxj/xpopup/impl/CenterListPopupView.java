// Stand-in for XPopup (not served by the registry): a centred popup listing texts; a tap reports position and text.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

/** An empty title shows no title line. A tap dismisses the popup, then calls the listener. */
public class CenterListPopupView extends CenterPopupView {
    private final String title;
    private final String[] data;
    private final OnSelectListener selectListener;

    public CenterListPopupView(Context context, String title, String[] data,
                               OnSelectListener selectListener) {
        super(context);
        this.title = title;
        this.data = data;
        this.selectListener = selectListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        Context context = getContext();
        LinearLayout box = PopupViews.box(context);
        TextView titleView = PopupViews.title(context, title);
        if (titleView != null) {
            box.addView(titleView);
        }
        int pad = PopupViews.dp(context, 12);
        for (int i = 0; i < data.length; i++) {
            final int position = i;
            TextView item = PopupViews.text(context, data[i], 16, Color.BLACK);
            item.setPadding(0, pad, 0, pad);
            item.setOnClickListener(v -> {
                // Always dismisses, and before the listener runs, unlike XPopup, which calls the
                // listener first and dismisses only when auto-dismiss is on.
                dismiss();
                if (selectListener != null) {
                    selectListener.onSelect(position, data[position]);
                }
            });
            box.addView(item);
        }
        addView(box, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
    }
}
