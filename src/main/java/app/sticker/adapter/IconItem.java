/*
 * Icon descriptor with a resource id plus either a URL or a position index. The position
 * constructor leaves iconUrl empty, while the URL constructor leaves index at its int default of
 * 0.
 */
package app.sticker.adapter;

public final class IconItem {

    public final int iconResId;

    public String iconUrl;

    public int index;

    public IconItem(int position,int iconResId) {
        this.iconResId = iconResId;
        iconUrl = "";
        index = position;
    }

    public IconItem(String iconUrl, int iconResId) {
        this.iconResId = iconResId;
        this.iconUrl = "";
        this.iconUrl = iconUrl;
    }

    public final int getIconResId() {
        return iconResId;
    }

    public final String getIconUrl() {
        return iconUrl;
    }
}
