/*
 * Reports a failed load by invoking the owner's resultCallback with the owner's item and false,
 * ignoring the Throwable received.
 */
package collage.crop.ui;

public final class ErrorObserver<T> implements io.reactivex.functions.Consumer {
   public final CropCallbacks owner;

   @Override
   public void accept(Object item) {
      Throwable it = (Throwable)item;
      CropCallbacks callbacks = this.owner;
      callbacks.resultCallback.invoke(callbacks.item, false);
   }

   public ErrorObserver(CropCallbacks owner) {
      this.owner = owner;
   }
}
