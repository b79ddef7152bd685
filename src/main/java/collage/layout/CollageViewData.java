/*
 * Wraps a CollageInfo for the layout picker, copying its preview URL and element name at
 * construction. The other checks query the wrapped info or the CollageManager singleton on each
 * call. A position of -1 means no position has been assigned yet.
 */
package collage.layout;

import com.elmerio.photoeditor.edit.bean.CollageInfo;

import app.lucky.gift.EffectGift;
import app.template.CollageManager;

public final class CollageViewData {
   public final String elementName;
   public final String previewUrl;
   public int position;
   public final CollageInfo collageInfo;

   public final int getPosition() {
      return this.position;
   }

   public final boolean isLocal() {
      return this.collageInfo.isLocal();
   }

   public final boolean isDownloaded() {
      return this.collageInfo.isDownloaded();
   }

   public final boolean needsDownload() {
      // True when CollageManager cannot unlock this info. The info is cast to EffectGift, so any
      // other CollageInfo type throws ClassCastException here.
      return !CollageManager.Companion.getInstance().canUnlock((EffectGift)this.collageInfo);
   }

   public CollageViewData(CollageInfo collageInfo) {
      super();
      this.collageInfo = collageInfo;
      this.previewUrl = this.collageInfo.getPreviewUrl();
      this.collageInfo.getDownloadItemFilePath();
      this.elementName = this.collageInfo.getElementName();
      this.position = -1;
   }
}
