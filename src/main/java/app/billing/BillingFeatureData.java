/*
 * Immutable pair of int resource ids, which BillingItem uses as a drawable (res) and a string
 * (text), with value-based equality, hashing and a readable toString.
 */
package app.billing;

public final class BillingFeatureData {
    public final int res;
    public final int text;

    public BillingFeatureData(int res, int text) {
        this.res = res;
        this.text = text;
    }

    @Override
    public boolean equals(Object obj) {
        // The same reference is equal at once; otherwise obj must be another BillingFeatureData
        // with equal res and text, and null or any other type gives false.
        if (this != obj) {
            if (obj instanceof BillingFeatureData) {
                BillingFeatureData billingFeatureData = (BillingFeatureData) obj;
                if (this.res != billingFeatureData.res || this.text != billingFeatureData.text) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines both fields that equals compares, keeping hashing consistent with it; for
        // example, res=2 and text=3 give 2*31+3 = 65.
        return (Integer.hashCode(this.res) * 31) + Integer.hashCode(this.text);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("BillingFeatureData(res=");
        builder.append(this.res);
        builder.append(", text=");
        builder.append(this.text);
        builder.append(")");
        return builder.toString();
    }
}
