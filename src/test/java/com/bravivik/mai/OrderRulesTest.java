/*
 * Checks DateUtils directly with plain JUnit. Timestamps built from China wall-clock text must
 * format back to the same wall clock across leap days and year ends, and weekday names must come
 * from date strings. The expected strings fix the formats: formatTimestampUtc8 leaves month and
 * day unpadded ("2024-3-1"), while formatTimestampGmt8 pads them.
 */
package com.bravivik.mai;

import static org.junit.Assert.assertEquals;

import com.bravivik.mai.utils.DateUtils;

import org.junit.Test;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

/**
 * The date helpers that the order rows rest on (plain JUnit).
 */
public class OrderRulesTest {

    /** A row's sign time is China time from the server's timestamp, by the helper's own calendar; the row's weekday comes from its date. */
    @Test
    public void orderRowTimesAreChinaTimeAcrossLeapDaysAndYearEnds() throws ParseException {
        // 2024 and 2000 are leap years, so 29 February must survive the round trip.
        assertEquals("2024-2-29 23:59:59", DateUtils.formatTimestampUtc8(chinaTime("2024-02-29 23:59:59")));
        assertEquals("2024-3-1 00:00:00", DateUtils.formatTimestampUtc8(chinaTime("2024-03-01 00:00:00")));
        assertEquals("2000-2-29 08:05:07", DateUtils.formatTimestampUtc8(chinaTime("2000-02-29 08:05:07")));
        // 2100 is not a leap year, so 1 March is the day after 28 February.
        assertEquals("2100-3-1 12:30:45", DateUtils.formatTimestampUtc8(chinaTime("2100-03-01 12:30:45")));
        assertEquals("2025-12-31 23:59:59", DateUtils.formatTimestampUtc8(chinaTime("2025-12-31 23:59:59")));
        assertEquals("2026-1-1 00:00:00", DateUtils.formatTimestampUtc8(chinaTime("2026-01-01 00:00:00")));
        // Epoch 0 is midnight UTC, which is 08:00 in GMT+8.
        assertEquals("1970-01-01 08:00:00", DateUtils.formatTimestampGmt8(0));
        assertEquals("周二", DateUtils.getChineseWeekday("2026-12-15 10:00:00"));
        // A date with no time part works too.
        assertEquals("周日", DateUtils.getChineseWeekday("2024-03-03"));
    }

    private static long chinaTime(String text) throws ParseException {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Parsing in GMT+8 makes the timestamps the same whatever zone the JVM runs in.
        f.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return f.parse(text).getTime();
    }
}
