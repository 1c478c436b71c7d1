/*
 * Static helpers that turn raw values into display text and check user input. The parsers catch
 * bad input and return 0 or a default instead of throwing. The substring, trim and text helpers
 * map null to "". The date helpers read epoch timestamps and use the default locale and time zone.
 * The compiled pattern constants and the shared decimalFormat field are class-wide state; the
 * other patterns are compiled again on each call.
 */
package com.elmetec.live.common.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FormatUtil {

    /**
     * No literal dot is needed before the suffix, and matching is case-sensitive, so "B.PNG" does
     * not match.
     */
    private static final java.util.regex.Pattern IMAGE_SUFFIX_PATTERN = java.util.regex.Pattern.compile(".*?(gif|jpeg|png|jpg|bmp)");

    /**
     * Used with matches(), so the whole input must fit: word characters, "@", then at least one
     * dot-separated part.
     */
    private static final Pattern EMAIL_PATTERN = Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");
    private static final Pattern PHONE_PATTERN = Pattern.compile("^((17[0-9])|(14[0-9])|(13[0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}$");
    private static final Pattern URL_PATTERN = Pattern.compile("^(https|http)://.*?$(net|com|.com.cn|org|me|)");

    /**
     * Always at least one integer digit and two fraction digits, e.g. 0.5 -> "0.50" and 3.456 ->
     * "3.46".
     */
    private static DecimalFormat decimalFormat = new DecimalFormat("0.00");

    /**
     * Each UTF-16 char becomes backslash-u plus its hex without zero padding, e.g. "A" ->
     * backslash-u41, so the width varies from 1 to 4 digits; a null str throws.
     */
    public static String escapeUnicode(String str) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < str.length(); ++i) {
            sb.append("\\u" + Integer.toHexString(str.charAt(i)));
        }
        return sb.toString();
    }


    /**
     * If from is past the end, the trimmed whole string comes back instead of an exception, e.g.
     * ("abc", 5) -> "abc"; from equal to the length gives "".
     */
    public static String substringFrom(String str, int from) {
        if (str == null) {
            return "";
        }
        if (str.length() < from) {
            return str.trim();
        }
        return str.substring(from);
    }

    /**
     * Keeps the last tail chars, e.g. ("abcdef", 2) -> "ef"; only the too-short path trims.
     */
    public static String substringTail(String str, int tail) {
        if (str == null) {
            return "";
        }
        if (str.length() < tail) {
            return str.trim();
        }
        return str.substring(str.length() - tail);
    }

    /**
     * Keeps the first head chars, e.g. ("abcdef", 2) -> "ab"; a shorter string comes back trimmed.
     */
    public static String substringHead(String str, int head) {
        if (str == null) {
            return "";
        }

        if (str.length() < head) {
            return str.trim();
        }
        return str.substring(0, head);
    }

    /**
     * Gives true only for "true" in any letter case; null and any other text give false.
     */
    public static boolean parseBooleanSafe(String str) {
        boolean value = false;
        try {
            value = Boolean.parseBoolean(str);
        } catch (Exception e) {
        }
        return value;
    }

    /**
     * Reads lines with the platform default charset and adds "<br>" after every line, including
     * the last, so "a\nb" -> "a<br>b<br>". After an IOException, the text read so far is returned.
     * Errors while closing are ignored.
     */
    public static String readStreamAsHtml(InputStream is) {
        StringBuffer sb = new StringBuffer();
        String line = null;

        InputStreamReader isr = new InputStreamReader(is);
        BufferedReader reader = new BufferedReader(isr);

        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line + "<br>");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                isr.close();
                isr.close();
                reader.close();
                if (is != null)
                    is.close();
            } catch (IOException e) {
            }

        }
        return sb.toString();
    }

    /**
     * Uses the shared two-decimal format without any unit conversion, e.g. 1.2 -> "1.20km".
     */
    public static String formatDistance(double distance) {
        return formatDecimal(distance) + "km";
    }

    /**
     * Parses the object's string form, so Integer 5 -> 5.0 and "abc" -> 0.0.
     */
    public static double parseDouble(Object o) {
        double value = 0d;
        if (o == null) {
            return 0d;
        } else {
            try {
                value = Double.parseDouble(String.valueOf(o));
            } catch (Exception e) {
            }

        }
        return value;
    }

    /**
     * Rounds the decimal text itself, not a binary double, e.g. ("2.345", 2,
     * BigDecimal.ROUND_HALF_UP) -> 2.35. Any parse or rounding failure gives 0.0, including
     * ROUND_UNNECESSARY when rounding is needed.
     */
    public static double parseAmount(String amount, int scale, int roundingMode) {
        if (amount == null) {
            return 0.0;
        }
        try {
            BigDecimal value = new BigDecimal(amount);
            value = value.setScale(scale, roundingMode);
            return value.doubleValue();
        } catch (Exception e) {
            return 0.0;
        }
    }

    /**
     * Same string-form rule as parseDouble: "1.5" -> 1.5f, unparsable text -> 0f.
     */
    public static float toFloat(Object o) {
        if (o == null) {
            return 0f;
        }
        try {
            return Float.parseFloat(String.valueOf(o));
        } catch (Exception e) {
        }
        return 0f;
    }

    /**
     * The string form must be a plain integer, so "12" -> 12, but "12.0" or a Double 12.0 -> 0.
     */
    public static int parseInt(Object o) {
        if (o == null) {
            return 0;
        } else {
            return parseIntOrDefault(String.valueOf(o), 0);
        }
    }

    /**
     * Null, empty, decimal and out-of-int-range text all give defaultValue.
     */
    public static int parseIntOrDefault(String value, int defaultValue) {
        int valueInt;
        try {
            valueInt = Integer.parseInt(value);
        } catch (Exception e) {
            valueInt = defaultValue;
        }
        return valueInt;
    }

    /**
     * Same rule as parseInt. Decimal text gives 0 and prints a stack trace.
     */
    public static long toLong(Object o) {
        if (o == null) {
            return 0;
        }

        try {
            return Long.parseLong(String.valueOf(o));
        }catch (Exception e){
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * All callers share the one static formatter, so they all get the same two-decimal output.
     */
    public static String formatDecimal(double value) {
        return decimalFormat.format(value);
    }

    public static SpannableString highlightDigits(String text, int color) {
        return highlightDigitsWithSize(text, color, 17);
    }

    /**
     * Each digit gets its own color span and its own size span over one char, so "a12" carries
     * four spans. The true flag makes sizeSp count in sp. Character.isDigit also accepts non-ASCII
     * digits.
     */
    public static SpannableString highlightDigitsWithSize(String text, int color, int sizeSp) {
        if (text == null) {
            return new SpannableString("");
        }
        SpannableString spannableString = new SpannableString(text);
        int length = text.length();

        for (int i = 0; i < length; i++) {
            char c = text.charAt(i);

            if (Character.isDigit(c)) {
                // EXCLUSIVE_EXCLUSIVE keeps text inserted next to a digit unstyled.
                spannableString.setSpan(new ForegroundColorSpan(color), i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new AbsoluteSizeSpan(sizeSp, true), i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

        }
        return spannableString;
    }

    public static String safeText(Object obj) {
        if (obj == null) {
            return "";
        }
        return String.valueOf(obj);
    }

    /**
     * Gives "-" for null or "", the text itself otherwise.
     */
    public static String textOrDash(String text) {
        if (TextUtils.isEmpty(text)) {
            return "-";
        }
        return text;
    }

    public static String trimSafe(String value) {
        if (value == null) {
            return "";
        }

        return value.trim();
    }

    /**
     * Counts null, "", "null" and "NULL" as empty and then returns the trimmed default, with a
     * null default giving "". A blank "  " is not empty, so it trims to "".
     */
    public static String trimOrDefault(String value, String defaultValue) {
        if (isEmptyOrNull(value)) {
            return trimSafe(defaultValue);
        } else {
            return value.trim();
        }
    }

    /**
     * Splits on the literal backslash-u and reads each piece as hex, dropping any text before the
     * first marker. Two pieces 41 and 42 give "AB". A piece with non-hex chars throws
     * NumberFormatException, which is why unescapeUnicodeInText passes only matched escapes.
     */
    public static String unescapeUnicode(String str) {
        StringBuffer sb = new StringBuffer();
        String[] hex = str.split("\\\\u");

        for (int i = 1; i < hex.length; i++) {
            int data = Integer.parseInt(hex[i], 16);
            sb.append((char) data);
        }

        return sb.toString();
    }

    /**
     * Replaces each backslash-u followed by 1-4 hex digits with its char and copies the text
     * between matches unchanged, e.g. "x" + backslash-u0041 + "y" -> "xAy". The match takes at
     * most four digits, so a fifth digit stays as text.
     */
    public static String unescapeUnicodeInText(String text) {
        int len = text.length();
        Pattern pattern = Pattern.compile("\\\\u[a-f0-9A-F]{1,4}");
        Matcher matcher = pattern.matcher(text);
        StringBuffer sb = new StringBuffer();
        int lastOffset = 0;
        while (matcher.find()) {
            String fragment = matcher.group();
            String replacement = unescapeUnicode(fragment);
            int start = matcher.start();
            int end = start + fragment.length();
            sb.append(text.substring(lastOffset, start));
            sb.append(replacement);
            lastOffset = end;
        }
        sb.append(text.substring(lastOffset, len));
        return sb.toString();
    }

    /**
     * Pads 0-9 to two digits: 5 -> "05", 12 -> "12"; negatives are not padded.
     */
    private static String twoDigit(int num) {

        return (num >= 0 && num < 10) ? "0" + Integer.toString(num) : "" + num;
    }

    /**
     * Masking with 0xFF stops sign extension, and values below 16 get a leading zero, so {0x0A,
     * (byte) 0xFF} -> "0AFF".
     */
    public static final String bytesToHex(byte[] array) {
        StringBuilder sb = new StringBuilder(array.length * 2);
        for (byte b : array) {
            int value = b & 0xFF;
            if (value < 0x10)
                sb.append('0');
            sb.append(Integer.toHexString(value));
        }
        return sb.toString().toUpperCase(Locale.getDefault());
    }

    /**
     * timeStamp is in milliseconds; an empty format gives "".
     */
    public static String formatDate(long timeStamp, String format) {
        if (TextUtils.isEmpty(format)) {
            return "";
        }
        Date date = new Date(timeStamp);
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
        return sdf.format(date);
    }

    /**
     * Input is in seconds. Under an hour the result is mm:ss, e.g. 125 -> "02:05". From 3600 on it
     * is hh:mm:ss, e.g. 3725 -> "01:02:05".
     */
    public static String formatDuration(long videoDuration) {
        if (videoDuration <= 0) {
            return "00:00";
        }

        int duration = (int) videoDuration;
        String formatDuration = "";
        int seconds = duration % 60;
        int minute = duration / 60;

        if (minute < 60) {
            formatDuration = twoDigit(minute) + ":" + twoDigit(seconds);
            return formatDuration;
        }

        int hour = minute / 60;
        minute = minute % 60;
        formatDuration = twoDigit(hour) + ":" + twoDigit(minute) + ":" + twoDigit(seconds);
        return formatDuration;
    }

    /**
     * "#.00" needs no integer digit, so 0.5 -> ".50" and 0 -> ".00", unlike formatDecimal's
     * "0.50".
     */
    public static String formatTwoDecimals(double value) {
        NumberFormat formatter = new DecimalFormat("#.00");
        return formatter.format(value);
    }

    /**
     * Unparsable input becomes 0, which prints as ".00".
     */
    public static String formatPrice(Object value) {
        double d = parseDouble(value);
        return formatTwoDecimals(d);
    }

    /**
     * Takes chars 3-6 and replaces every occurrence of that substring with "****", e.g.
     * "13812345678" -> "138****5678"; input under 7 chars is returned as is.
     */
    public static String formatPhone(String phone) {
        if (phone == null) {
            return "";
        }
        if (phone.length() < 7) {
            return phone;
        }
        String str = phone.substring(3, 7);

        return phone.replace(str, "****");
    }

    /**
     * Keeps the text up to the last colon, then marks hours with 时 and minutes with 分. "01:30:00"
     * -> "01:30:" -> "01时30分". A "00" hour is dropped: "00:30:00" -> "30分". Text with no colon
     * gives "", and null throws.
     */
    public static String formatHourMinute(String time) {

        String result = time.substring(0, time.lastIndexOf(":") + 1);
        if (result.indexOf(":") != -1) {
            result = result.replaceFirst(":", "时");
        }
        if (result.startsWith("00")) {
            result = result.substring(3);
        }

        if (result.indexOf(":") != -1) {
            result = result.replaceFirst(":", "分");
        }
        return result;
    }

    /**
     * Parses the text as int seconds; multiplying by 1000L widens to long before the product can
     * overflow. Non-numeric text throws.
     */
    public static String formatTime(String timestamp) {
        if (timestamp != null) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = new Date(Integer.parseInt(timestamp) * 1000L);
            return format.format(date);
        }
        return "";
    }

    public static String formatDateWithPattern(String pattern, Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        return simpleDateFormat.format(date);
    }

    /**
     * Returns null when the input is shorter than 11 chars. Otherwise it masks the middle four of
     * each 11-digit run, e.g. "13812345678" -> "138****5678".
     */
    public static String maskPhone(String phone) {
        if (TextUtils.isEmpty(phone) || phone.length() < 11) {
            return null;
        }
        return phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
    }

    /**
     * Input is in seconds. Calendar months start at 0, so 1 is added. Month and day are not
     * zero-padded.
     */
    public static String formatMonthDay(long timeStampSecond) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timeStampSecond * 1000L);
        StringBuffer sb = new StringBuffer();
        sb.append(cal.get(Calendar.MONTH) + 1).append("月").append(cal.get(Calendar.DAY_OF_MONTH)).append("日");
        return sb.toString();
    }

    /**
     * Calendar.SUNDAY is 1, so the code indexes with DAY_OF_WEEK - 1 and entry 0 is Sunday.
     */
    private static String[] WEEKDAY_NAMES = new String[]{"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * Builds its own Calendar for the weekday and appends it after formatMonthDay's text,
     * separated by a space.
     */
    public static String formatMonthDayWeekday(long timeStampSecond) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timeStampSecond * 1000);

        StringBuffer result = new StringBuffer();
        result.append(formatMonthDay(timeStampSecond));

        result.append(" ").append(WEEKDAY_NAMES[cal.get(Calendar.DAY_OF_WEEK) - 1]);
        return result.toString();
    }

    /**
     * Two hex chars make one byte, high nibble first, so "0AFF" -> {0x0A, (byte) 0xFF}, the
     * reverse of bytesToHex. Odd-length input throws on the last char.
     */
    public static byte[] hexToBytes(String hexString) {
        int len = hexString.length();
        byte[] data = new byte[len / 2];

        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(hexString.charAt(i), 16) << 4)
                    + Character.digit(hexString.charAt(i + 1), 16));
        }
        return data;
    }

    /**
     * Cuts the url after its first image suffix, e.g. "a/b.png?x=1" -> "a/b.png". A url without
     * one comes back whole, null gives "".
     */
    public static String formatImageUrl(String url) {
        if (url == null) {
            return "";
        }
        Matcher matcher = IMAGE_SUFFIX_PATTERN.matcher(url);
        return matcher.find() ? matcher.group() : url;
    }

    /**
     * Empty, "null" and "NULL" are rejected before the regex runs.
     */
    public static boolean isEmail(CharSequence emailAddress) {
        if (isEmptyOrNull(emailAddress)) {
            return false;
        }

        return EMAIL_PATTERN.matcher(emailAddress).matches();


    }

    /**
     * Uses String.equals, so only String inputs equal to "", "null" or "NULL" count as empty; " "
     * does not.
     */
    public static boolean isEmptyOrNull(CharSequence s) {
        boolean isTrue =
                (s == null || "".equals(s) || "null".equals(s) || "NULL".equals(s));
        return isTrue;
    }

    /**
     * Returns true at the first empty item; no items gives false.
     */
    public static boolean anyEmpty(CharSequence... items) {
        for (CharSequence item : items) {
            if (isEmptyOrNull(item)) return true;
        }
        return false;
    }

    /**
     * 4-20位汉字、字母或数字
     */
    public static boolean isValidUsername(String s) {
        String regex = "^[\u4E00-\u9FA5a-zA-Z0-9]{4,20}$";
        if (!Pattern.compile(regex).matcher(s).matches()) {
            return false;
        }

        return true;
    }

    /**
     * Any text Integer.parseInt rejects gives false, e.g. "1.0" or "3000000000"; a null s throws
     * inside the try and also gives false.
     */
    public static boolean isInteger(CharSequence s) {
        try {
            Integer.parseInt(s.toString());
            return true;
        } catch (Exception e) {

        }
        return false;
    }

    /**
     * Checks only for a leading "1" and a length of 11, so any 11-char text starting with "1"
     * passes.
     */
    public static boolean isMobile(String mobiles) {
        if (FormatUtil.isEmptyOrNull(mobiles)) {
            return false;
        }

        if (!mobiles.startsWith("1") || mobiles.length() != 11) {
            return false;
        }
        return true;
    }

    /**
     * 6-20位数字或字母
     */
    public static boolean isValidPassword(String s) {
        String regex = "^[0-9A-Za-z]{6,20}$";

        if (!Pattern.compile(regex).matcher(s).matches()) {
            return false;
        }

        return true;
    }

    /**
     * Exactly six ASCII letters or digits, e.g. "a1B2c3"; null gives false.
     */
    public static boolean isAlphanumericCode(String s) {
        if (s == null) {
            return false;
        }

        String regex = "^[0-9a-zA-Z]{6}$";
        return Pattern.compile(regex).matcher(s).matches();
    }

    /**
     * 正则表达式判断字符串中特殊字符的方法
     */
    public static boolean containsSpecialChar(String str) {
        // find() makes any single listed char count, whether ASCII or full-width punctuation, a
        // space, a newline, a carriage return or a tab. A null str throws.
        String regex = "[《》 %\\-_`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]|\n|\r|\t";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(str);
        return m.find();
    }

    public static boolean isUrl(String url) {
        // Null and blank input are rejected before the pattern is tried.
        if (url == null || url.trim().length() == 0) {
            return false;
        }

        return URL_PATTERN.matcher(url).matches();
    }

    /**
     * Prints without grouping or exponent and with up to 11 fraction digits, dropping trailing
     * zeros, e.g. 2.0 -> "2", 1.50 -> "1.5". A value that is not a Number makes format throw,
     * which gives "".
     */
    public static String formatNumber(Object value) {
        DecimalFormat df = new DecimalFormat("###################.###########");
        try {
            return df.format(value);
        } catch (Exception e) {
        }
        return "";
    }

    public static String removeWhitespace(String value) {
        if (value != null) {
            Pattern p = Pattern.compile("\\s*|t|r|n");
            Matcher m = p.matcher(value);
            return m.replaceAll("");
        }
        return "";
    }

    /**
     * Trims the string, then strips commas from both ends, e.g. " ,a,b,, " -> "a,b".
     */
    public static String trimTrailingComma(String target) {
        if (target == null) {
            return "";
        }
        target = target.trim();

        String regexFrom = "^,*";
        String regexTail = ",*$";
        return target.replaceAll(regexFrom, "").replaceAll(regexTail, "");
    }
}
