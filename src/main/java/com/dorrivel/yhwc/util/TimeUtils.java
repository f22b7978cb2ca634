package com.dorrivel.yhwc.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具类. Times as text use DEFAULT_PATTERN unless a format is given.
 */
public class TimeUtils {

    public static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private static final long SEC = 1000;
    private static final long MIN = 60 * SEC;
    private static final long HOUR = 60 * MIN;
    private static final long DAY = 24 * HOUR;

    private TimeUtils() {
    }

    public static long getCurTimeMills() {
        return System.currentTimeMillis();
    }

    public static String getCurTimeString(SimpleDateFormat format) {
        return milliseconds2String(getCurTimeMills(), format);
    }

    public static String milliseconds2String(long milliseconds, SimpleDateFormat format) {
        return format.format(new Date(milliseconds));
    }

    public static long string2Milliseconds(String time) {
        return string2Milliseconds(time, new SimpleDateFormat(DEFAULT_PATTERN, Locale.getDefault()));
    }

    /**
     * Returns -1 when time does not match the format.
     */
    public static long string2Milliseconds(String time, SimpleDateFormat format) {
        Date date = string2Date(time, format);
        return date == null ? -1 : date.getTime();
    }

    /**
     * Returns null when time does not match DEFAULT_PATTERN.
     */
    public static Date string2Date(String time) {
        return string2Date(time, new SimpleDateFormat(DEFAULT_PATTERN, Locale.getDefault()));
    }

    private static Date string2Date(String time, SimpleDateFormat format) {
        if (time == null) {
            return null;
        }
        try {
            return format.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The distance between time (DEFAULT_PATTERN) and now, past or future, in its largest whole
     * unit: "3天", "5小时", "12分钟" or "40秒". Unparsable time gives "".
     */
    public static String getIntervalByNowByString(String time) {
        long millis = string2Milliseconds(time);
        if (millis == -1) {
            return "";
        }
        long span = Math.abs(getCurTimeMills() - millis);
        if (span >= DAY) {
            return span / DAY + "天";
        } else if (span >= HOUR) {
            return span / HOUR + "小时";
        } else if (span >= MIN) {
            return span / MIN + "分钟";
        }
        return span / SEC + "秒";
    }

    /**
     * Remaining time as "剩余时间 1天2时3分4秒"; a negative span counts as 0.
     */
    public static String getStringCountDown(long millis) {
        if (millis < 0) {
            millis = 0;
        }
        return "剩余时间 " + millis / DAY + "天" + millis % DAY / HOUR + "时" + millis % HOUR / MIN + "分"
                + millis % MIN / SEC + "秒";
    }
}
