/*
 * Abstract binding for a filter list screen with two RecyclerViews and an ImageView, plus one
 * DoneCallback layout variable. setCallback is a second entry point for setStickerGroup, and
 * getStickerGroup returns the stored field.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.filter.editor.DoneCallback;

public abstract class FragmentEditorFilterListBinding extends ViewDataBinding {

    public DoneCallback mStickerGroup;

    public FragmentEditorFilterListBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,FrameLayout frameA,FrameLayout frameB,RecyclerView recyclerA,ImageView im,RecyclerView recyclerB
        ) {
        super(_bindingComponent, _root, _localFieldCount
            );
        this.groupRecyclerView = recyclerA;
        this.imageView = im;
        this.itemRecyclerView = recyclerB;
        // recyclerA and recyclerB alias groupRecyclerView and itemRecyclerView; they must be
        // assigned after those fields, because reading a final field before it is assigned does
        // not compile.
        this.recyclerA = this.groupRecyclerView;
        this.recyclerB = this.itemRecyclerView;
    }

    public abstract void setStickerGroup(DoneCallback stickerGroup);

    public void setCallback(DoneCallback callback) {
        // Delegates to the abstract setter, so its effect depends on the concrete binding.
        setStickerGroup(callback);
    }

    public DoneCallback getStickerGroup() {
        // Returns null until mStickerGroup has been assigned.
        return mStickerGroup;
    }
    public final RecyclerView groupRecyclerView;
    public final RecyclerView recyclerA;
    public final ImageView imageView;
    public final RecyclerView itemRecyclerView;
    public final RecyclerView recyclerB;

}
