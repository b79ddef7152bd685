/*
 * Continuation object for verifyAndAcknowledgePurchases; when it is resumed, it stores the result,
 * flags label, and calls that function again with itself as the continuation argument.
 */
package app.billing;

import java.util.List;

import com.android.billingclient.api.BillingClient;
import com.elmerio.photoeditor.billing.BillingClientHelperKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.elmerio.photoeditor.billing.BillingClientHelperKt", f = "BillingClientHelper.kt", l = {71, 77, 80}, m = "verifyAndAcknowledgePurchases")
public final class VerifyAndAcknowledgeContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public Object client;
    public Object purchases;
    public Object purchase;
    public Object acknowledgedPurchases;

    public VerifyAndAcknowledgeContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR-ing in Integer.MIN_VALUE sets the sign bit and keeps the lower bits, so label 2
        // becomes 0x80000002, and the called function can read both.
        this.label |= Integer.MIN_VALUE;
        // The client and list arguments are null on this path; only this continuation object is
        // handed over with real content.
        return BillingClientHelperKt.verifyAndAcknowledgePurchases((BillingClient) null, (List) null, this);
    }
}
