/*
 * Immutable value for one of the user's posts: two display flags plus the post content. toString,
 * hashCode and equals all use the same three fields, so equal items hash alike.
 */
package app.post.evaluation;

import com.elmerio.photoeditor.edit.ui.post.repository.bean.TestPostContent;

import kotlin.jvm.internal.Intrinsics;

public final class PostPersonDataItem {
    public final boolean isBigger;

    public final boolean isOffending;

    public final TestPostContent data;

    public final boolean isBigger() {
        return this.isBigger;
    }

    public final boolean isOffending() {
        return this.isOffending;
    }

    public PostPersonDataItem(boolean isBigger, boolean isOffending, TestPostContent data) {
        super();
        Intrinsics.checkNotNullParameter(data, "data");
        this.isBigger = isBigger;
        this.isOffending = isOffending;
        this.data = data;
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("PostPersonDataItem(isBigger=");
        sb.append(this.isBigger).append(", isOffending=").append(this.isOffending).append(", data=").append(this.data).append(")");

        return sb.toString();
    }

    
    @Override
    public int hashCode() {
        // Example: isBigger true and isOffending false give 1*31 = 31, then (31+0)*31 = 961, and
        // then the data's hash is added.
        int result = this.isBigger ? 1 : 0;
        result *= 31;
        result = (result + (this.isOffending ? 1 : 0)) * 31;
        TestPostContent content = this.data;
        result = result + (content != null ? content.hashCode() : 0);
        return result;
    }


    @Override
    public boolean equals(Object obj) {
        // True for the same reference. Otherwise true only for another PostPersonDataItem whose
        // two flags match and whose data is equal by Intrinsics.areEqual.
        if (this != obj) {
            if (obj instanceof PostPersonDataItem) {
                PostPersonDataItem other = (PostPersonDataItem)obj;
                boolean same = false;
                if (this.isBigger == other.isBigger && this.isOffending == other.isOffending && Intrinsics.areEqual(this.data, other.data)) {
                    same = true;
                }

                if (same) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }

    }
}
