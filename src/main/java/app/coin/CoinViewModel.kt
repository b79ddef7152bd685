package app.coin

import androidx.lifecycle.LiveData
import app.base2.BaseViewModel
import k.b.k.e0

class CoinViewModel : BaseViewModel() {

    val coinState: LiveData<CoinAction> =
        e0.a(CoinManager.getCoinsLiveData()) { it }

    fun setCoins(coins: Int) {
        CoinManager.addCoins(coins)
    }

    fun hasEnoughCoins(count: Int): Boolean {
        return CoinManager.getAllCoins() < count
    }

    fun reduceCoins() {
        val cost = CoinManager.getPostCost()
        val coinBalance = CoinManager.getAllCoins() - cost
        // The balance never goes below zero: with 3 coins and a cost of 5, 0 is stored and
        // published, not -2.
        val _coinBalance = if (coinBalance > 0) coinBalance else 0
        CoinManager.preferences.putInt("pref_key_all_coins", _coinBalance)
        CoinManager.liveCoinData.update(CoinAction(_coinBalance, cost, CoinOperation.Reduce))
    }

    fun restoreVotePictureCoins() {
        CoinManager.vote(CoinManager.getConfigValue("Coins_Vote_Picture", 2))
    }
}
