/*
 * Observer for user info in the inspiration fragment that only writes a debug log line, tagged
 * with the fragment class's simple name. The received value is not used.
 */
package app.community.detail;

import android.util.Log;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Reflection;

public final class UserInfoObserver implements Observer<Object> {

    public final CommunityInspirationFragment fragment;

    public UserInfoObserver(CommunityInspirationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object userInfo) {
        Log.d(Reflection.getOrCreateKotlinClass(fragment.getClass()).getSimpleName(), "for get value");
    }
}
