/*
 * Describes a coupon prize and builds its image addresses on the app's server host from the gift
 * name, one per image kind.
 */
package app.lucky.gift;

import com.elmerio.photoeditor.PhotoApplication;
import kotlin.jvm.internal.Intrinsics;

public final class CouponGift implements Gift {

  public final String giftName;
  public final String previewUrl;
  public final String description;

  public CouponGift(String giftName, String previewUrl, String description) {
    // Only giftName is required, because every address below is built from it; previewUrl and
    // description are not checked.
    Intrinsics.checkNotNullParameter(giftName, "giftName");
    this.giftName = giftName;
    this.previewUrl = previewUrl;
    this.description = description;
  }

  public final String getBoxOpenUrl() {
    // Appends the coupon folder path and the name with a _boxopen.webp suffix to the server host;
    // the two icon getters differ only in that suffix.
    return PhotoApplication.Companion.getServerHost() + "/res/LuckyGame/coupon/" + giftName + "_boxopen.webp";
  }

  public final String getIcon2Url() {
    return PhotoApplication.Companion.getServerHost() + "/res/LuckyGame/coupon/" + giftName + "_icon2.webp";
  }

  public final String getIconUrl() {
    return PhotoApplication.Companion.getServerHost() + "/res/LuckyGame/coupon/" + giftName + "_icon.webp";
  }

  @Override public String getGiftName() {
    return giftName;
  }
}
