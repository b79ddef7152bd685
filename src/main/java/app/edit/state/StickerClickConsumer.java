/*
 * Observes a clicked StickerEffect and asks the editor's view model to load the bitmap at that
 * sticker's path. It passes a StickerBitmapLoaded callback that carries this consumer and the
 * effect, so the loaded image can be added to the editor.
 */
package app.edit.state;

import android.content.Context;

import androidx.lifecycle.Observer;

import com.elmerio.photoeditor.edit.ui.sticker.StickerEditorFragment;

import app.editor.menu.StickerEffect;

import java.util.Objects;

public final class StickerClickConsumer implements Observer {
    public final StickerEditorFragment fragment;

    public StickerClickConsumer(StickerEditorFragment stickerEditorFragment) {
        this.fragment = stickerEditorFragment;
    }

    @Override
    public void onChanged(Object obj) {
        StickerEffect stickerEffect = (StickerEffect) obj;
        StickerViewModel viewModel = this.fragment.getViewModel();
        Context context = this.fragment.getContext();
        // getContext returns null when the fragment is not attached; in that case this throws
        // instead of starting a load.
        Objects.requireNonNull(context);
        viewModel.loadSticker(context, stickerEffect.getStickerPath(), new StickerBitmapLoaded(this, stickerEffect));
    }
}
