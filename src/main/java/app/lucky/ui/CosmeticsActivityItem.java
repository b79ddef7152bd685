/*
 * A value holding one activity count, 0 by default, with equality, hash and text based only on
 * that count.
 */
package app.lucky.ui;

public final class CosmeticsActivityItem {
    public final int count;

    public CosmeticsActivityItem() {
        this(0);
    }

    public CosmeticsActivityItem(int count) {
        super();
        this.count = count;
    }

    @Override
    public String toString() {
        return "LuckyCosmeticsActivityDataItem(count=" + this.count +  ")";
    }

    @Override
    public int hashCode() {
        // Hashes the count alone, which matches equals.
        return Integer.hashCode(this.count);
    }

    @Override
    public boolean equals(Object o) {
        // Identity is checked first; otherwise only another item with the same count is equal.
        if (this != o) {
            if (o instanceof CosmeticsActivityItem) {
                CosmeticsActivityItem other = (CosmeticsActivityItem)o;
                if (this.count == other.count) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
