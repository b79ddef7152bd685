/*
 * Callback with a single method signalling that some operation has finished.
 */
package app.filter.editor;

public interface DoneCallback {

    void onDone();
}
