/*
 * Keeps the coin balance in the MMKV store coin_data and publishes each change as a CoinAction
 * through a shared LiveData. Costs and the starting balance come from the CoinCenter object of the
 * loaded JSON config, falling back to built-in defaults. The static initializer opens the store
 * before it seeds the LiveData with the current balance and a Default operation. LiveData.setValue
 * must run on the main thread, so addCoins and vote must be called there.
 */
package app.coin;

import android.text.format.DateUtils;

import com.tencent.mmkv.MMKV;

import sparkle.config.ConfigLoader;
import sparkle.config.JsonConfig;

import androidx.lifecycle.MutableLiveData;

public final class CoinManager {
    public static final CoinManager INSTANCE;
    public static final MMKV prefs;
    public static MutableLiveData<CoinAction> coinLiveData;


    public final int getConfigValue(String name, int defaultValue) {
        // Blocks on the config before reading, so every cost getter and getAllCoins can wait here;
        // a key absent from CoinCenter yields defaultValue.
        ConfigLoader.INSTANCE.waitForConfig();
        JsonConfig obj = ConfigLoader.config.getObject("CoinCenter");
        return obj.containsKey(name) ? obj.getInt(name) : defaultValue;
    }

    public final void addCoins(int coins) {
        int allCoins = getAllCoins();
        prefs.encode("pref_key_all_coins", allCoins + coins);
        // The balance is read again after the write, so totalCount holds the stored sum.
        coinLiveData.setValue(new CoinAction(getAllCoins(), coins, CoinOperation.Add));
    }

    public final boolean isVoteToastShown() {
        return prefs.getBoolean("pref_key_vote_toast_one_day", true);
    }

    public final int getAllCoins() {
        // The fallback argument is evaluated on every call, so this waits for the config even when
        // a balance is already stored; the first balance is Coins_Original, or 30.
        return prefs.decodeInt("pref_key_all_coins", getConfigValue("Coins_Original", 30));
    }

    public final int getBuyFourEnergyCost() {
        return getConfigValue("Coins_Buy_Four_Energy", 30);
    }

    public final int getBuyTwoEnergyCost() {
        return getConfigValue("Coins_Buy_Two_Energy", 10);
    }

    public final int getPostCost() {
        return getConfigValue("Coins_Cost_Post", 30);
    }

    public final void vote(int coins) {
        long currentTimeMillis = System.currentTimeMillis();
        // Daily vote chances are reset when the last vote was not today
        if (!DateUtils.isToday(
                prefs.getLong("pref_key_vote_time",
                        currentTimeMillis))) {
            // The stored time defaults to now, so a first vote counts as today and starts from the
            // default of 10 chances.
            prefs.putInt("pref_key_vote_chance_one_day", 10);
        }
        prefs.putLong("pref_key_vote_time", currentTimeMillis);
        // Trace: votes 1 to 9 leave 9 down to 1 chances and each adds coins with an Add event;
        // vote 10 leaves 0 and takes the FinishDaily branch; later votes that day go negative and
        // change nothing once the toast flag is cleared.
        int remainingChances = prefs.getInt("pref_key_vote_chance_one_day", 10) - 1;
        prefs.putInt("pref_key_vote_chance_one_day", remainingChances);
        boolean hasMoreChance;
        if (remainingChances > 0) {
            hasMoreChance = true;
        } else {
            hasMoreChance = false;
        }

        if (hasMoreChance) {
            prefs.encode("pref_key_all_coins", getAllCoins() + coins);
            prefs.putBoolean("pref_key_vote_toast_one_day", true);
        }

        if (hasMoreChance) {
            coinLiveData.setValue(new CoinAction(getAllCoins(), coins, CoinOperation.Add));
        } else if (isVoteToastShown()) {
            // addCoins stores the coins and emits its own Add event before FinishDaily is set.
            addCoins(coins);
            coinLiveData.setValue(new CoinAction(getAllCoins(), coins, CoinOperation.FinishDaily));
            // Cleared so that further votes on the same day add no coins.
            prefs.putBoolean("pref_key_vote_toast_one_day", false);
        }
    }

    public final MutableLiveData<CoinAction> getCoinsLiveData() {
        return coinLiveData;
    }

    static {
        MMKV mmkv = MMKV.mmkvWithID("coin_data");
        INSTANCE = new CoinManager();
        prefs = mmkv;
        coinLiveData = new MutableLiveData<>();
        coinLiveData.setValue(new CoinAction(INSTANCE.getAllCoins(), 0, CoinOperation.Default));
    }
}
