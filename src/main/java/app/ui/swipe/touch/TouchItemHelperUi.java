/*
 * Raises a dragged item above its siblings, moves it with the gesture, and then restores it.
 * onChildDraw raises the elevation once per interaction and applies the translation on every call.
 * clearView puts back the saved elevation and sets translation to zero. The previous elevation is
 * stored as a view tag, which also marks that the view is already raised.
 */
package app.ui.swipe.touch;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import photoeditor.collage.maker.photo.editor.R;

import androidx.core.view.ViewCompat;

public class TouchItemHelperUi {
    public void onStart() {
    }

    public void clearView(View view) {
        Object tag = view.getTag(R.id.item_touch_helper_previous_elevation);
        if (tag != null && (tag instanceof Float)) {
            ViewCompat.setElevation(view, ((Float) tag).floatValue());
        }
        view.setTag(R.id.item_touch_helper_previous_elevation, null);
        ViewCompat.setTranslationX(view, 0.0f);
        view.setTranslationY(0.0f);
    }

    public void onChildDraw(RecyclerView recyclerView, View view, float dX, float dY, boolean isCurrentlyActive) {
        if (isCurrentlyActive && view.getTag(R.id.item_touch_helper_previous_elevation) == null) {
            Float previousElevation = ViewCompat.getElevation(view);
            int childCount = recyclerView.getChildCount();
            float maxElevation = 0.0f;
            for (int i = 0; i < childCount; i++) {
                View child = recyclerView.getChildAt(i);
                if (child != view) {
                    float elevation = ViewCompat.getElevation(child);
                    if (elevation > maxElevation) {
                        maxElevation = elevation;
                    }
                }
            }
            // For example, if the other children's highest elevation is 4, the dragged view gets
            // 5; the tag set next prevents this from being redone on later frames.
            view.setElevation(maxElevation + 1.0f);
            view.setTag(R.id.item_touch_helper_previous_elevation, previousElevation);
        }
        ViewCompat.setTranslationX(view, dX);
        view.setTranslationY(dY);
    }

    public void onEnd() {
    }
}
