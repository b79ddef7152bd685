/*
 * Declares a holder that exposes one EditorFilterTabView and has no variables.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemEditorGlitchTabBinding extends ViewDataBinding {

    public ItemEditorGlitchTabBinding(Object _bindingComponent, View _root, int _localFieldCount
                , com.elmerio.photoeditor.edit.ui.filter.widget.EditorFilterTabView tabView
        ) {
        // The local field count is passed to the base unchanged, and the tab view is stored as
        // given.
        super(_bindingComponent, _root, _localFieldCount);
        this.tabView = tabView;
    }

    @NonNull
    public final com.elmerio.photoeditor.edit.ui.filter.widget.EditorFilterTabView tabView;
}
