package app.filter.editor;

/**
 * Hands ImageFadeListener the filter detail page whose images it fades.
 */
public final class ImageHolder {
    public final FilterEditorABFragment fragment;

    public ImageHolder(FilterEditorABFragment fragment) {
        this.fragment = fragment;
    }
}
