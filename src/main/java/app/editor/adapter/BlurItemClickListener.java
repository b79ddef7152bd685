/*
 * Handles clicks for one blur entry: each click asks the blur adapter to select the BlurInfo
 * captured when this listener was made.
 */
package app.editor.adapter;

import android.view.View;

import com.elmerio.photoeditor.edit.bean.BlurInfo;

public final class BlurItemClickListener implements View.OnClickListener {
    public final BlurAdapter callback;
    public final BlurInfo info;

    public BlurItemClickListener(BlurAdapter callback, BlurInfo info) {
        this.callback = callback;
        this.info = info;
    }

    @Override
    public final void onClick(View v) {
        callback.selectBlur(info);
    }
}
