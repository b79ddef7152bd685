package app.community.detail;

import android.util.Log;

import k.t.Observer;

import r.z.c.Reflection;

public final class UserInfoObserver<T> implements Observer {

    public final CommunityInspirationFragment fragment;

    public UserInfoObserver(CommunityInspirationFragment fr) {
        this.fragment = fr;
    }

    @Override
    public void a(Object userInfo) {
        // Logs a fixed message; the received user info is never read.
        Log.d(Reflection.a(fragment.getClass()).o(), "for get value");
    }
}
