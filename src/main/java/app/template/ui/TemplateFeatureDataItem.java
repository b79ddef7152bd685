/*
 * Data for one feature tile: label text, feature type, a bundled icon resource and an optional
 * icon uri that starts empty. Equality and hashing use only describe and type, so iconRes and uri
 * never affect them.
 */
package app.template.ui;

import java.util.Objects;

public final class TemplateFeatureDataItem {
    public final String describe;
    public int iconRes;
    /**
     * TemplateFeatureItem calls length() on this value, so it must stay non-null. An empty string
     * selects iconRes instead.
     */
    public String uri;
    public final FeatureType type;

    public TemplateFeatureDataItem(int iconRes, String describe, FeatureType featureType) {
        this.describe = describe;
        this.type = featureType;
        this.uri = "";
        this.iconRes = iconRes;
    }

    public final String getUri() {
        return this.uri;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof TemplateFeatureDataItem) && Objects.equals(this.describe, ((TemplateFeatureDataItem) obj).describe) && Objects.equals(this.type, ((TemplateFeatureDataItem) obj).type);
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.describe;
        int i = 0;
        // This uses the same fields as equals, so equal items hash alike. For example, describe
        // "a" with a null type gives 97 * 31 + 0 = 3007.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        FeatureType featureType = this.type;
        if (featureType != null) {
            i = featureType.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("TemplateFeatureDataItem(describe=");
        builder.append(this.describe);
        builder.append(", type=");
        builder.append(this.type);
        builder.append(")");
        return builder.toString();
    }
}
