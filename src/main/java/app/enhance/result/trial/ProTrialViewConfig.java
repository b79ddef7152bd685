/*
 * Partial TryViewConfig whose texts do not depend on any try count: the message and button text
 * come from fixed string resources, and no count tip is given. Subclasses still supply
 * bindFragment.
 */
package app.enhance.result.trial;

import com.elmerio.photoeditor.PhotoApplication;

import photoeditor.collage.maker.photo.editor.R;

import kotlin.jvm.internal.Intrinsics;

public abstract class ProTrialViewConfig implements TryViewConfig {
    @Override // app.enhance.result.trial.TryViewConfig
    public String getTryMsg() {
        return getString(R.string.enhance_home_try_msg_tips);
    }

    /**
     * Resolves through the application instance rather than a fragment, so it does not need a
     * bound fragment.
     */
    public String getString(int i) {
        String string = PhotoApplication.Companion.getInstance().getString(i);
        Intrinsics.checkNotNullExpressionValue(string, "PhotoApplication.instance.getString(res)");
        return string;
    }

    @Override // app.enhance.result.trial.TryViewConfig
    public String getButtonText() {
        return getString(R.string.enhance_home_try_btn);
    }

    @Override // app.enhance.result.trial.TryViewConfig
    public String getTryNumTips() {
        // Returns an empty string, so this config carries no count tip.
        return "";
    }
}
