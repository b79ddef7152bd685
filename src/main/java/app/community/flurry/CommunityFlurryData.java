/*
 * Holds two string parameters and a notify flag, with value-based equals, hashCode and toString.
 * The constructor takes all three values but then sets the fields to edit_save, my_page and false,
 * so every new instance starts with those values whatever is passed. After that,
 * setLoginUploadParams or direct writes to the public fields change them. The fields are mutable
 * and feed into hashCode, so changing one changes the hash of an instance already stored in a
 * hash-based collection.
 */
package app.community.flurry;

import kotlin.jvm.internal.Intrinsics;

public final class CommunityFlurryData {

    public String editSaveUploadParams;
    public String loginUploadParams;

    public boolean isShouldNotifyFirst;

    public CommunityFlurryData(String editSaveUploadParams, String loginUploadParams, boolean isShouldNotifyFirst) {
        this.editSaveUploadParams = editSaveUploadParams;
        this.loginUploadParams = loginUploadParams;
        this.isShouldNotifyFirst = isShouldNotifyFirst;
        // These assignments run last, so they replace the values taken from the arguments.
        this.editSaveUploadParams = "edit_save";
        this.loginUploadParams = "my_page";
        this.isShouldNotifyFirst = false;
    }

    public final void setLoginUploadParams(String loginUploadParams) {
        this.loginUploadParams = loginUploadParams;
    }

    @Override
    public boolean equals(Object other) {
        boolean result = true;
        if (this != other) {
            if (other instanceof CommunityFlurryData) {
                CommunityFlurryData data = (CommunityFlurryData) other;
                // Intrinsics.areEqual compares the strings null-safely; the flag is compared
                // directly.
                if (Intrinsics.areEqual(editSaveUploadParams, data.editSaveUploadParams) && Intrinsics.areEqual(loginUploadParams, data.loginUploadParams) && isShouldNotifyFirst == data.isShouldNotifyFirst) {
                    return result;
                }
            }

            result = false;
        }

        return result;
    }

    @Override
    public int hashCode() {
        String value = editSaveUploadParams;
        int loginHash = 0;
        int result;
        if (value != null) {
            result = value.hashCode();
        } else {
            result = 0;
        }

        value = loginUploadParams;
        if (value != null) {
            loginHash = value.hashCode();
        }

        // Null strings hash as 0, so with both strings null and the flag true the result is
        // (0*31+0)*31+1 = 1.
        result = ((result * 31 + loginHash) * 31);
        int flag = isShouldNotifyFirst ? 1 : 0;

        return result + flag;
    }


    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CommunityFlurryData(editSaveUploadParams=");
        sb.append(editSaveUploadParams);
        sb.append(", loginUploadParams=");
        sb.append(loginUploadParams);
        sb.append(", isShouldNotifyFirst=");
        sb.append(isShouldNotifyFirst);
        sb.append(')');
        return sb.toString();
    }
}
