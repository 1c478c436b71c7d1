// Stand-in for AndroidPicker (not served by the registry): the time picker under its obfuscated name: hour and minute wheels.
package cn.qqtheme.framework.d;

import android.app.Activity;

public class j_2 extends d_2 {
    public j_2(Activity activity) {
        super(activity, 0);
        showYear = false;
        showMonth = false;
        showDay = false;
    }

    /** setSelectedItem(hour, minute) */
    public void A1(int hour, int minute) {
        setSelectedTime(hour, minute);
    }
}
