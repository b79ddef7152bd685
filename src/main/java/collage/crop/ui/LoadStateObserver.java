package collage.crop.ui;

import app.edit.state.StateHolder;

public final class LoadStateObserver<T> implements n.a.q.b {
   public final CropCallbacks owner;

   /**
    * LOADING reports the value and version; FAILED and SUCCEED report the value with false or
    * true; any other state is ignored.
    */
   @Override
   public void accept(Object item) {
      StateHolder it = (StateHolder)item;
      StateHolder.State state = it.getState();
      switch(state) {
      case LOADING:
         this.owner.loadingCallback.invoke(it.value, it.getVersion());
         break;
      case FAILED:
         this.owner.resultCallback.invoke(it.value, false);
         break;
      case SUCCEED:
         this.owner.resultCallback.invoke(it.value, true);
         break;
      default:
      	return;
      }
   }

   public LoadStateObserver(CropCallbacks owner) {
      this.owner = owner;
   }
}
