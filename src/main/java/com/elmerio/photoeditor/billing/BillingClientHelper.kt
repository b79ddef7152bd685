package com.elmerio.photoeditor.billing

import app.billing.BillingAckListener
import app.billing.BillingSetupListener
import app.billing.ConsumeListener
import app.billing.PurchaseHistoryListener
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.internal.Ref

/** Suspending forms of the Play Billing calls; each resumes through the listeners in app.billing. */
suspend fun BillingClient.connect(): BillingResult = suspendCoroutine {
    startConnection(BillingSetupListener(Ref.BooleanRef(), it))
}

suspend fun BillingClient.queryHistory(skuType: String): List<PurchaseHistoryRecord>? = suspendCoroutine {
    queryPurchaseHistoryAsync(skuType, PurchaseHistoryListener(it))
}

suspend fun BillingClient.queryOwned(skuType: String): List<Purchase> = suspendCoroutine { continuation ->
    queryPurchasesAsync(skuType) { _, purchases -> continuation.resume(purchases) }
}

suspend fun BillingClient.querySkuDetails(skuType: String, skus: List<String>): List<SkuDetails> =
    suspendCoroutine { continuation ->
        val params = SkuDetailsParams.newBuilder().setType(skuType).setSkusList(skus).build()
        querySkuDetailsAsync(params) { _, list -> continuation.resume(list ?: emptyList()) }
    }

suspend fun BillingClient.acknowledge(purchaseToken: String): BillingResult = suspendCoroutine {
    acknowledgePurchase(AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build(), BillingAckListener(it))
}

suspend fun BillingClient.consume(purchaseToken: String): BillingResult = suspendCoroutine {
    consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build(), ConsumeListener(it))
}

/**
 * Keeps the purchases that are paid for (not pending) and acknowledged, acknowledging those that
 * are not yet; one whose acknowledgement fails is left out.
 */
suspend fun verifyAndAcknowledgePurchases(client: BillingClient, purchases: List<Purchase>): List<Purchase> {
    val acknowledgedPurchases = ArrayList<Purchase>()
    for (purchase in purchases) {
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) continue
        if (purchase.isAcknowledged ||
            client.acknowledge(purchase.purchaseToken).responseCode == BillingClient.BillingResponseCode.OK
        ) {
            acknowledgedPurchases.add(purchase)
        }
    }
    return acknowledgedPurchases
}
