/*
 * Callback that hands one glitch item back to its caller.
 */
package app.edit.glitch.ui;

import app.editor.adapter.GlitchItem;

public interface ResultCallback {
    void onResult(GlitchItem item);
}
