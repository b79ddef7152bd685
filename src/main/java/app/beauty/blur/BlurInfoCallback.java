/*
 * Callback that receives a BlurInfo each time the blur settings it describes change.
 */
package app.beauty.blur;

import com.elmerio.photoeditor.edit.bean.BlurInfo;

public interface BlurInfoCallback {
    void onInfoChanged(BlurInfo blurInfo);
}
