/*
 * Callback that receives one string result, passed as uri.
 */
package app.filter.editor;

public interface StringResultCallback {

    void onResult(String uri);
}
