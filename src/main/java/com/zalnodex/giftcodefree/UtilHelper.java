/*
 * Static helpers turn Unix timestamps given in seconds into display text through DateUtils and
 * string resources. formatTime picks a date format by comparing the stamp with the current day.
 * remainingTime shows how long ago the stamp was: hours and minutes within the first day, whole
 * days after that.
 */
package com.zalnodex.giftcodefree;

import android.content.Context;
import android.text.format.DateUtils;
import android.text.format.Time;

import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class UtilHelper {

    public static String formatTime(Context context,long timeStamp) {

        // timestamp is given in seconds
        timeStamp = Long.parseLong(timeStamp + "000");

        final Time time = new Time();
        time.set(timeStamp);

        final Time nowTime = new Time();
        nowTime.setToNow();

        final int baseFormat = DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_24HOUR
                | DateUtils.FORMAT_NO_NOON | DateUtils.FORMAT_NO_MIDNIGHT
                | DateUtils.FORMAT_ABBREV_RELATIVE;

        int format;

        // The same day shows only the time, another year adds the date and year, and the same year
        // on another day adds just the date.
        if (time.year == nowTime.year && time.yearDay == nowTime.yearDay)
            format = baseFormat;
        else if (time.year != nowTime.year)
            format = baseFormat | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR;
        else if (time.yearDay == nowTime.yearDay)
            return DateUtils.getRelativeTimeSpanString(
                    timeStamp,
                    Calendar.getInstance().getTimeInMillis(),
                    DateUtils.MINUTE_IN_MILLIS).toString();
        else
            format = baseFormat | DateUtils.FORMAT_SHOW_DATE;

        return DateUtils.formatDateTime(context, timeStamp, format);
    }

    public static String remainingTime(Context context, Long publishedAt) {
        // Elapsed milliseconds since the stamp; a stamp in the past gives a positive value.
        long targetLong = System.currentTimeMillis() - Long.parseLong(publishedAt + "000");
        long day = TimeUnit.MILLISECONDS.toDays(targetLong);

        if (day == 0) {
            // Within day 0 the hour is below 24, so % 60 leaves it unchanged; e.g. 90 minutes
            // elapsed gives 01:30.
            long hour = TimeUnit.MILLISECONDS.toHours(targetLong) % 60;
            long minute = TimeUnit.MILLISECONDS.toMinutes(targetLong) % 60;
            String remainingTime = context.getString(R.string.after) + " " + String.format(Locale.getDefault(), "%02d:%02d", hour, minute);
            return remainingTime;
        } else {
            long remainingDay = TimeUnit.MILLISECONDS.toDays(targetLong);
            // Shows whole days padded to width 2, e.g. " 3", followed by the resource text.
            String remainingTimeDay = String.format(Locale.getDefault(),
                    "%2d " + context.getString(R.string.after), remainingDay);
            return remainingTimeDay;
        }
    }
}
