/*
 * Binding for the lucky game screen. It gathers eighteen views, one nested binding for an included
 * dialog layout and three view stubs, and binds a single String message into countText.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings all forward to the
 * included binding. executeBindings also runs the binding of each stub that has been inflated.
 * setMessage, or setVariable with id 4, marks the message dirty and requests a pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import photoeditor.collage.maker.photo.editor.R;

public class LuckyGameBindingImpl extends LuckyGameBinding{

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // 18 matches the slot count later passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        // The included dialog layout sits under the view in slot 0, the root, and its binding is
        // placed in slot 2.
        sIncludes.setIncludes(0
            , new String[] {"lucky_box_open_dialog"}
            , new int[] {2}
            , new int[] {R.layout.lucky_box_open_dialog});
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 17 are found by id. Slots 0 to 2 are not listed here and are located through
        // tags or the include entry.
        sViewsWithIds.put(R.id.game_scene, 3);
        sViewsWithIds.put(R.id.lucky_game_top_banner_bg, 4);
        sViewsWithIds.put(R.id.tv_grabs, 5);
        sViewsWithIds.put(R.id.iv_help, 6);
        sViewsWithIds.put(R.id.iv_back, 7);
        sViewsWithIds.put(R.id.iv_go_button, 8);
        sViewsWithIds.put(R.id.iv_guide_hand, 9);
        sViewsWithIds.put(R.id.iv_mute_button, 10);
        sViewsWithIds.put(R.id.iv_collection_button, 11);
        sViewsWithIds.put(R.id.iv_gift_caught, 12);
        sViewsWithIds.put(R.id.stub_guide, 13);
        sViewsWithIds.put(R.id.stub_help, 14);
        sViewsWithIds.put(R.id.stub_out_of_grabs, 15);
        sViewsWithIds.put(R.id.bomb_animation_dialog, 16);
        sViewsWithIds.put(R.id.tv_grab_toast, 17);
    }
    public final ConstraintLayout rootLayout;
    /**
     * Bit 0x1 marks a message change and 0x2 a full invalidation. The initial -1 keeps the binding
     * dirty until the first pass.
     */
    public long mDirtyFlags = -1;
    public final LuckyBinding inventoryBinding;
    public LuckyGameBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private LuckyGameBindingImpl(DataBindingComponent bindingComponent, View root,
                                 Object[] bindings) {
        // Each ViewStub is wrapped in a ViewStubProxy so it can later expose the binding of the
        // layout it inflates.
        super(bindingComponent, root, 0
                , (com.airbnb.lottie.LottieAnimationView) bindings[16]
                , (com.elmerio.photoeditor.lucky.gamescene.GameSceneView) bindings[3]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.ImageView) bindings[11]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
                , (com.elmerio.photoeditor.lucky.view.GoButton) bindings[8]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.ImageView) bindings[4]
                , new ViewStubProxy((android.view.ViewStub) bindings[13])
                , new ViewStubProxy((android.view.ViewStub) bindings[14])
                , new ViewStubProxy((android.view.ViewStub) bindings[15])
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        );
        this.countText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // setContainedBinding makes this binding the parent of the included one, so the child's
        // rebind requests go through this binding.
        this.inventoryBinding = (LuckyBinding) bindings[2];
        setContainedBinding(this.inventoryBinding);
        // Each proxy records this binding as its container, so a binding created when the stub
        // inflates is tied to this one.
        this.goLabel.setContainingBinding(this);
        this.rewardLabel.setContainingBinding(this);
        this.tipLabel.setContainingBinding(this);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The included binding is invalidated too, so a full pass also refreshes the nested
        // dialog.
        inventoryBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here as well.
        if (inventoryBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 4 is the only variable this binding accepts. Any other id returns false so the caller
        // can tell nothing was set.
        if (4 == variableId) {
            setMessage((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMessage(@Nullable java.lang.String message) {
        this.mMessage = message;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies with the same id 4 that setVariable maps to the message.
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    /**
     * Forwarded so LiveData inside the included layout observes the same lifecycle as this
     * binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        inventoryBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String message = this.mMessage;
        // 0x3 covers both the message bit and full invalidation. Example: setMessage alone leaves
        // 0x1, and 0x1 & 0x3 is non-zero, so countText gets the new text, including a null
        // message.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countText, this.mMessage);
        }
        // The included binding is run on every pass, even when this binding's own flags were
        // clear.
        executeBindingsOn(this.inventoryBinding);
        // A stub that has not been inflated has no binding, so each one is checked before it is
        // run.
        if (this.goLabel.getBinding() != null) {
            executeBindingsOn(this.goLabel.getBinding());
        }
        if (this.rewardLabel.getBinding() != null) {
            executeBindingsOn(this.rewardLabel.getBinding());
        }
        if (this.tipLabel.getBinding() != null) {
            executeBindingsOn(this.tipLabel.getBinding());
        }
    }
}
