// Stand-in for AndroidPicker (not served by the registry): the date picker under its obfuscated name: year, month and (in mode 0) day wheels.
package cn.qqtheme.framework.d;

import android.app.Activity;

public class c_2 extends d_2 {
    /** Year, month and day. */
    public static final int YEAR_MONTH_DAY = 0;
    /** Year and month. */
    public static final int YEAR_MONTH = 1;

    public c_2(Activity activity) {
        this(activity, YEAR_MONTH_DAY);
    }

    public c_2(Activity activity, int mode) {
        super(activity, mode);
        showHour = false;
        showMinute = false;
        showDay = mode != YEAR_MONTH;
    }

    /** setRangeStart */
    public void B1(int year, int month, int day) {
        p1(year, month, day);
    }

    /** setRangeEnd */
    public void z1(int year, int month, int day) {
        n1(year, month, day);
    }

    /** setSelectedItem(year, month, day); month counts from 1 */
    public void D1(int year, int month, int day) {
        setSelectedDate(year, month, day);
    }

    /** setSelectedItem(year, month) for YEAR_MONTH; month counts from 1 */
    public void C1(int year, int month) {
        setSelectedDate(year, month, 1);
    }
}
