package app.network;

import h.a.h2.o_2;

import java.lang.reflect.Type;

import r.z.c.Intrinsics;

public final class FlowCallAdapter<T> implements v.e {

   public FlowCallAdapter(Type responseType) {
      Intrinsics.c(responseType, "responseType");
      this.responseType = responseType;
   }

   public final Type responseType;

   /**
    * Each adaptation wraps the call in its own AdaptBodyTask inside a new o_2. Nothing is shared
    * between calls.
    */
   @Override
   public Object a(v.d call) {
      return new o_2(new AdaptBodyTask(call, null));
   }

   @Override
   public Type a() {
      return this.responseType;
   }
}
