/*
 * Holds the picture-selection state for the select screen. The chosen picture path and the
 * has-chosen flag live in the SavedStateHandle under fixed keys. The confirmed and picked flags
 * and the person-checked LiveData, which starts at true, are plain fields.
 */
package app.ui.portrait;

import kotlin.collections.CollectionsKt;

import android.net.Uri;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.portrait.model.PortraitPersonDataItem;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class PortraitSelectViewModel extends ViewModel {

    public final MutableLiveData<Boolean> personCheckedLiveData;

    public boolean confirmed;

    public final SavedStateHandle savedState;

    public boolean picked;

    public final void saveSelectedPicture(Uri path) {
        Intrinsics.checkNotNullParameter(path, "path");
        this.savedState.set("select_picture_path", path);
    }

    public final void setPicked(boolean picked) {
        this.picked = picked;
    }

    public final boolean getConfirmed() {
        return this.confirmed;
    }

    public final MutableLiveData<Boolean> getPersonLiveData() {
        return this.personCheckedLiveData;
    }

    /**
     * Returns true while the saved flag is missing or false. An unset key yields false through the
     * default and so gives true; after markPictureChosen it gives false.
     */
    public final boolean needsPictureChoice() {
        boolean result = false;
        // getLiveData only uses false as the initial value when the key has no entry yet; a stored
        // value takes precedence.
        LiveData<Boolean> savedStateHandleLiveData = this.savedState.getLiveData("is_has_chosen_picture", false);
        Intrinsics.checkNotNullExpressionValue(savedStateHandleLiveData, "savedStateHandle.getLive…_CHOSEN_PICTURE\n        )");
        if (savedStateHandleLiveData.getValue() == null) {
            result = true;
        } else {
            LiveData<Boolean> chosenPictureLiveData = this.savedState.getLiveData("is_has_chosen_picture", false);
            Intrinsics.checkNotNullExpressionValue(chosenPictureLiveData, "savedStateHandle.getLive…_CHOSEN_PICTURE\n        )");
            Boolean hasChosen = (Boolean) chosenPictureLiveData.getValue();
            if (Intrinsics.areEqual(hasChosen, false)) {
                result = true;
            }
        }
        return result;
    }

    public final boolean isPicked() {
        return this.picked;
    }

    public final void confirm() {
        this.confirmed = true;
    }

    public final void markPictureChosen() {
        this.savedState.set("is_has_chosen_picture", true);
    }

    public PortraitSelectViewModel(SavedStateHandle savedStateHandle) {
        super();
        Intrinsics.checkNotNullParameter(savedStateHandle, "savedStateHandle");
        this.savedState = savedStateHandle;
        new ArrayList<>();
        // The person option starts out checked.
        this.personCheckedLiveData = new MutableLiveData<>(true);
        CollectionsKt.listOf(new PortraitPersonDataItem[]{new PortraitPersonDataItem("person1"), new PortraitPersonDataItem("person2"),
                new PortraitPersonDataItem("person3")});
        // confirm is the only method that sets this to true.
        this.confirmed = false;
    }
}
