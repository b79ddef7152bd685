/*
 * Partial TryViewConfig whose texts depend on a try quota that subclasses report through
 * getTotalTryNum and getUsedTryNum. hasTryLeft compares the two numbers. The button text and the
 * count tip switch between try wording and trial or pro wording based on that result. Subclasses
 * still supply bindFragment.
 */
package app.enhance.result.trial;

import android.util.Log;

import com.elmerio.photoeditor.PhotoApplication;


import app.bitmap.AppUtilsKt;

import photoeditor.collage.maker.photo.editor.R;

import kotlin.jvm.internal.Intrinsics;

public abstract class TrialViewConfig implements TryViewConfig {
    @Override // app.enhance.result.trial.TryViewConfig
    public String getTryMsg() {
        return AppUtilsKt.getStringRes(R.string.enhance_home_try_msg_tips);
    }

    public abstract int getTotalTryNum();

    public abstract int getUsedTryNum();

    /**
     * True only while used is strictly below total; for example, 3 of 3 used, or a total of 0,
     * gives false.
     */
    public final boolean hasTryLeft() {
        return getUsedTryNum() < getTotalTryNum();
    }

    /**
     * Formats a string resource with one integer argument through the application instance.
     */
    public String getFormattedString(int i, int i2) {
        String string = PhotoApplication.Companion.getInstance().getString(i, Integer.valueOf(i2));
        Intrinsics.checkNotNullExpressionValue(string, "PhotoApplication.instance.getString(res, num)");
        return string;
    }

    @Override // app.enhance.result.trial.TryViewConfig
    public String getButtonText() {
        Log.d("TryViewConfig", new StringBuilder("getBtnText: have try num: ").append(hasTryLeft()).toString());
        // While tries are left the button offers a try; once they run out it shows the free-trial
        // text.
        return hasTryLeft() ? AppUtilsKt.getStringRes(R.string.enhance_home_try_btn) : AppUtilsKt.getStringRes(R.string.setting_text_7_day_free_trial);
    }

    @Override // app.enhance.result.trial.TryViewConfig
    public String getTryNumTips() {
        String str;
        int i;
        Log.d("TryViewConfig", new StringBuilder("getTryNumTips: try num : ").append(getTotalTryNum()).toString());
        // Worked cases: total 3, used 0 gives the first-try text with 3; total 1, used 0 gives the
        // one-try text with 1; total 3, used 1 leaves 2 and takes the plural text; used 2 leaves 1
        // and takes the singular text; used 3 gives the pro tip.
        if (hasTryLeft()) {
            if (getUsedTryNum() == 0) {
                if (getTotalTryNum() <= 1) {
                    i = R.string.enhance_home_try_one_tips;
                } else {
                    i = R.string.enhance_home_first_try_num_tips;
                }
                str = getFormattedString(i, getTotalTryNum());
            } else {
                // Remaining tries, which are at least 1 here because hasTryLeft held.
                int totalTryNum = getTotalTryNum() - getUsedTryNum();
                str = totalTryNum > 1 ? getFormattedString(R.string.enhance_home_try_num_are_tips, totalTryNum) : getFormattedString(R.string.enhance_home_try_num_is_tips, totalTryNum);
            }
        } else {
            str = AppUtilsKt.getStringRes(R.string.enhance_home_pro_tips);
        }
        return str;
    }
}
