/*
 * Rx predicate that passes a StateHolder only when its value, cast to Downloadable, has a download
 * name equal to the fixed collage data's element name; two nulls count as equal.
 */
package app.collage;

import com.elmerio.photoeditor.download.Downloadable;

import collage.layout.CollageViewData;
import app.edit.state.StateHolder;
import kotlin.jvm.internal.Intrinsics;

public final class DownloadNamePredicate<T> implements io.reactivex.functions.Predicate {
  @Override
  public boolean test(Object data) {
    StateHolder item= (StateHolder)data;
        return Intrinsics.areEqual(((Downloadable)item.getValue()).getDownloadName(), this.collageInfo.elementName) ;
  }

  public DownloadNamePredicate(CollageViewData collageViewData) {
    this.collageInfo = collageViewData;
  }

  public final CollageViewData collageInfo;
}
