package timeutil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Times for the app's records. */
public final class TimeFormatter {
    private TimeFormatter() {
    }

    /** The time as "2024-03-05 14:30:00". */
    public static String formatMillis(long millis) {
        // Uses the device's default time zone and a 24-hour clock. A new formatter is made per
        // call, so none is shared between threads.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date(millis));
    }
}
