package app.settings;

import android.util.Log;

import app.network.Result;

import r.r_2;
import r.z.c.j_2;
import r.z.c.l_2;

/**
 * Logs the logout result, then calls setLoggedIn(true) on the fragment. The result content does
 * not change what happens.
 */
public final class LogOutHandler extends l_2 implements r.z.b.l_2 {
    public final SettingsFragment fragment;

    public LogOutHandler(SettingsFragment settingsFragment) {
        super(1);
        this.fragment = settingsFragment;
    }

    @Override
    public Object invoke(Object o) {
        Result result = (Result) o;
        j_2.c(result, "it");
        Log.d("SettingsFragment", "logOutUser: " + result);
        this.fragment.setLoggedIn(true);
        return r_2.a;
    }
}
