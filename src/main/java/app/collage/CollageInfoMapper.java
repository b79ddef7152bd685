/*
 * Rx mapping function that rewraps a StateHolder around a fixed CollageViewData, copying the
 * incoming holder's state and version so only the held value changes.
 */
package app.collage;

import collage.layout.CollageViewData;
import app.edit.state.StateHolder;

public final class CollageInfoMapper<T, R> implements io.reactivex.functions.Function {
  @Override
  public Object apply(Object data) {
      StateHolder source = (StateHolder) data;
      StateHolder<CollageViewData> result = new StateHolder<>(this.collageInfo);
      result.setState(source.getState());
      result.setVersion(source.getVersion());
      return result;
  }

  public CollageInfoMapper(CollageViewData collageViewData) {
    this.collageInfo = collageViewData;
  }

  public final CollageViewData collageInfo;
}
