package ad.manager;

import android.util.Log;

public final class BannedAdChecker {
    public static final BannedAdChecker INSTANCE = new BannedAdChecker();

    public static ClickWindow bannedAdWindow;

    /**
     * Variables for ad ban.
     */
    static {
        bannedAdWindow = new ClickWindow(9);
    }

    /**
     * Records an event and reports a ban when all 9 stored intervals are set and add up to less than five minutes.
     */
    public final boolean isBanned() {
        long time = bannedAdWindow.recordAndSum();
        // isFull is also required because unset slots hold 0, so the sum of the first few
        // intervals is always small and would otherwise ban early.
        boolean result = bannedAdWindow.isFull() && (time < 5 * 60 * 1000);
        Log.d("BannedAdManager", "checkBannedAd: time: " + time + "   is full: " + bannedAdWindow.isFull() + "   result: " + result);
        return result;
    }
}
