package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elmerio.photoeditor.lucky.LuckyCosmeticsActivity;

import photoeditor.collage.maker.photo.editor.R;

/**
 * Binding of the cosmetics activity layout: the back button calls the activity's close and the
 * redeem button its tryRedeem.
 */
public class ActivityLuckyConsmeticesBindingImpl extends LuckyCosmeticsBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 0 is the root; the slots missing here are found by their binding_N tags. The views
        // reach the base in its parameter order.
        sViewsWithIds.put(R.id.iv_coin, 1);
        sViewsWithIds.put(R.id.imageView, 2);
        sViewsWithIds.put(R.id.recyclerView, 6);
        sViewsWithIds.put(R.id.tv_title, 7);
        sViewsWithIds.put(R.id.tv_describe, 8);
    }

    /**
     * Bit 0x1 is the activity and 0x2 the full rebind.
     */
    public long mDirtyFlags = -1L;

    /** The back button, which the base keeps no field for. */
    public final android.widget.ImageView backButton;

    public ActivityLuckyConsmeticesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ActivityLuckyConsmeticesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
                , (androidx.recyclerview.widget.RecyclerView) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[8]
        );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.backButton = (android.widget.ImageView) bindings[3];
        this.backButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void setActivity(@Nullable LuckyCosmeticsActivity activity) {
        this.activity = activity;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LuckyCosmeticsActivity activity = this.activity;
        if ((dirtyFlags & 0x3L) != 0) {
            backButton.setOnClickListener(activity == null ? null : v -> activity.close());
            titleText.setOnClickListener(activity == null ? null : v -> activity.tryRedeem());
        }
    }
}
