package app.network;

import h.a.h2.o_2;

import java.lang.reflect.Type;

import r.z.c.Intrinsics;

public final class CoroutineCallAdapter<T> implements v.e {

  public final Type responseType;

   public CoroutineCallAdapter(Type responseType) {
      Intrinsics.c(responseType, "responseType");
      this.responseType = responseType;
   }

   @Override
   public Object a(v.d call) {
      // Each adaptation wraps the call in its own ResponseAdapterCoroutine inside a new o_2.
      return new o_2(new ResponseAdapterCoroutine(call, null));
   }

   @Override
   public Type a() {
      return this.responseType;
   }
}
