package app.billing

import android.app.Activity
import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClient.SkuType
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.elmerio.photoeditor.PhotoApplication
import com.elmerio.photoeditor.billing.connect
import com.elmerio.photoeditor.billing.consume
import com.elmerio.photoeditor.billing.queryHistory
import com.elmerio.photoeditor.billing.queryOwned
import com.elmerio.photoeditor.billing.querySkuDetails
import com.elmerio.photoeditor.billing.verifyAndAcknowledgePurchases
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Play Billing front of the app: the Pro subscription (vip), the super-pro code and the energy
 * packs. Entitlements come only from what the Play Store reports as bought; with no Play Store
 * every LiveData stays false and every flow ends without SUCCESS.
 */
class BillingRepository private constructor(context: Context) : PurchasesUpdatedListener {

    enum class PurchaseResult { SUCCESS, INTERNAL_ERROR, USER_ERROR }

    val vipLiveData = MutableLiveData(false)
    val superProLiveData = MutableLiveData(false)
    val vipOrSuperProLiveData = MediatorLiveData<Boolean>().apply {
        value = false
        addSource(vipLiveData) { value = it == true || superProLiveData.value == true }
        addSource(superProLiveData) { value = it == true || vipLiveData.value == true }
    }

    private val billingClient: BillingClient =
        BillingClient.newBuilder(context).setListener(this).enablePendingPurchases().build()
    private val skuDetails = HashMap<String, SkuDetails>()
    private val callbacks = HashMap<LifecycleOwner, (PurchaseResult) -> Unit>()
    private var pendingOwner: LifecycleOwner? = null

    init {
        // Kept active, so that its value follows vip and super pro for the many readers that do not observe it.
        vipOrSuperProLiveData.observeForever { }
        MainScope().launch {
            if (billingClient.connect().responseCode == BillingResponseCode.OK) {
                refreshOwned()
                loadSkuDetails(SkuType.SUBS, listOf(BillingUtils.productId, BillingUtils.firstProductId))
            }
        }
    }

    /** Subscribes to the Pro SKU. */
    fun launchBillingFlow(activity: Activity, sku: String, owner: LifecycleOwner, callback: (PurchaseResult) -> Unit) {
        launch(activity, SkuType.SUBS, sku, owner, callback)
    }

    /** Buys a one-time product (energy packs, super-pro code); [count] is the caller's amount. */
    fun launchBillingFlow2(activity: Activity, sku: String, owner: LifecycleOwner, count: Int, callback: (PurchaseResult) -> Unit) {
        launch(activity, SkuType.INAPP, sku, owner, callback)
    }

    private fun launch(activity: Activity, skuType: String, sku: String, owner: LifecycleOwner, callback: (PurchaseResult) -> Unit) {
        register(owner, callback)
        owner.lifecycleScope.launch {
            if (billingClient.connect().responseCode != BillingResponseCode.OK) {
                deliver(owner, PurchaseResult.INTERNAL_ERROR)
                return@launch
            }
            val details = skuDetails[sku] ?: loadSkuDetails(skuType, listOf(sku)).firstOrNull()
            if (details == null) {
                deliver(owner, PurchaseResult.INTERNAL_ERROR)
                return@launch
            }
            pendingOwner = owner
            val result = billingClient.launchBillingFlow(
                activity, BillingFlowParams.newBuilder().setSkuDetails(details).build())
            if (result.responseCode != BillingResponseCode.OK) {
                pendingOwner = null
                deliver(owner, resultOf(result))
            }
        }
    }

    /** Asks the Play Store for what the account owns; SUCCESS only when Pro or super pro is found. */
    @JvmOverloads
    fun restore(owner: LifecycleOwner, callback: ((PurchaseResult) -> Unit)? = null) {
        owner.lifecycleScope.launch {
            val result = if (billingClient.connect().responseCode != BillingResponseCode.OK) {
                PurchaseResult.INTERNAL_ERROR
            } else if (billingClient.queryHistory(SkuType.SUBS).isNullOrEmpty() &&
                billingClient.queryHistory(SkuType.INAPP).isNullOrEmpty()) {
                PurchaseResult.USER_ERROR
            } else {
                refreshOwned()
                if (vipOrSuperProLiveData.value == true) PurchaseResult.SUCCESS else PurchaseResult.USER_ERROR
            }
            callback?.invoke(result)
        }
    }

    fun unregister(owner: LifecycleOwner) {
        callbacks.remove(owner)
        if (pendingOwner == owner) pendingOwner = null
    }

    fun getPriceForSku(sku: String): String = skuDetails[sku]?.price ?: ""

    fun getProPrice(): String = getPriceForSku(BillingUtils.productId)

    fun getFirstOpenAbPrice(): String = getPriceForSku(BillingUtils.firstProductId)

    /** Play Billing's answer to a purchase flow. */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        val owner = pendingOwner
        pendingOwner = null
        if (billingResult.responseCode != BillingResponseCode.OK || purchases.isNullOrEmpty()) {
            owner?.let { deliver(it, resultOf(billingResult)) }
            return
        }
        MainScope().launch {
            val granted = grant(purchases)
            owner?.let { deliver(it, if (granted) PurchaseResult.SUCCESS else PurchaseResult.INTERNAL_ERROR) }
        }
    }

    private suspend fun refreshOwned() {
        vipLiveData.value = false
        superProLiveData.value = false
        grant(billingClient.queryOwned(SkuType.SUBS) + billingClient.queryOwned(SkuType.INAPP))
    }

    /** Energy packs are consumed; every other paid purchase is acknowledged and unlocks its level. */
    private suspend fun grant(purchases: List<Purchase>): Boolean {
        val (energy, others) = purchases.partition { p -> p.skus.any { it.startsWith(ENERGY_PREFIX) } }
        var granted = false
        for (purchase in energy) {
            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED &&
                billingClient.consume(purchase.purchaseToken).responseCode == BillingResponseCode.OK) {
                granted = true
            }
        }
        for (purchase in verifyAndAcknowledgePurchases(billingClient, others)) {
            if (purchase.skus.contains(SUPER_PRO_SKU)) superProLiveData.value = true else vipLiveData.value = true
            granted = true
        }
        return granted
    }

    private suspend fun loadSkuDetails(skuType: String, skus: List<String>): List<SkuDetails> {
        val list = billingClient.querySkuDetails(skuType, skus)
        list.forEach { skuDetails[it.sku] = it }
        return list
    }

    private fun register(owner: LifecycleOwner, callback: (PurchaseResult) -> Unit) {
        if (!callbacks.containsKey(owner)) {
            owner.lifecycle.addObserver(LifecycleEventObserver { source, event ->
                if (event == Lifecycle.Event.ON_DESTROY) unregister(source)
            })
        }
        callbacks[owner] = callback
    }

    private fun deliver(owner: LifecycleOwner, result: PurchaseResult) {
        callbacks[owner]?.invoke(result)
    }

    /** A bare response code never means bought: only granted purchases answer SUCCESS. */
    private fun resultOf(billingResult: BillingResult): PurchaseResult = when (billingResult.responseCode) {
        BillingResponseCode.USER_CANCELED, BillingResponseCode.ITEM_ALREADY_OWNED -> PurchaseResult.USER_ERROR
        else -> PurchaseResult.INTERNAL_ERROR
    }

    companion object {
        private const val ENERGY_PREFIX = "photoeditora.buyenergy."
        private const val SUPER_PRO_SKU = "photoeditora.buyredeemcode.once4999"
        private var repository: BillingRepository? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): BillingRepository =
            repository ?: BillingRepository(PhotoApplication.instance).also { repository = it }
    }
}
