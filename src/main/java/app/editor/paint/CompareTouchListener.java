/*
 * A touch-and-hold compare control for the paint editor. Pressing shows the editor view model's
 * current bitmap and hides the doodle overlay. Releasing, touching outside or cancelling brings
 * back the overlay and the bitmap from getViewModel(), then logs a "compare" event and records it
 * as an operation.
 */
package app.editor.paint;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.elmerio.photoeditor.edit.ui.paint.PaintEditorFragment;


import app.analytics.AnalyticsLogger;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.MapsKt;

public final class CompareTouchListener implements View.OnTouchListener {

    public final PaintEditorFragment fragment;

    public CompareTouchListener(PaintEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        Intrinsics.checkNotNullExpressionValue(event, "event");
        switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                ImageView imageView = this.fragment.getBinding().imageView;
                Bitmap source = this.fragment.getEditorViewModel().getCurrentBitmap().getValue();
                // A null editor bitmap makes checkNotNull throw on the press.
                Intrinsics.checkNotNull(source);
                imageView.setImageBitmap(source);
                View doodleView = this.fragment.getBinding().doodleView;
                Intrinsics.checkNotNullExpressionValue(doodleView, "mBinding.doodleView");
                doodleView.setVisibility(View.INVISIBLE);
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_OUTSIDE:
            case MotionEvent.ACTION_CANCEL: {
                View doodleView = this.fragment.getBinding().doodleView;
                Intrinsics.checkNotNullExpressionValue(doodleView, "mBinding.doodleView");
                doodleView.setVisibility(View.VISIBLE);
                // If getViewModel() holds no bitmap, the image keeps the one shown on press.
                if (this.fragment.getViewModel().getCurrentBitmap().getValue() != null) {
                    ImageView imageView = this.fragment.getBinding().imageView;
                    Bitmap result = this.fragment.getViewModel().getCurrentBitmap().getValue();
                    Intrinsics.checkNotNull(result);
                    imageView.setImageBitmap(result);
                }
                String name = "compare";
                AnalyticsLogger.logEvent("remove_page_feature_click", MapsKt.mapOf(new Pair("feature", name)));
                // Each ended press, whether by release, outside touch or cancel, adds one more
                // "compare" entry.
                this.fragment.getOperations().add(name);
                break;
            }
        }
        // Returning true for every action, including moves and others not handled, consumes the
        // gesture so the view keeps receiving events up to the release.
        return true;
    }

}
