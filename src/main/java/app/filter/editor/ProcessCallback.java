/*
 * Callback that receives a FilterItem once its processing is done.
 */
package app.filter.editor;

import app.editor.adapter.FilterItem;

public interface ProcessCallback {
    void onProcessed(FilterItem editItem);
}
