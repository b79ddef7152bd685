package app.collage;

import com.elmerio.photoeditor.download.Downloadable;

import collage.layout.CollageViewData;
import app.edit.state.StateHolder;
import r.z.c.Intrinsics;

public final class DownloadNamePredicate<T> implements n.a.q.e {
  @Override
  public boolean test(Object data) {
    StateHolder item= (StateHolder)data;
        return Intrinsics.a(((Downloadable)item.value).getDownloadName(), this.collageInfo.elementName) ;
  }

  public DownloadNamePredicate(CollageViewData collageViewData) {
    this.collageInfo = collageViewData;
  }

  public final CollageViewData collageInfo;
}
