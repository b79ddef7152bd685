package app.lucky;

import android.graphics.Bitmap;
import android.view.View;

import com.elmerio.photoeditor.lucky.LuckyActivity;

import app.base2.ResourceIds;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

/**
 * The OK button of the box-open dialog: closes the dialog, then settles the prize with the preview
 * loaded for it (null when none arrived).
 */
public final class LuckyBoxClickListener implements View.OnClickListener {
    public final LuckyActivity activity;
    public final Function1<? super Bitmap, Unit> action;
    public final Ref.ObjectRef<Bitmap> giftPreview;

    public LuckyBoxClickListener(LuckyActivity activity, Function1<? super Bitmap, Unit> action, Ref.ObjectRef<Bitmap> giftPreview) {
        this.activity = activity;
        this.action = action;
        this.giftPreview = giftPreview;
    }

    @Override
    public void onClick(View view) {
        activity.findViewById(ResourceIds.box_open_dialog).setVisibility(View.GONE);
        activity.findViewById(ResourceIds.iv_boxopen_rotating_light).setVisibility(View.GONE);
        action.invoke(giftPreview.element);
    }
}
