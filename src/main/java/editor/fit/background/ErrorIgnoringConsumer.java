/*
 * An RxJava error consumer that takes any Throwable and does nothing with it. It is shared through
 * a single INSTANCE.
 */
package editor.fit.background;

import io.reactivex.functions.Consumer;

public final class ErrorIgnoringConsumer<T> implements Consumer {
   public static final ErrorIgnoringConsumer INSTANCE = new ErrorIgnoringConsumer<>();

   @Override
   public void accept(Object value) {
      Throwable error = (Throwable) value;
   }
}
