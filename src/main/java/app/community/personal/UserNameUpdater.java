/*
 * Delayed task from PersonalUserInfoObserver that writes the user's name into the personal
 * center's itemTv view. It reads the binding when it runs, not when it is posted, so it uses
 * whatever binding the fragment holds at that time.
 */
package app.community.personal;

import android.widget.TextView;

import com.elmerio.photoeditor.community.repository.UserInfo;

import app.databinding.PersonalCenterBindingBase;

import kotlin.jvm.internal.Intrinsics;

public final class UserNameUpdater implements Runnable {
    public final PersonalUserInfoObserver parent;
    public final UserInfo userInfo;

    public UserNameUpdater(PersonalUserInfoObserver personalUserInfoObserver, UserInfo userInfo) {
        this.parent = personalUserInfoObserver;
        this.userInfo = userInfo;
    }

    @Override
    public final void run() {
        TextView textView = ((PersonalCenterBindingBase) this.parent.fragment.getBinding()).itemTv;
        Intrinsics.checkNotNullExpressionValue(textView, "mBinding.tvUser");
        textView.setText(this.userInfo.getName());
    }
}
