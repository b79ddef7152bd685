/*
 * Records activity lifecycle transitions into the shared LogBuffer. Create, resume, pause and
 * destroy each push one line that names the activity's simple class name. Start, stop and
 * save-instance-state only check their arguments and log nothing. The instance gets these events
 * once it is registered with the Application as its lifecycle callbacks.
 */
package app.base2;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.crashreport.LogBuffer;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityLifecycleLogger implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Each message is the event label, the simple class name and a trailing space. For
        // example, a destroyed MainActivity gives "Activity onDestroyed : MainActivity ". An
        // anonymous activity class has an empty simple name, so it yields only the label.
        LogBuffer.instance.pushMsg("Activity onDestroyed : " + activity.getClass().getSimpleName() + ' ');
    }



    @Override
    public void onActivityPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        LogBuffer.instance.pushMsg("Activity onPaused : " + activity.getClass().getSimpleName() + ' ');
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        LogBuffer.instance.pushMsg("Activity onCreate : " + activity.getClass().getSimpleName() + ' ');
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        LogBuffer.instance.pushMsg("Activity onResumed : " + activity.getClass().getSimpleName() + ' ');
    }


    @Override
    public void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        // Both arguments are null-checked, but nothing is written to outState or logged.
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(outState, "outState");
    }
}
