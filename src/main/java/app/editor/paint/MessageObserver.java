/*
 * Turns a string resource id posted by the paint editor into a short toast.
 */
package app.editor.paint;

import android.content.res.Resources;

import androidx.fragment.app.Fragment;

import com.elmerio.photoeditor.edit.ui.paint.PaintEditorFragment;


import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;
import android.widget.Toast;

public final class MessageObserver implements Observer<Integer> {

    public final PaintEditorFragment fragment;

    public MessageObserver(PaintEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Integer messageId) {
        Fragment fragment = this.fragment;
        Resources resources = fragment.getResources();
        // A null id throws here. An id with no matching string makes getString throw
        // Resources.NotFoundException.
        Intrinsics.checkNotNullExpressionValue(messageId, "it");
        String message = resources.getString((int)messageId);
        Intrinsics.checkNotNullExpressionValue(message, "resources.getString(it)");
        // requireContext() throws if the fragment is not attached when the message arrives.
        Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show();
    }

}
