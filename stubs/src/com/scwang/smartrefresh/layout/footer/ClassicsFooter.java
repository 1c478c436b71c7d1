// Stand-in for SmartRefreshLayout 1.x (not served by the registry): the footer shown under the content while pulling up and loading more.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class ClassicsFooter extends LinearLayout {
    private final ProgressBar progress;
    private final TextView title;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int padding = dp(12);
        setPadding(0, padding, 0, padding);
        progress = new ProgressBar(context);
        int size = dp(20);
        LayoutParams lp = new LayoutParams(size, size);
        lp.rightMargin = dp(8);
        addView(progress, lp);
        title = new TextView(context);
        title.setTextColor(Color.parseColor("#666666"));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        onPull(false);
    }

    /** setDrawableSize: the size of the progress drawable, in dp. */
    public ClassicsFooter r(float sizeDp) {
        // Only the ProgressBar is resized here, whereas SmartRefreshLayout's ClassicsFooter
        // applies the size to both its arrow and its progress drawable.
        ViewGroup.LayoutParams lp = progress.getLayoutParams();
        lp.width = dp(sizeDp);
        lp.height = dp(sizeDp);
        progress.setLayoutParams(lp);
        return this;
    }

    /** While the finger pulls: whether letting go now starts loading. */
    public void onPull(boolean releaseToLoad) {
        // No arrow turns while pulling here, whereas SmartRefreshLayout's ClassicsFooter shows
        // one.
        progress.setVisibility(GONE);
        title.setText(releaseToLoad ? "释放立即加载" : "上拉加载更多");
    }

    public void onLoading() {
        progress.setVisibility(VISIBLE);
        title.setText("正在加载...");
    }

    public CharSequence getTitleText() {
        return title.getText();
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
