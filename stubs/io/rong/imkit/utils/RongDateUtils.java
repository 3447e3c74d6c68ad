// Stand-in for the RongCloud SDK (IMKit), which is not served: the time shown in the conversation list.
package io.rong.imkit.utils;

import android.content.Context;
import android.text.format.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RongDateUtils {

    /** "HH:mm" for a time of today, else the date "yyyy/MM/dd". */
    public static String getConversationFormatDate(long time, Context context) {
        // A time from yesterday gets the full date here; the SDK words yesterday separately.
        String pattern = DateUtils.isToday(time) ? "HH:mm" : "yyyy/MM/dd";
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }
}
