package app.network;

import kotlinx.coroutines.flow.FlowKt;
import retrofit2.Call;
import retrofit2.CallAdapter;

import java.lang.reflect.Type;

import kotlin.jvm.internal.Intrinsics;

public final class FlowCallAdapter<T> implements CallAdapter<Object, Object> {

   public FlowCallAdapter(Type responseType) {
      Intrinsics.checkNotNullParameter(responseType, "responseType");
      this.responseType = responseType;
   }

   public final Type responseType;

   /**
    * Each adaptation wraps the call in its own AdaptBodyTask inside a new flow. Nothing is shared
    * between calls.
    */
   @Override
   public Object adapt(Call call) {
      return FlowKt.flow((collector, continuation) -> new AdaptBodyTask(call).adapt((kotlinx.coroutines.flow.FlowCollector) collector, (kotlin.coroutines.Continuation) continuation));
   }

   @Override
   public Type responseType() {
      return this.responseType;
   }
}
