/*
 * Callback that hands one string value back to its caller.
 */
package app.edit.glitch.ui;

public interface StringCallback {
    void onValue(String str);
}
