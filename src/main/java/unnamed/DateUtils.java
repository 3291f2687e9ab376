package unnamed;

import java.util.Calendar;
import java.util.GregorianCalendar;

public abstract class DateUtils {
    public static final byte[] emptyBytes = new byte[0];

    // Returns epoch millis for the given local date and time; month is 1-based, milliseconds are zeroed.
    public static final long dateToMillis(int year, int month, int day, int hour, int minute, int second) {
        // Uses the default time zone, so the same arguments can give different millis on different
        // devices.
        Calendar calendar = new GregorianCalendar();
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(year, month - 1, day, hour, minute, second);
        return calendar.getTime().getTime();
    }
}
