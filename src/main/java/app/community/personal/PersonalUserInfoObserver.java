package app.community.personal;

import android.util.Log;
import android.widget.TextView;

import com.elmerio.photoeditor.community.inspiration.personal.PersonalCenterFragment;
import com.elmerio.photoeditor.community.repository.UserInfo;

import app.bitmap.AppPrefs;
import app.databinding.PersonalCenterBindingBase;
import i.c.c.a.GeneratedOutlineSupport;
import i.d.a.Glide;
import i.d.a.RequestBuilder;
import i.d.a.y.ObjectKey;

import k.t.Observer;

import r.z.c.Intrinsics;

public final class PersonalUserInfoObserver<T> implements Observer {

    public final PersonalCenterFragment fragment;

    public PersonalUserInfoObserver(PersonalCenterFragment fr) {
        this.fragment = fr;
    }

    @Override
    public void a(Object o) {
        UserInfo userInfo = (UserInfo) o;
        Log.d("PersonalCenterFragment", "initRootView: " + userInfo);
        // A logged-in user gets the name after a 200 ms delay.
        if (userInfo.isLogin()) {
            ((PersonalCenterBindingBase) this.fragment.getBinding()).countText.postDelayed(new UserNameUpdater(this, userInfo), 200L);
            // Refresh only when emptyVisible holds exactly true; null or false skips it.
            if (Intrinsics.a((Boolean) this.fragment.getProfileViewModel().getEmptyVisible().a(), Boolean.valueOf(true))) {
                this.fragment.getPersonalViewModel().refresh();
            }
        } else {
            // When logged out, the name is cleared immediately rather than delayed.
            TextView textView = ((PersonalCenterBindingBase) this.fragment.getBinding()).countText;
            Intrinsics.b(textView, "mBinding.tvUser");
            textView.setText("");
        }
        GeneratedOutlineSupport.c("log_in_state", userInfo.isLogin() ? "yes" : "no", "com_my_page_show");
        // The avatar loads whether or not the user is logged in; the ObjectKey from
        // glide_signature ties the request to that stored value.
        RequestBuilder load = (RequestBuilder) ((RequestBuilder) Glide.d(fragment.requireContext()).b()
                .a(200, 200)).a(userInfo.getPortrait())
                .a(new ObjectKey(AppPrefs.getStringOrDefault(AppPrefs.instance, "glide_signature", null, 2)));
        PersonalAvatarTarget avatarTarget = new PersonalAvatarTarget(this);
        load.a(avatarTarget);
    }
}
