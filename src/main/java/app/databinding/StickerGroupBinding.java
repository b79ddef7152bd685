/*
 * Binds the sticker group screen and its included free_today_check_view. Both the divider's click
 * and the included layout's click lead to the sticker detail fragment set through setAdapter.
 * executeBindings passes a fixed label and a click listener into the included binding and then
 * runs it. invalidateAll, hasPendingBindings and setLifecycleOwner are forwarded to the included
 * binding too. The listener handed down is one cached ItemClickListener, whose target is swapped
 * whenever a new fragment is bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.lifecycle.LifecycleOwner;
import photoeditor.collage.maker.photo.editor.R;

public class StickerGroupBinding extends DualRecyclerBinding implements app.ui.click.PositionClickListener.ItemClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // There are six slots. Root slot 0 contains free_today_check_view, whose binding lands in
        // slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[] {"free_today_check_view"},
            new int[] {2},
            new int[] {R.layout.free_today_check_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ad_container, 3);
        sViewsWithIds.put(R.id.item_recycler_view, 4);
        sViewsWithIds.put(R.id.group_recycler_view, 5);
    }
    // cached listener handed to the included layout
    public StickerGroupBinding.ItemClickListener recyclerAdapterItemClickListener;
    // views
    public final ClickableTextBinding bindComponent;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    public final android.view.View.OnClickListener clickListener;

    public StickerGroupBinding(androidx.databinding.DataBindingComponent mBindingComponent, View root) {
        this(mBindingComponent, root, mapBindings(mBindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    // bindings holds the layout's views, indexed by their binding position
    private StickerGroupBinding(androidx.databinding.DataBindingComponent mBindingComponent, View root, Object[] bindings) {
        super(mBindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        this.divider.setTag(null);
        // Slot 2 holds the included layout's binding, registered through sIncludes.
        this.bindComponent = (ClickableTextBinding) bindings[2];
        // the included layout's binding gets this binding as its container
        ViewDataBinding containedBinding = this.bindComponent;
        if (containedBinding != null) {
            // Rebind requests from the included layout then go through this binding.
            containedBinding.mContainingBinding = this;
        }
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // listeners
        clickListener = new app.ui.click.PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        StickerGroupBinding.ItemClickListener androidDatabindingViewDataBindingSafeUnboxRecyclerAdapterItemClickListenerItem = null;
        app.edit.state.StickerDetailFragment recyclerAdapter = mRecyclerAdapter;

        // With no fragment the local stays null, and the included layout receives a null click
        // listener.
        if ((dirtyFlags & 0x3L) != 0 && recyclerAdapter != null) {
            // reuse the cached listener, creating it on first use
            androidDatabindingViewDataBindingSafeUnboxRecyclerAdapterItemClickListenerItem = recyclerAdapterItemClickListener;
            if (androidDatabindingViewDataBindingSafeUnboxRecyclerAdapterItemClickListenerItem == null) {
                androidDatabindingViewDataBindingSafeUnboxRecyclerAdapterItemClickListenerItem = new StickerGroupBinding.ItemClickListener();
                recyclerAdapterItemClickListener = androidDatabindingViewDataBindingSafeUnboxRecyclerAdapterItemClickListenerItem;
            }
            // Points the cached listener at the current fragment. For example, after setAdapter(b)
            // replaces a, the same listener object now calls b.
            androidDatabindingViewDataBindingSafeUnboxRecyclerAdapterItemClickListenerItem.value = recyclerAdapter;
        }
        if ((dirtyFlags & 0x2L) != 0) {

            this.divider.setOnClickListener(clickListener);
            // The label is constant, so it is written only on a full refresh.
            this.bindComponent.setText("stickers");
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.bindComponent.setClickListener(androidDatabindingViewDataBindingSafeUnboxRecyclerAdapterItemClickListenerItem);
        }
        // Runs the included binding after it has received the new text and listener.
        executeBindingsOn(this.bindComponent);
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // recyclerAdapter != null
        boolean recyclerAdapterJavaLangObjectNull = false;
        // recyclerAdapter
        app.edit.state.StickerDetailFragment recyclerAdapter = mRecyclerAdapter;



        recyclerAdapterJavaLangObjectNull = (recyclerAdapter) != (null);
        // The fragment is read at click time, so a tap before setAdapter is ignored.
        if (recyclerAdapterJavaLangObjectNull) {


            recyclerAdapter.onFoldClick();
        }
    }
    @Override
    public void setAdapter(app.edit.state.StickerDetailFragment Adapter) {
        this.mRecyclerAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.bindComponent.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (bindComponent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidating the included binding as well makes a full refresh redraw both layouts.
        bindComponent.invalidateAll();
        requestRebind();
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Forwards a click, together with the clicked view, to scrollToNextDownloadable on the
     * fragment stored in value. executeBindings sets value to a non-null fragment before handing
     * the listener down.
     */
    public static class ItemClickListener implements android.view.View.OnClickListener{
        public app.edit.state.StickerDetailFragment value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.scrollToNextDownloadable(arg0); 
        }
    }

}
