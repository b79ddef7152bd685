/*
 * Describes a cosmetics prize as a gift: display name, image resource, description, cost text, a
 * second resource id and a gift name. The constructor takes a default mask so a caller can let the
 * gift name fall back to the display name. equals, hashCode and toString cover all six fields, and
 * null strings are handled in each.
 */
package app.lucky.ui;

import app.lucky.gift.Gift;

import kotlin.jvm.internal.Intrinsics;

public final class CosmeticsData implements Gift {

    public final String name;
    public final int resId;
    public final String content;
    public final String cost;
    public final int jumpRes;
    public final String giftName;

    /**
     * Bits of defaultsMask other than 0x20 are ignored; with 0x20 set the giftName argument is
     * discarded, so passing 32 and null still yields a gift named after name.
     */
    public CosmeticsData(String name,
                         int resId,
                         String content,
                         String cost,
                         int jumpRes,
                         String giftName,
                         int defaultsMask) {
        // bit 0x20 set: giftName falls back to name
        if ((defaultsMask & 32) != 0) {
            giftName = name;
        }

        this.name = name;
        this.resId = resId;
        this.content = content;
        this.cost = cost;
        this.jumpRes = jumpRes;
        this.giftName = giftName;
    }

    public final String getContent() {
        return this.content;
    }

    @Override
    public String getGiftName() {
        return giftName;
    }

    @Override
    public String toString() {
        return "LuckyCosmeticsData(name="
                + this.name
                + ", res="
                + this.resId
                + ", content="
                + this.content
                + ", cost="
                + this.cost
                + ", jumpRes="
                + this.jumpRes
                + ", giftName="
                + this.giftName
                + ")";
    }

    @Override
    public int hashCode() {
        // A null string hashes to 0; each field folds in as result × 31 + field hash, in
        // declaration order.
        int result = this.name != null ? this.name.hashCode() : 0;
        result = result * 31 + Integer.hashCode(this.resId);
        result = result * 31 + (this.content != null ? this.content.hashCode() : 0);
        result = result * 31 + (this.cost != null ? this.cost.hashCode() : 0);
        result = result * 31 + Integer.hashCode(this.jumpRes);
        return result * 31 + (this.giftName != null ? this.giftName.hashCode() : 0);
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof CosmeticsData) {
                CosmeticsData other = (CosmeticsData) o;
                // Compares every field; areEqual treats two nulls as equal, so two items with a
                // null cost and the same other fields match.
                if (Intrinsics.areEqual(this.name, other.name)
                        && this.resId == other.resId
                        && Intrinsics.areEqual(this.content, other.content)
                        && Intrinsics.areEqual(this.cost, other.cost)
                        && this.jumpRes == other.jumpRes
                        && Intrinsics.areEqual(this.giftName, other.giftName)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
