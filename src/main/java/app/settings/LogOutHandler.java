/*
 * One-argument callback taking a Result of UserInfo. It logs the result under the SettingsFragment
 * tag and then calls setLoggedIn(true) on the fragment it was built with, without otherwise
 * looking at the result.
 */
package app.settings;

import android.util.Log;

import app.network.Result;
import com.elmerio.photoeditor.community.repository.UserInfo;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LogOutHandler extends Lambda<Unit> implements Function1<Result<UserInfo>, Unit> {
    public final SettingsFragment fragment;

    public LogOutHandler(SettingsFragment settingsFragment) {
        super(1);
        this.fragment = settingsFragment;
    }

    @Override
    public Unit invoke(Result<UserInfo> result) {
        Intrinsics.checkNotNullParameter(result, "it");
        Log.d("SettingsFragment", "logOutUser: " + result);
        this.fragment.setLoggedIn(true);
        return Unit.INSTANCE;
    }
}
