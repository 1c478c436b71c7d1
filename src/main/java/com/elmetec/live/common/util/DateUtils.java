/*
 * Formats and parses dates and builds relative and duration texts in Chinese for display. Each
 * fixed pattern lives in a ThreadLocal, since SimpleDateFormat is not thread-safe, and is pinned
 * to GMT+08:00, so an instant prints the same on devices in any zone. The pattern-argument helpers
 * (formatNow, formatMillis, formatDate, parseDate) and weekdayName build a fresh formatter in the
 * device's default zone, and the Calendar-based ones (parseHourMinute, daysBetween,
 * getChineseWeekday) also work in the device zone, so their results can differ from the fixed
 * formatters off GMT+08. The fixed-pattern format methods return an empty string for a null Date.
 */
package com.elmetec.live.common.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {

    /**
     * A day is 86,400,000 ms, well inside int range; the seven-day product in getValidityText is
     * also computed in int, 604,800,000, still in range.
     */
    private static final int millisPerSecond = 1000;
    private static final int millisPerMinute = 60 * millisPerSecond;
    private static final int millisPerHour = 60 * millisPerMinute;
    private static final int millisPerDay = 24 * millisPerHour;

    /**
     * initialValue runs on each thread's first get(), giving that thread its own formatter.
     */
    private static final ThreadLocal<SimpleDateFormat> dateTimeFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
            return dateFormat;
        }
    };

    /**
     * Public, so other classes can share this per-thread GMT+08 formatter; here it drives the
     * same-day check in formatFriendlyTime and parses in parseDay.
     */
    public static final ThreadLocal<SimpleDateFormat> dateFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
            return dateFormat;
        }
    };

    private static final ThreadLocal<SimpleDateFormat> slashDateFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
            dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
            return dateFormat;
        }
    };

    public static final ThreadLocal<SimpleDateFormat> monthFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
            dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
            return dateFormat;
        }
    };
    
    private static final ThreadLocal<SimpleDateFormat> monthDayFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd", Locale.getDefault());
            dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
            return dateFormat;
        }
    };

    private static final ThreadLocal<SimpleDateFormat> slashMonthDayFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd", Locale.getDefault());
            dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
            return dateFormat;
        }
    };

    private static final ThreadLocal<SimpleDateFormat> monthDayTimeFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
            dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
            return dateFormat;
        }
    };

    private static final ThreadLocal<SimpleDateFormat> timeFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
            dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
            return dateFormat;
        }
    };

    /**
     * Public, so other classes can reuse this minute-precision GMT+08 formatter.
     */
    public static final ThreadLocal<SimpleDateFormat> dateTimeMinuteFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
            dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
            return dateFormat;
        }
    };

    private static final ThreadLocal<SimpleDateFormat> compactDateTimeFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
            dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
            return dateFormat;
        }
    };



    /**
     * 格式化时间
     */
    public static String formatDateTime(Date date) {
        if (date == null) {
            return "";
        }
        return dateTimeFormat.get().format(date);
    }

    /**
     * 格式化时间
     */
    public static String formatDateTimeValue(Date date) {
        // Same formatter and output as formatDateTime.
        if (date == null) {
            return "";
        }
        return dateTimeFormat.get().format(date);
    }

    public static String formatSlashDate(Date date) {
        if (date == null) {
            return "";
        }
        return slashDateFormat.get().format(date);
    }

    /**
     * The result read in fromTz shows the wall-clock time the original instant shows in toTz,
     * using each zone's offset at that instant, DST included. Example: from GMT+08 (28,800,000 ms)
     * to GMT (0) gives diff 28,800,000, so the result is eight hours earlier. A null date returns
     * null.
     */
    public static Date convertTimeZone(Date date, TimeZone fromTz, TimeZone toTz) {
        Date result = null;
        if (date != null) {
            int diff = fromTz.getOffset(date.getTime()) - toTz.getOffset(date.getTime());
            result = new Date(date.getTime() - diff);
        }
        return result;
    }

    /**
     * Both strings must match yyyy-MM-dd HH:mm:ss in GMT+08; a parse failure or null is caught and
     * leaves millis at 0, so the method returns 0, the same as for equal times. Example: 10:00:00
     * and 10:01:30 on the same day give 90. The result is negative when end precedes start, and
     * leftover milliseconds are truncated.
     */
    public static long secondsBetween(String start, String end) {
        long millis = 0L;
        try {
            Date startDate = dateTimeFormat.get().parse(start);
            Date endDate = dateTimeFormat.get().parse(end);
            millis = endDate.getTime() - startDate.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return millis / millisPerSecond;
    }

    public static String formatTimeAgo(String time) {
        Date timeUtc = parseDateTime(time);
        // Unparsable input yields "Unknown", because parseDateTime returns null.
        if (timeUtc == null) return "Unknown";
        return formatFriendlyTime(timeUtc);
    }

    /**
     * 计算时间到现在的时间差
     */
    public static String formatFriendlyTime(Date time) {
        if (time == null) {
            return "";
        }
        Calendar now = Calendar.getInstance();
        // Both dates are printed as GMT+08 yyyy-MM-dd strings, so the same day means the same
        // calendar day in GMT+08, not in the device zone.
        String currentDate = dateFormat.get().format(now.getTime());
        String oldDate = dateFormat.get().format(time);
        if (currentDate.equals(oldDate)) {
            // Whole hours, truncated: 1 h 59 min ago gives 1小时前. Under an hour the minutes are
            // floored at 1, so 20 seconds ago, or a time up to an hour in the future, shows 1分钟前.
            int hour = (int) ((now.getTimeInMillis() - time.getTime()) / millisPerHour);
            if (hour == 0) {
                long minute = now.getTimeInMillis() - time.getTime();
                minute = Math.max(minute / millisPerMinute, 1);
                currentDate = minute + "分钟前";
            } else {
                currentDate = hour + "小时前";
            }
        } else {
            // Epoch millis are shifted by the GMT+08 offset before dividing by a day, so days
            // counts GMT+08 dates, matching the date comparison above.
            long offset = TimeZone.getTimeZone("GMT+08:00").getRawOffset();
            long oldTime = (time.getTime() + offset) / millisPerDay;
            long nowTime = (now.getTimeInMillis() + offset) / millisPerDay;
            // days counts GMT+08 midnights crossed: 1 and 2 give yesterday and the day before, 3
            // to 30 give N天前, then 31–62, 63–93 and 94–124 map to one, two and three months ago;
            // larger counts, and a negative count for a future time, fall to the plain yyyy-MM-dd
            // date. Example: 45 days gives 一个月前.
            int days = (int) (nowTime - oldTime);
            if (days == 0) {
                int hour = (int) ((now.getTimeInMillis() - time.getTime()) / millisPerHour);
                if (hour == 0) {
                    long minute = now.getTimeInMillis() - time.getTime();
                    minute = Math.max(minute / millisPerMinute, 1);
                    currentDate = minute + "分钟前";
                } else {
                    currentDate = hour + "小时前";
                }
            } else if (days == 1) {
                currentDate = "昨天";
            } else if (days == 2) {
                currentDate = "前天 ";
            } else if (days > 2 && days < 31) {
                currentDate = days + "天前";
            } else if (days >= 31 && days <= 62) {
                currentDate = "一个月前";
            } else if (days > 62 && days <= 93) {
                currentDate = "2个月前";
            } else if (days > 93 && days <= 124) {
                currentDate = "3个月前";
            } else {
                currentDate = DateUtils.dateFormat.get().format(time);
            }
        }
        return currentDate;
    }

    /**
     * 解析String类型的时间为Date类型
     */
    public static Date parseHourMinute(String time) {
        // Expects H:mm or HH:mm; an empty string returns the current time, and text without a
        // colon makes times[1] throw ArrayIndexOutOfBoundsException. The parsed hour and minute
        // are set on today's date in the device zone, keeping the current seconds and
        // milliseconds.
        if (TextUtils.isEmpty(time)) {
            return new Date();
        }
        String[] times = time.split(":");
        int hour = FormatUtil.parseInt(times[0]);
        int minute = FormatUtil.parseInt(times[1]);
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        return c.getTime();
    }

    /**
     * 获取当前日期与时间
     */
    public static String currentDateTime() {
        Calendar now = Calendar.getInstance();
        return dateTimeFormat.get().format(now.getTime());
    }

    /**
     * Builds a new formatter on every call, using the default locale and device time zone rather
     * than GMT+08.
     */
    public static String formatNow(String pattern) {
        SimpleDateFormat fmt = new SimpleDateFormat(pattern);
        return fmt.format(new Date());
    }

    public static String formatMillis(String pattern, long millis) {
        SimpleDateFormat fmt = new SimpleDateFormat(pattern);
        return fmt.format(new Date(millis));
    }

    public static String formatDate(String pattern, Date date) {
        SimpleDateFormat fmt = new SimpleDateFormat(pattern);
        return fmt.format(date);
    }

    /**
     * Unlike parseWithFormat, a ParseException yields the current time instead of null, so callers
     * cannot tell failure from a real value.
     */
    public static Date parseDate(final String formatString, String dateString) {
        SimpleDateFormat fmt = new SimpleDateFormat(formatString);
        Date d = new Date();
        try {
            d = fmt.parse(dateString); // 执行转换
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return d;
    }

    /**
     * Returns null when the text does not match; the given formatter keeps its own time zone.
     */
    public static Date parseWithFormat(String dateString, SimpleDateFormat formatter) {
        Date d;
        try {
            d = formatter.parse(dateString); // 执行转换
        } catch (ParseException e) {
            d = null;
        }
        return d;
    }

    public static Date parseDateTime(String dateString) {
        return parseWithFormat(dateString, dateTimeFormat.get());
    }

    public static String formatMonthDaySlash(Date time) {
        if (time == null) {
            return "";
        }
        return slashMonthDayFormat.get().format(time);
    }

    /**
     * 计算两个时间相隔的天数
     */
    public static int daysBetween(Date first, Date second) {
        // Both dates are truncated to midnight in the device zone and whole days between the
        // midnights are counted; Math.abs makes argument order irrelevant. Example: 23:59 one day
        // and 00:01 the next give 1, though only two minutes apart.
        Calendar cal = Calendar.getInstance();
        cal.setTime(first);
        cal.set(Calendar.HOUR_OF_DAY, cal.getMinimum(Calendar.HOUR_OF_DAY));
        cal.set(Calendar.MINUTE, cal.getMinimum(Calendar.MINUTE));
        cal.set(Calendar.SECOND, cal.getMinimum(Calendar.SECOND));
        cal.set(Calendar.MILLISECOND, cal.getMinimum(Calendar.MILLISECOND));

        Calendar secondCal = Calendar.getInstance();
        secondCal.setTime(second);
        secondCal.set(Calendar.HOUR_OF_DAY, cal.getMinimum(Calendar.HOUR_OF_DAY));
        secondCal.set(Calendar.MINUTE, cal.getMinimum(Calendar.MINUTE));
        secondCal.set(Calendar.SECOND, cal.getMinimum(Calendar.SECOND));
        secondCal.set(Calendar.MILLISECOND, cal.getMinimum(Calendar.MILLISECOND));
        long time1 = cal.getTime().getTime();
        long time2 = secondCal.getTime().getTime();
        long days = (time2 - time1) / millisPerDay;
        return (int) Math.abs(days);
    }


    /**
     * 返回星期名称（默认语言环境）
     */
    public static String weekdayName(Date date) {
        // Uses the device's default locale and zone, so the name's language follows device
        // settings.
        SimpleDateFormat format = new SimpleDateFormat("EEEE");
        return format.format(date);
    }

    public static String getChineseWeekday(Date inputTime) {
        String[] week = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        Calendar cal = Calendar.getInstance();
        cal.setTime(inputTime);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 gives indexes 0–6 in
        // the same order as the week array.
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;//此处一定要减去1
        if (w < 0) w = 0;
        return week[w];
    }


    public static Date parseDay(String dateString) {
        Date d;
        try {
            d = dateFormat.get().parse(dateString); // 执行转换
        } catch (ParseException e) {
            e.printStackTrace();
            // A parse failure returns the current time, as in parseDate.
            d = new Date();
        }
        return d;
    }

    public static boolean isChinaTimeZone() {
        return TimeZone.getDefault() == TimeZone.getTimeZone("GMT+08");
    }

    public static boolean isOverMinutes(Date date, Date fromDate, int minutes) {
        // Whole minutes, truncated, and the check is strictly greater: a gap of 10 min 59 s
        // against minutes 10 gives diff 10 and returns false.
        int diff = (int) ((date.getTime() - fromDate.getTime()) / millisPerMinute);
        return diff > minutes;
    }

    /**
     * 返回自起始时间起7天有效期的剩余时长文本
     *
     * @param createdDate 起始时间
     * @return 剩余时长文本，已过期时为null
     */
    public static String getValidityText(Date createdDate) {
        if (createdDate == null) {
            return "";
        }
        // Validity ends seven days after createdDate; a null date returns an empty string.
        long currentMillis = Calendar.getInstance().getTimeInMillis();
        long expiredMillis = createdDate.getTime() + millisPerDay * 7;

        long remainMillis = expiredMillis - currentMillis;
        if (remainMillis <= 0) {
            return null;
        }
        // minutes and hours are the parts of the remaining time within the current hour and day.
        long minutes = remainMillis % millisPerHour / millisPerMinute;
        long hours = remainMillis % millisPerDay / millisPerHour;
        // expiredMillis exceeds currentMillis here, and while it stays below twice currentMillis
        // the remainder equals remainMillis, so days is the whole days left.
        long days = expiredMillis % currentMillis / millisPerDay;
        // Example: 2 d 3 h 5 min left gives 有效期：2天3小时5分钟, and 40 min left gives 有效期：零40分钟, since a
        // zero hour count prints 零.
        String text = "有效期：" + (days > 0 ? days + "天" : "") + (hours > 0 ? hours + "小时" : "零") + minutes + "分钟";
        return text;
    }



    public static String formatDuration(long seconds) {
        // Zero returns an empty string and each zero part is left out: 3,661 gives 1时1分1秒 and
        // 86,400 gives 1天; negative input also prints nothing, since every part is then zero or
        // negative.
        if (seconds == 0) {
            return "";
        }
        long s = seconds % 60;
        long min = seconds / 60 % 60;
        long hour = seconds / (60 * 60) % 24;
        long day = seconds / (60 * 60 * 24);
        String dayStr = (day > 0 ? day + "天" : "");
        String hourStr = (hour > 0 ? hour + "时" : "");
        String minStr = (min > 0 ? min + "分" : "");
        String sStr = (s > 0 ? s + "秒" : "");
        return dayStr + hourStr + minStr + sStr;
    }


    public static String formatTimeHourMinute(Date time) {
        if (time == null) {
            return "";
        }
        return timeFormat.get().format(time);
    }

    public static String formatMonthDay(Date time) {
        if (time == null) {
            return "";
        }
        return monthDayFormat.get().format(time);
    }

    public static String formatMonthDayTime(Date time) {
        if (time == null) {
            return "";
        }
        return monthDayTimeFormat.get().format(time);
    }

    public static String formatYearMonth(Date time) {
        if (time == null) {
            return "";
        }
        return monthFormat.get().format(time);
    }

    public static String formatDateOnly(Date time) {
        if (time == null) {
            return "";
        }
        return dateFormat.get().format(time);
    }

    public static String formatDateTimeMinute(Date time) {
        if (time == null) {
            return "";
        }
        return dateTimeMinuteFormat.get().format(time);
    }
}
