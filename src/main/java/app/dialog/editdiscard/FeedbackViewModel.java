/*
 * Holds one observable true/false flag for each feedback option, and each starts false. The UI can
 * observe the flags through the getters and set them. isAnyChecked reports whether the user has
 * ticked at least one of the options it inspects.
 */
package app.dialog.editdiscard;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class FeedbackViewModel extends ViewModel {
    /**
     * Only this flag is set in its declaration. The constructor sets the other six, each to the
     * same FALSE value.
     */
    public final MutableLiveData<Boolean> contentChecked = new MutableLiveData<>(Boolean.FALSE);
    public final MutableLiveData<Boolean> effectChecked;
    public final MutableLiveData<Boolean> otherChecked;
    public final MutableLiveData<Boolean> photoChecked;
    public final MutableLiveData<Boolean> sourceChecked;
    public final MutableLiveData<Boolean> styleChecked;
    public final MutableLiveData<Boolean> typeChecked;

    public FeedbackViewModel() {
        Boolean bool = Boolean.FALSE;
        this.sourceChecked = new MutableLiveData<>(bool);
        this.otherChecked = new MutableLiveData<>(bool);
        this.photoChecked = new MutableLiveData<>(bool);
        this.effectChecked = new MutableLiveData<>(bool);
        this.styleChecked = new MutableLiveData<>(bool);
        this.typeChecked = new MutableLiveData<>(bool);
    }

    public final boolean isAnyChecked() {
        // Checks content, source, other, photo, effect and style, in that order, and stops at the
        // first true one. A flag whose value is null counts as unchecked, because only an equal
        // Boolean.TRUE matches.
        return Intrinsics.areEqual(this.contentChecked.getValue(), Boolean.TRUE) || Intrinsics.areEqual(this.sourceChecked.getValue(), Boolean.TRUE) || Intrinsics.areEqual(this.otherChecked.getValue(), Boolean.TRUE) || Intrinsics.areEqual(this.photoChecked.getValue(), Boolean.TRUE) || Intrinsics.areEqual(this.effectChecked.getValue(), Boolean.TRUE) || Intrinsics.areEqual(this.styleChecked.getValue(), Boolean.TRUE);
    }

    public final MutableLiveData<Boolean> getTypeChecked() {
        return this.typeChecked;
    }

    public final MutableLiveData<Boolean> getEffectChecked() {
        return this.effectChecked;
    }

    public final MutableLiveData<Boolean> getContentChecked() {
        return this.contentChecked;
    }

    public final MutableLiveData<Boolean> getPhotoChecked() {
        return this.photoChecked;
    }

    public final MutableLiveData<Boolean> getSourceChecked() {
        return this.sourceChecked;
    }

    public final MutableLiveData<Boolean> getStyleChecked() {
        return this.styleChecked;
    }

    public final MutableLiveData<Boolean> getOtherChecked() {
        return this.otherChecked;
    }
}
