/*
 * Retrofit call adapter that turns a Call into a flow driven by ResponseAdapterCoroutine, and
 * reports the response type it was built with.
 */
package app.network;

import kotlinx.coroutines.flow.FlowKt;
import retrofit2.Call;
import retrofit2.CallAdapter;

import java.lang.reflect.Type;

import kotlin.jvm.internal.Intrinsics;

public final class CoroutineCallAdapter<T> implements CallAdapter<Object, Object> {

  public final Type responseType;

   public CoroutineCallAdapter(Type responseType) {
      // A null type is rejected here with an exception.
      Intrinsics.checkNotNullParameter(responseType, "responseType");
      this.responseType = responseType;
   }

   @Override
   public Object adapt(Call call) {
      // Each adaptation wraps the call in its own ResponseAdapterCoroutine inside a new flow.
      return FlowKt.flow((collector, continuation) -> new ResponseAdapterCoroutine(call).adapt((kotlinx.coroutines.flow.FlowCollector) collector, (kotlin.coroutines.Continuation) continuation));
   }

   /**
    * Retrofit reads this type to pick the converter for the response body.
    */
   @Override
   public Type responseType() {
      return this.responseType;
   }
}
