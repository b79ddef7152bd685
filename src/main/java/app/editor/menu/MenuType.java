/*
 * Lists the editor's menu sections, each tied to an Android string resource id for its label.
 */
package app.editor.menu;

import photoeditor.collage.maker.photo.editor.R;

public enum MenuType {
    MENU_FILTER(R.string.text_filter),
    MENU_CROP(R.string.editor_text_crop),
    MENU_ADJUST(R.string.editor_text_adjust),
    MENU_BEAUTY(R.string.editor_text_beauty),
    MENU_ADD_PHOTO(R.string.editor_text_add_photo),
    MENU_BLUR(R.string.editor_text_blur),
    MENU_GLITCH(R.string.editor_text_glitch),
    MENU_STICKER(R.string.editor_text_stickers),
    MENU_TEXT(R.string.editor_text_text),
    MENU_FIT(R.string.editor_text_fit),
    MENU_CUTOUT(R.string.editor_text_cutout),
    MENU_REMOVE(R.string.editor_text_remove),
    MENU_FRAME(R.string.editor_text_frames),
    MENU_BRUSH(R.string.editor_text_brush),
    MENU_TEMPLATE(R.string.editor_text_template),
    /**
     * MENU_TEMPLATE_DETAIL reuses the MENU_TEMPLATE label resource, so both show the same text
     * while staying distinct constants.
     */
    MENU_TEMPLATE_DETAIL(R.string.editor_text_template),
    MENU_PORTRAIT(R.string.editor_text_portrait),
    MENU_SPIRAL(R.string.editor_text_spiral);
    
    /**
     * Holds an R.string id rather than text; a Context must resolve it to get the localized label.
     */
    public final int stringRes;

    MenuType(int stringRes) {
        this.stringRes = stringRes;
    }

    public final int getStringRes() {
        return this.stringRes;
    }
}
