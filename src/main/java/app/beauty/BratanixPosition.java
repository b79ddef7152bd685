/*
 * Immutable pair of a tab index and an item index, with equality and hashing over both fields, so
 * equal positions compare equal and hash alike in sets or map keys.
 */
package app.beauty;

public final class BratanixPosition {

    public final int tabPos;
    public final int itemPos;

    public BratanixPosition(int tabPos, int itemPos) {
        this.tabPos = tabPos;
        this.itemPos = itemPos;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BratanixPosition)) {
            return false;
        }
        BratanixPosition other = (BratanixPosition) obj;
        return tabPos == other.tabPos && itemPos == other.itemPos;
    }

    @Override
    public int hashCode() {
        // Computes 31 * tabPos + itemPos; for example, (1, 2) hashes to 33.
        int result = Integer.hashCode(tabPos);
        return result * 31 + Integer.hashCode(itemPos);
    }

    @Override
    public String toString() {
        return "BratanixPos("
                + "tabPos=" + tabPos
                + ", itemPos=" + itemPos
                + ")";
    }
}
