/*
 * Contract for the try prompt: a fragment to bind, plus the three texts it displays.
 */
package app.enhance.result.trial;

import androidx.fragment.app.Fragment;

public interface TryViewConfig {
    void bindFragment(Fragment fragment);

    String getButtonText();

    String getTryMsg();

    String getTryNumTips();
}
