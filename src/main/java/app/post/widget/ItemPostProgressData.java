/*
 * Value object for one rating row: the progress-bar value, the star the user voted for, the
 * percentage label and a dark-style flag. Only progress is mutable. equals, hashCode and toString
 * all cover the same four fields. PostProgressItem reads it when binding a row.
 */
package app.post.widget;

public final class ItemPostProgressData {
    public final boolean isBlackStyle;
    public final float percent;
    public float progress;
    public final int voteStar;

    public ItemPostProgressData(float progress, int voteStar, float percent, boolean isBlackStyle) {
        this.progress = progress;
        this.voteStar = voteStar;
        this.percent = percent;
        this.isBlackStyle = isBlackStyle;
    }

    public final float getProgress() {
        return this.progress;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ItemPostProgressData(progress=");
        sb.append(this.progress);
        sb.append(", voteStar=");
        sb.append(this.voteStar);
        sb.append(", percent=");
        sb.append(this.percent);
        sb.append(", isBlackStyle=");
        sb.append(this.isBlackStyle);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier fold in field order: progress, voteStar, percent, then
        // isBlackStyle. Because progress is mutable, changing it changes the hash.
        int result = ((((Float.hashCode(this.progress) * 31) + Integer.hashCode(this.voteStar)) * 31) + Float.hashCode(this.percent)) * 31;
        // The boolean adds 1 when true and 0 when false to the accumulated value.
        int blackStyle = this.isBlackStyle ? 1 : 0;
        return result + blackStyle;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ItemPostProgressData) {
                ItemPostProgressData itemPostProgressData = (ItemPostProgressData) obj;
                // Float.compare, not ==, decides float equality, so NaN equals NaN while 0.0f and
                // -0.0f count as different.
                if (Float.compare(this.progress, itemPostProgressData.progress) == 0) {
                    if (this.voteStar == itemPostProgressData.voteStar) {
                        // Reaching here means progress and voteStar already match; equality then
                        // requires the same percent and the same style flag.
                        if (!(Float.compare(this.percent, itemPostProgressData.percent) == 0) || this.isBlackStyle != itemPostProgressData.isBlackStyle) {
                            return false;
                        }
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }
}
