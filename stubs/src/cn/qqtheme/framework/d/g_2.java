// Stand-in for AndroidPicker (not served by the registry): the number picker under its obfuscated name: one wheel of numbers from start to end by step.
package cn.qqtheme.framework.d;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

import cn.qqtheme.framework.picker.WheelPicker;

public class g_2 extends WheelPicker {
    private final List<Integer> items = new ArrayList<>();
    private int index;
    private NumberPicker wheel;

    public g_2(Activity activity) {
        super(activity);
    }

    /** setRange(start, end, step) */
    public void Y0(int start, int end, int step) {
        items.clear();
        for (int value = start; value <= end; value += step) {
            items.add(value);
        }
        index = 0;
        refresh();
    }

    /** setSelectedItem: the item equal to this number, if there is one */
    public void V0(int value) {
        int found = items.indexOf(value);
        if (found >= 0) {
            index = found;
        }
        refresh();
    }

    /** getSelectedItem */
    public Number N0() {
        return items.isEmpty() ? null : items.get(index);
    }

    @Override
    protected View makeCenterView() {
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER);
        wheel = newWheel();
        wheel.setOnValueChangedListener((w, oldValue, value) -> index = value);
        row.addView(wheel);
        refresh();
        return row;
    }

    private void refresh() {
        if (wheel == null) {
            return;
        }
        String[] labels = new String[Math.max(1, items.size())];
        labels[0] = "";
        for (int i = 0; i < items.size(); i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        setRange(wheel, 0, labels.length - 1, index);
        wheel.setDisplayedValues(labels);
    }
}
