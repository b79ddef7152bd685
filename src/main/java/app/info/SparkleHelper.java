/*
 * Static helpers shared by the app. They give access to the private Sparkle SharedPreferences file
 * and convert between Date and an ISO-8601-style UTC timestamp string with millisecond precision.
 * formatNow and parseTime share one formatter, so text produced by one can be read back by the
 * other.
 */
package app.info;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class SparkleHelper {
    public static final SimpleDateFormat isoFormat;
    public static final SparkleHelper instance = new SparkleHelper();

    static {
        // Locale.UK keeps the digits ASCII whatever the device locale is. The literal Z suffix is
        // accurate only because the next line switches the formatter to UTC.
        isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.UK);
        isoFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    public static SharedPreferences getPrefs(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Mode 0 is Context.MODE_PRIVATE, so the file is private to this app.
        SharedPreferences sharedPreferences = context.getSharedPreferences("Sparkle", 0);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere\u2026ME, Context.MODE_PRIVATE)");
        return sharedPreferences;
    }

    public static String formatNow() {
        String format = isoFormat.format(new Date());
        Intrinsics.checkNotNullExpressionValue(format, "sdf.format(Date())");
        return format;
    }

    public static Date parseTime(String formatTime) {
        Intrinsics.checkNotNullParameter(formatTime, "formatTime");
        try {
            // Text that does not match the pattern makes parse throw ParseException. That
            // exception is rethrown unchanged even though the method declares no checked
            // exception.
            Date parse = isoFormat.parse(formatTime);
            if (parse == null) {
                // A null result becomes a NullPointerException, which the catch block then
                // rethrows as it is.
                Intrinsics.throwNpe();
            }
            return parse;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The unchecked cast to T lets Java accept a checked Throwable without a throws clause.
        // The RuntimeException return type exists only so callers can write throw sneakyThrow(e).
        throw (T) throwable;
    }
}
