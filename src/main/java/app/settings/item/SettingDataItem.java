/*
 * Describes one settings row: display text, a url, a margin flag, an optional category and a
 * right-side text. The shorter constructors delegate to the six-argument one with a defaults mask,
 * which resets the chosen arguments before the null checks run. equals, hashCode and toString all
 * cover the same five fields.
 */
package app.settings.item;

import app.settings.SettingCategory;

import kotlin.jvm.internal.Intrinsics;

public final class SettingDataItem {
    public String content;
    public String url;
    public boolean needMargin;
    public SettingCategory configType;
    public String rightText;

    public SettingDataItem(String content, String url) {
        // Mask 24 is 8 plus 16, so configType becomes null and rightText becomes empty. Bit 4 is
        // clear, so needMargin stays the false passed here.
        this(content, url, false, null, "", 24);
    }

    public SettingDataItem(String content, String url, boolean needMargin, SettingCategory configType) {
        // Mask 16 resets only rightText to empty; needMargin and configType keep the caller's
        // values.
        this(content, url, needMargin, configType, "", 16);
    }

    public SettingDataItem(String content, String url, boolean needMargin, SettingCategory configType, String rightText) {
        // Mask 0 keeps every argument, so rightText must be non-null here.
        this(content, url, needMargin, configType, rightText, 0);
    }

    // Set bits of defaultsMask replace arguments with defaults: 4 needMargin, 8 configType, 16 rightText.
    public SettingDataItem(String content, String url, boolean needMargin, SettingCategory configType, String rightText, int defaultsMask) {
        if ((defaultsMask & 4) != 0) {
            needMargin = false;
        }
        if ((defaultsMask & 8) != 0) {
            configType = null;
        }
        if ((defaultsMask & 16) != 0) {
            rightText = "";
        }
        // The checks run after the mask, so a null rightText is accepted whenever bit 16 is set,
        // because it has already been replaced by the empty string.
        Intrinsics.checkNotNullParameter(content, "content");
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(rightText, "rightText");
        this.content = content;
        this.url = url;
        this.needMargin = needMargin;
        this.configType = configType;
        this.rightText = rightText;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof SettingDataItem) {
                SettingDataItem settingDataItem = (SettingDataItem) obj;
                if (Intrinsics.areEqual(this.content, settingDataItem.content)) {
                    if (Intrinsics.areEqual(this.url, settingDataItem.url)) {
                        // All five fields must match. configType is compared through Intrinsics.areEqual, not by
                        // identity.
                        if ((this.needMargin == settingDataItem.needMargin) && Intrinsics.areEqual(this.configType, settingDataItem.configType) && Intrinsics.areEqual(this.rightText, settingDataItem.rightText)) {
                            return true;
                        }
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the standard 31-multiplier chain over the fields in declaration order,
        // ((((content*31+url)*31+margin)*31+configType)*31+rightText), with true counting as 1 and
        // null as 0. SettingCategory as shown overrides neither equals nor hashCode, so its
        // default identity-based versions feed both this hash and the equals check.
        String content = this.content;
        int rightTextHash = 0;
        int contentHash = (content != null ? content.hashCode() : 0) * 31;
        String url = this.url;
        int urlHash = (contentHash + (url != null ? url.hashCode() : 0)) * 31;
        int marginHash = this.needMargin ? 1 : 0;
        int withMargin = (urlHash + marginHash) * 31;
        SettingCategory configType = this.configType;
        int configHash = (withMargin + (configType != null ? configType.hashCode() : 0)) * 31;
        String rightText = this.rightText;
        if (rightText != null) {
            rightTextHash = rightText.hashCode();
        }
        return configHash + rightTextHash;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("SettingDataItem(content=");
        sb.append(this.content);
        sb.append(", url=");
        sb.append(this.url);
        sb.append(", needMargin=");
        sb.append(this.needMargin);
        sb.append(", configType=");
        sb.append(this.configType);
        sb.append(", rightText=");
        sb.append(this.rightText);
        sb.append(")");
        return sb.toString();
    }
}
