/*
 * Reacts to each user-info value on the personal center page. A logged-in user gets their name set
 * after a short delay and may trigger a posts refresh, while a logged-out user gets a blank name.
 * It then logs a page-show analytics event with the login state and loads the avatar through Glide
 * into PersonalAvatarTarget.
 */
package app.community.personal;

import android.util.Log;
import android.graphics.Bitmap;
import android.widget.TextView;

import com.elmerio.photoeditor.community.inspiration.personal.PersonalCenterFragment;
import com.elmerio.photoeditor.community.repository.UserInfo;

import app.bitmap.AppPrefs;
import app.databinding.PersonalCenterBindingBase;
import app.analytics.AnalyticsLogger;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.signature.ObjectKey;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class PersonalUserInfoObserver implements Observer<Object> {

    public final PersonalCenterFragment fragment;

    public PersonalUserInfoObserver(PersonalCenterFragment fr) {
        this.fragment = fr;
    }

    @Override
    public void onChanged(Object o) {
        UserInfo userInfo = (UserInfo) o;
        Log.d("PersonalCenterFragment", "initRootView: " + userInfo);
        if (userInfo.isLogin()) {
            ((PersonalCenterBindingBase) this.fragment.getBinding()).itemTv.postDelayed(new UserNameUpdater(this, userInfo), 200L);
            // The refresh runs only when the empty state is showing, so a logged-in user who sees
            // no posts gets the list reloaded. A null emptyVisible value counts as not empty.
            if (Intrinsics.areEqual((Boolean) this.fragment.getProfileViewModel().getEmptyVisible().getValue(), Boolean.valueOf(true))) {
                this.fragment.getPersonalViewModel().refresh();
            }
        } else {
            TextView textView = ((PersonalCenterBindingBase) this.fragment.getBinding()).itemTv;
            Intrinsics.checkNotNullExpressionValue(textView, "mBinding.tvUser");
            textView.setText("");
        }
        AnalyticsLogger.logEvent("com_my_page_show", MapsKt.mapOf(new Pair("log_in_state", userInfo.isLogin() ? "yes" : "no")));
        // The stored glide_signature string is the cache signature, so changing it makes Glide
        // treat the avatar as a new image. The 200 by 200 override fixes the decoded size.
        RequestBuilder<Bitmap> load = Glide.with(fragment.requireContext()).asBitmap()
                .override(200, 200).load(userInfo.getPortrait())
                .signature(new ObjectKey(AppPrefs.INSTANCE.getString("glide_signature", "")));
        PersonalAvatarTarget avatarTarget = new PersonalAvatarTarget(this);
        load.into(avatarTarget);
    }
}
