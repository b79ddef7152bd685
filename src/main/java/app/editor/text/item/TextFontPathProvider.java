/*
 * Supplies, on demand, the font file path held in the text editor fragment's current style.
 */
package app.editor.text.item;

import com.elmerio.photoeditor.edit.ui.text.TextEditorFragment;

public final class TextFontPathProvider implements TextInputFragment.TextInputListener {
    public final TextEditorFragment fragment;

    public TextFontPathProvider(TextEditorFragment fragment) {
        this.fragment = fragment;
    }

    public String getDownloadItemFilePath() {
        // Read fresh on every call, so it reflects the style at that moment.
        return this.fragment.getViewModel().getStyle().downloadItemFilePath;
    }
}
