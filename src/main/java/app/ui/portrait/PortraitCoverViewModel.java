/*
 * Holds the bitmaps and mode for the portrait cover screen. currentBitmap is the full image and
 * personCoverBitmap is the person-only image. coverMode starts at PERSON, and displayBitmap is
 * recomputed from those three each time a mode update runs.
 */
package app.ui.portrait;

import java.util.Objects;

import android.graphics.Bitmap;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class PortraitCoverViewModel extends ViewModel {

    public final MutableLiveData<Bitmap> currentBitmap = new MutableLiveData();

    public final MutableLiveData<Bitmap> displayBitmap;

    public final MutableLiveData<Bitmap> personCoverBitmap;

    public MutableLiveData<CoverMode> coverMode;

    public final void updateCurrentBitmap(Bitmap bitmap) {
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        this.currentBitmap.setValue(bitmap);
    }

    /**
     * For PERSON the bitmap becomes the person cover; for ALL the argument is ignored and
     * currentBitmap must already be set.
     */
    public final void updateCoverMode(Bitmap bitmap, CoverMode coverMode) {
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        Intrinsics.checkNotNullParameter(coverMode, "coverMode");
        if (coverMode == CoverMode.PERSON) {
            this.personCoverBitmap.setValue(bitmap);
        }

        // The mode is stored first because resolveDisplayBitmap reads it back from the LiveData.
        this.coverMode.setValue(coverMode);
        this.displayBitmap.setValue(this.resolveDisplayBitmap());
    }

    /**
     * Switches mode without a new bitmap, so the matching source bitmap must already have been
     * set.
     */
    public final void updateCoverMode(CoverMode coverMode) {
        Intrinsics.checkNotNullParameter(coverMode, "coverMode");
        this.coverMode.setValue(coverMode);
        this.displayBitmap.setValue(this.resolveDisplayBitmap());
    }

    public final MutableLiveData<Bitmap> getCurrentBitmap() {
        return this.currentBitmap;
    }

    /**
     * Picks the bitmap for the current mode and throws on a null mode or missing source. Example:
     * after updateCurrentBitmap(a), updateCoverMode(b, PERSON) displays b, then
     * updateCoverMode(ALL) displays a.
     */
    public final Bitmap resolveDisplayBitmap() {
        Object mode = this.coverMode.getValue();
        Intrinsics.checkNotNull(mode);
        Bitmap displayBitmap;
        switch ((CoverMode) mode) {
            case PERSON: {
                displayBitmap = (Bitmap) Objects.requireNonNull(this.personCoverBitmap.getValue(), "personCoverBitmap.value!!");
                break;
            }
            case ALL: {
                displayBitmap = (Bitmap) Objects.requireNonNull(this.currentBitmap.getValue(), "currentBitmap.value!!");
                break;
            }
            default: {
                throw new NoWhenBranchMatchedException();
            }
        }

        return displayBitmap;
    }

    public final MutableLiveData<Bitmap> getDisplayBitmap() {
        return this.displayBitmap;
    }

    public final MutableLiveData<CoverMode> getCoverModeLiveData() {
        return this.coverMode;
    }

    public final MutableLiveData<Bitmap> getPersonCoverBitmap() {
        return this.personCoverBitmap;
    }

    public PortraitCoverViewModel(SavedStateHandle savedStateHandle) {
        super();
        Intrinsics.checkNotNullParameter(savedStateHandle, "savedStateHandle");
        this.displayBitmap = new MutableLiveData();
        this.personCoverBitmap = new MutableLiveData();
        // Starting in PERSON means resolving before any person cover has been stored throws.
        this.coverMode = new MutableLiveData(CoverMode.PERSON);
    }
}
