/*
 * Bridges the screen to the CoinManager singleton: coinState re-exposes its coin LiveData
 * unchanged, and the other methods read or change the balance through it.
 */
package app.coin

import androidx.lifecycle.LiveData
import app.base2.BaseViewModel
import androidx.lifecycle.Transformations

class CoinViewModel : BaseViewModel() {

    val coinState: LiveData<CoinAction> =
        Transformations.map(CoinManager.INSTANCE.getCoinsLiveData()) { it }

    fun setCoins(coins: Int) {
        CoinManager.INSTANCE.addCoins(coins)
    }

    fun hasEnoughCoins(count: Int): Boolean {
        return CoinManager.INSTANCE.getAllCoins() < count
    }

    fun reduceCoins() {
        val cost = CoinManager.INSTANCE.getPostCost()
        val coinBalance = CoinManager.INSTANCE.getAllCoins() - cost
        // The balance never goes below zero: 5 coins with a cost of 8 gives -3, which is stored as
        // 0, and that same value is both written to prefs and posted.
        val _coinBalance = if (coinBalance > 0) coinBalance else 0
        CoinManager.prefs.putInt("pref_key_all_coins", _coinBalance)
        CoinManager.coinLiveData.setValue(CoinAction(_coinBalance, cost, CoinOperation.Reduce))
    }

    fun restoreVotePictureCoins() {
        CoinManager.INSTANCE.vote(CoinManager.INSTANCE.getConfigValue("Coins_Vote_Picture", 2))
    }
}
