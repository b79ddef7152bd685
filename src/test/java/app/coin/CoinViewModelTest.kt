package app.coin

import android.os.SystemClock
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Coins: votes earn them, ten a day; a post costs them and the balance never goes below zero. */
@RunWith(RobolectricTestRunner::class)
class CoinViewModelTest {
    private val coins = CoinManager.INSTANCE

    @Before
    fun newUser() {
        // The app stamps votes with the wall clock and DateUtils reads Robolectric's: set that to the wall clock.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
        CoinManager.prefs.clearAll()
    }

    @Test
    fun votesEarnCoinsTenTimesADay() {
        val model = CoinViewModel()
        val start = coins.getAllCoins()
        assertEquals(30, start)
        repeat(9) { model.restoreVotePictureCoins() }
        assertEquals(start + 18, coins.getAllCoins())
        assertEquals(CoinOperation.Add, CoinManager.coinLiveData.value!!.operation)

        model.restoreVotePictureCoins()
        assertEquals(start + 20, coins.getAllCoins())
        assertEquals(CoinOperation.FinishDaily, CoinManager.coinLiveData.value!!.operation)
        model.restoreVotePictureCoins()
        assertEquals(start + 20, coins.getAllCoins())

        // The next day the chances come back.
        CoinManager.prefs.putLong("pref_key_vote_time", System.currentTimeMillis() - 2 * 24 * 3600 * 1000L)
        model.restoreVotePictureCoins()
        assertEquals(start + 22, coins.getAllCoins())
        assertEquals(CoinOperation.Add, CoinManager.coinLiveData.value!!.operation)
    }

    @Test
    fun postCostsCoinsDownToZero() {
        val model = CoinViewModel()
        model.setCoins(5)
        model.reduceCoins()
        assertEquals(35 - coins.getPostCost(), coins.getAllCoins())
        model.reduceCoins()
        assertEquals(0, coins.getAllCoins())
        assertEquals(CoinAction(0, coins.getPostCost(), CoinOperation.Reduce), CoinManager.coinLiveData.value)
    }
}
