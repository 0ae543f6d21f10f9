/*
 * Small static helpers that split date text and build today's date, using the device's default
 * calendar and time zone.
 */
package com.sz.shdwxb.ui.customerview.mypicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Dates as "yyyy-MM-dd" text and as [year, month 1-12, day].
 */
public class DateUtil {

    /**
     * Returns one entry per dash-separated part, three for well-formed text; a part that is not a
     * number throws NumberFormatException.
     */
    public static List<Integer> getDateForString(String date) {
        List<Integer> list = new ArrayList<>();
        for (String part : date.split("-")) {
            list.add(Integer.parseInt(part.trim()));
        }
        return list;
    }

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static String getToday() {
        Calendar calendar = Calendar.getInstance();
        // Calendar months start at 0, hence the +1. %02d pads the month and day to two digits, and
        // Locale.ENGLISH keeps the digits ASCII.
        return String.format(Locale.ENGLISH, "%04d-%02d-%02d", calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
    }
}
