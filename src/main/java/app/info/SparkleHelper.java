package app.info;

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
        isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.UK);
        isoFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    public final SharedPreferences getPrefs(Context context) {
        r.z.c.Intrinsics.d(context, "context");
        SharedPreferences sharedPreferences = context.getSharedPreferences("Sparkle", 0);
        r.z.c.Intrinsics.a(sharedPreferences, "context.getSharedPrefere\u2026ME, Context.MODE_PRIVATE)");
        return sharedPreferences;
    }

    public final String formatNow() {
        String format = isoFormat.format(new Date());
        r.z.c.Intrinsics.a(format, "sdf.format(Date())");
        return format;
    }

    public final Date parseTime(String formatTime) {
        r.z.c.Intrinsics.d(formatTime, "formatTime");
        try {
            Date parse = isoFormat.parse(formatTime);
            if (parse == null) {
                r.z.c.Intrinsics.a();
            }
            return parse;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
