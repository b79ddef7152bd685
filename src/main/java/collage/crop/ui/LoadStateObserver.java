/*
 * Turns each StateHolder emission into a callback. LOADING passes the value and version to
 * loadingCallback, FAILED and SUCCEED pass the value to resultCallback with false or true, and any
 * other state is ignored.
 */
package collage.crop.ui;

import app.edit.state.StateHolder;

public final class LoadStateObserver<T> implements io.reactivex.functions.Consumer {
   public final CropCallbacks owner;

   @Override
   public void accept(Object item) {
      StateHolder it = (StateHolder)item;
      StateHolder.LoadState state = it.getState();
      switch(state) {
      case LOADING:
         // The value is cast to CollageViewData, so any other payload type throws
         // ClassCastException.
         this.owner.loadingCallback.invoke((collage.layout.CollageViewData) it.getValue(), it.getVersion());
         break;
      case FAILED:
         this.owner.resultCallback.invoke((collage.layout.CollageViewData) it.getValue(), false);
         break;
      case SUCCEED:
         this.owner.resultCallback.invoke((collage.layout.CollageViewData) it.getValue(), true);
         break;
      default:
      	return;
      }
   }

   public LoadStateObserver(CropCallbacks owner) {
      this.owner = owner;
   }
}
