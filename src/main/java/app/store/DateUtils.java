package app.store;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public final class DateUtils {
    public static final DateUtils instance;

    /**
     * Counts calendar-day boundaries in the default time zone, not 24-hour spans. For example,
     * 23:00 to 01:00 the next day gives 1.
     */
    public final long daysBetween(long startMillis, long endMillis) {
        Calendar startDate = this.toCalendarDay(startMillis);
        Calendar endDate = this.toCalendarDay(endMillis);
        return TimeUnit.DAYS.convert(endDate.getTimeInMillis() - startDate.getTimeInMillis(), TimeUnit.MILLISECONDS);
    }

    public final Calendar toCalendarDay(long date) {
        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(date);
        Calendar dateOnly = Calendar.getInstance();
        // Clears all fields so the hour, minute, second and millisecond are zero. The result is
        // midnight of that day.
        dateOnly.clear();
        // year, month, day of month
        dateOnly.set(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        return dateOnly;
    }

    static {
        instance = new DateUtils();
    }
}
