/*
 * Record of one coin balance change: the balance after the change, the amount involved and the
 * kind of operation. Equality and hashing cover all three fields, so two events with the same
 * numbers and operation compare equal.
 */
package app.coin;

import kotlin.jvm.internal.Intrinsics;

public final class CoinAction {
    public final int totalCount;
    public final int count;
    public CoinOperation operation;

    public final int component1() {
        return totalCount;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof CoinAction) {
                CoinAction action = (CoinAction) other;
                // Intrinsics.areEqual treats two null operations as equal and calls equals
                // otherwise, so a null operation does not throw here.
                if (totalCount == action.totalCount && count == action.count && Intrinsics.areEqual(operation, action.operation)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example: totalCount 40, count 10, null operation gives (40*31+10)*31+0 = 1250*31 =
        // 38750.
        return (((Integer.hashCode(totalCount) * 31) + Integer.hashCode(count)) * 31) + (operation != null ? operation.hashCode() : 0);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CoinAction(totalCount=");
        sb.append(totalCount);
        sb.append(", count=");
        sb.append(count);
        sb.append(", operation=");
        sb.append(operation);
        sb.append(')');
        return sb.toString();
    }

    public CoinAction(int totalCount, int count, CoinOperation operation) {
        this.totalCount = totalCount;
        this.count = count;
        this.operation = operation;
    }

}
