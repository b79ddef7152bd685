package app.dialog.editdiscard;

import k.t.i0;
import k.t.u0;

import r.z.c.Intrinsics;

/**
 * One observable flag per feedback option, each starting as Boolean.FALSE. contentChecked is set
 * at its declaration and the rest in the constructor.
 */
public final class FeedbackViewModel extends u0 {
    public final i0<Boolean> contentChecked = new i0<>(Boolean.FALSE);
    public final i0<Boolean> effectChecked;
    public final i0<Boolean> otherChecked;
    public final i0<Boolean> photoChecked;
    public final i0<Boolean> sourceChecked;
    public final i0<Boolean> styleChecked;
    public final i0<Boolean> typeChecked;

    public FeedbackViewModel() {
        Boolean bool = Boolean.FALSE;
        this.sourceChecked = new i0<>(bool);
        this.otherChecked = new i0<>(bool);
        this.photoChecked = new i0<>(bool);
        this.effectChecked = new i0<>(bool);
        this.styleChecked = new i0<>(bool);
        this.typeChecked = new i0<>(bool);
    }

    /**
     * A null value counts as unchecked, because each flag is compared against Boolean.TRUE.
     * typeChecked is not consulted here, so setting only that flag still returns false.
     */
    public final boolean isAnyChecked() {
        return Intrinsics.areEqual(this.contentChecked.a(), Boolean.TRUE) || Intrinsics.areEqual(this.sourceChecked.a(), Boolean.TRUE) || Intrinsics.areEqual(this.otherChecked.a(), Boolean.TRUE) || Intrinsics.areEqual(this.photoChecked.a(), Boolean.TRUE) || Intrinsics.areEqual(this.effectChecked.a(), Boolean.TRUE) || Intrinsics.areEqual(this.styleChecked.a(), Boolean.TRUE);
    }

    public final i0<Boolean> getTypeChecked() {
        return this.typeChecked;
    }

    public final i0<Boolean> getEffectChecked() {
        return this.effectChecked;
    }

    public final i0<Boolean> getContentChecked() {
        return this.contentChecked;
    }

    public final i0<Boolean> getPhotoChecked() {
        return this.photoChecked;
    }

    public final i0<Boolean> getSourceChecked() {
        return this.sourceChecked;
    }

    public final i0<Boolean> getStyleChecked() {
        return this.styleChecked;
    }

    public final i0<Boolean> getOtherChecked() {
        return this.otherChecked;
    }
}
