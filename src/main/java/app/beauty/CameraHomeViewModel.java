/*
 * Keeps camera home screen state: entry flags read once from SavedStateHandle, capture status, the
 * chosen filter with its params and adjustments, and a bitmap. Only captureRatio and hasCapture
 * are written back to the handle by their setters, so only those two are restored from saved
 * state. The other mutable fields exist only in memory. calculatePreviewRect fits the preview to a
 * height-over-width aspect and publishes the space left below it through bottomOffset.
 */
package app.beauty;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.bitmap.ScreenUtils;
import app.download.observer.StickerElement;

import java.util.Map;

import kotlin.collections.MapsKt;

/**
 * ViewModel for CameraHome UI.
 */
public final class CameraHomeViewModel extends ViewModel {

    public final SavedStateHandle savedState;
    public final boolean fromAlbum;
    /**
     * Set to the construction time and replaceable through setStartTime; it is not saved in the
     * handle.
     */
    public long startTime;

    /**
     * Starts as false; this class never changes it, so callers update it through getCapturing.
     */
    public final MutableLiveData<Boolean> capturing = new MutableLiveData<>(false);
    public final boolean takePhoto;
    public final String cameraFrom;
    public final MutableLiveData<Float> bottomOffset;
    /**
     * Sizes in dp, converted to pixels in calculatePreviewRect: a shutter band reserved above the
     * preview and a bottom area reserved below it.
     */
    public final float shutterSize = 48f;
    public final float maxHeight = 160f;

    public StickerElement selectedFilter;
    public Bitmap bitmap;
    public Map<String, String> filterParams;
    public boolean loading;
    public Map<String, ? extends Map<String, String>> adjustments;
    public boolean hasCapture;
    public float captureRatio;

    public CameraHomeViewModel(SavedStateHandle savedStateHandle) {
        savedState = savedStateHandle;
        startTime = System.currentTimeMillis();

        // Each key is read once, with a default when it is absent: album entry true, take photo
        // false, camera source empty, capture ratio 1, has capture false.
        Boolean fromAlbum = (Boolean) savedState.get("key_album_entry");
        if (fromAlbum == null) {
            fromAlbum = true;
        }
        this.fromAlbum = fromAlbum;
        Boolean takePhoto = (Boolean) savedState.get("key_take_photo");
        if (takePhoto == null) {
            takePhoto = false;
        }
        this.takePhoto = takePhoto;
        String cameraFrom = (String) savedState.get("key_camera_from");
        if (cameraFrom == null) {
            cameraFrom = "";
        }
        this.cameraFrom = cameraFrom;
        String pushBrataNixName =
                (String) savedState.get("key_push_live_sticker_name");
        if (pushBrataNixName == null) {
            pushBrataNixName = "";
        }

        // Starts empty, so getAdjustments has a map to return before setAdjustments is called.
        this.adjustments = MapsKt.emptyMap();
        Float captureRatio = (Float) savedState.get("key_capture_ratio");
        if (captureRatio == null) {
            captureRatio = 1f;
        }
        this.captureRatio = captureRatio;

        Boolean hasCapture = (Boolean) savedState.get("key_has_capture");
        if (hasCapture == null) {
            hasCapture = false;
        }
        this.hasCapture = hasCapture;

        // Holds no value until calculatePreviewRect first runs.
        bottomOffset = new MutableLiveData<>();
    }

    /**
     * Set the captured photo ratio.
     */
    /** The bottom bar's first row, whose preview opens the album, shows for a camera opened from the album. */
    public boolean isFirstRowVisible() {
        return fromAlbum;
    }

    public void setCaptureRatio(float captureRatio) {
        // Written to the handle as well as to the field, so the ratio comes back when the
        // ViewModel is rebuilt from saved state.
        savedState.set("key_capture_ratio", captureRatio);
        this.captureRatio = captureRatio;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setFilter(StickerElement sticker) {
        this.selectedFilter = sticker;
    }

    public void setFilterParams(Map<String, String> params) {
        this.filterParams = params;
    }

    public void setHasCapture(boolean hasCapture) {
        // Saved to the handle, like the capture ratio.
        savedState.set("key_has_capture", hasCapture);
        this.hasCapture = hasCapture;
    }

    public void setAdjustments(Map<String, ? extends Map<String, String>> adjustments) {
        this.adjustments = adjustments;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /**
     * Computes the preview area for the given aspect ratio and publishes the
     * screen space left below it.
     */
    public RectF calculatePreviewRect(DisplayMetrics metrics, float aspect) {
        // Both dp sizes are converted to whole pixels by truncation.
        int shutter = (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, shutterSize, metrics);
        int height = (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, maxHeight, metrics);
        int screenW = ScreenUtils.INSTANCE.getScreenWidth();
        float screenH = ScreenUtils.INSTANCE.getScreenHeight();
        // aspect2 is the height-over-width ratio of the space left after reserving the shutter
        // band and the bottom area.
        float aspect2 = (screenH - shutter - height) / screenW;

        RectF previewRect = new RectF();
        // When the screen's own height-over-width ratio is below the aspect, the preview fills the
        // full screen height and is centred horizontally.
        if (screenH / screenW < aspect) {
            float scaledWidth = screenH / aspect;
            previewRect.top = 0;
            previewRect.bottom = screenH;
            previewRect.left = (screenW - scaledWidth) * 0.5f;
            previewRect.right = previewRect.left + scaledWidth;
        } else if (aspect2 < aspect) {
            previewRect.top = 0;
            previewRect.bottom = screenW * aspect;
            previewRect.left = 0;
            previewRect.right = screenW;
        } else {
            float previewH = screenW * aspect;
            previewRect.left = 0;
            previewRect.right = screenW;
            previewRect.top = shutter + (screenH - previewH - shutter - height) * 0.5f;
            previewRect.bottom = previewRect.top + previewH;
        }

        // Publishes the pixels below the preview, 480 and 588 in the two examples above.
        // LiveData.setValue must be called on the main thread.
        bottomOffset.setValue(screenH - previewRect.bottom);
        return previewRect;
    }


    public long getStartTime() {
        return startTime;
    }

    public MutableLiveData<Float> getBottomOffset() {
        return bottomOffset;
    }

    public String getCameraFrom() {
        return cameraFrom;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public Map<String, String> getFilterParams() {
        return filterParams;
    }

    public float getCaptureRatio() {
        return captureRatio;
    }

    public Map<String, Map<String, String>> getAdjustments() {
        // Unchecked cast that changes only the static type; the caller receives the same stored
        // map.
        return (Map<String, Map<String, String>>) (Map) adjustments;
    }

    public boolean getHasCapture() {
        return hasCapture;
    }

    public boolean getLoading() {
        return loading;
    }

    public StickerElement getFilter() {
        return selectedFilter;
    }

    public boolean isFromAlbum() {
        return fromAlbum;
    }

    public boolean isTakePhoto() {
        return takePhoto;
    }

    public MutableLiveData<Boolean> getCapturing() {
        return capturing;
    }

    public boolean isFromHomeFilter() {
        // cameraFrom is never null after construction, so equals is called on it directly; an
        // empty source matches neither check.
        return cameraFrom.equals("key_home_filter");
    }

    public boolean isFromHomeBrataNix() {
        return cameraFrom.equals("key_home_live_sticker");
    }

}
