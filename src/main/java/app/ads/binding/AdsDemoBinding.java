/*
 * Data binding for a demo screen whose root ConstraintLayout holds six buttons, a title, a
 * floating action button and an ad container. The static table maps each view id to a slot of the
 * array that mapBindings fills from the view tree, with the root in slot 0. The constructor casts
 * each slot to its widget type and passes them all to ConstraintViewBinding. No variables are
 * bound, so dirtyFlags only tracks whether a rebind is pending, and executeBindings just clears
 * it.
 */
package app.ads.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ad.logging.ViewIds;

public class AdsDemoBinding extends ConstraintViewBinding {
    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewsWithIds;

    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(ViewIds.loadBanner, 1);
        viewsWithIds.put(ViewIds.loadBannerMRect, 2);
        viewsWithIds.put(ViewIds.loadInterstitial, 3);
        viewsWithIds.put(ViewIds.loadNative, 4);
        viewsWithIds.put(ViewIds.loadNativeVideo, 5);
        viewsWithIds.put(ViewIds.loadRewardVideo, 6);
        viewsWithIds.put(ViewIds.title1, 7);
        viewsWithIds.put(ViewIds.fab, 8);
        viewsWithIds.put(ViewIds.ad_container, 9);
    }

    public AdsDemoBinding(DataBindingComponent component, View view) {
        // The count of 10 covers the root in slot 0 plus the nine ids in viewsWithIds.
        this(component, view, ViewDataBinding.mapBindings(component, view, 10, includes, viewsWithIds));
    }

    // Views are mapped once and handed to the super constructor.
    private AdsDemoBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0,
                (FrameLayout) bindings[9],
                (ConstraintLayout) bindings[0],
                (FloatingActionButton) bindings[8],
                (Button) bindings[1],
                (Button) bindings[2],
                (Button) bindings[3],
                (Button) bindings[4],
                (Button) bindings[5],
                (Button) bindings[6],
                (TextView) bindings[7]);
        // Set to -1, all bits, before invalidateAll narrows it to 1; either way hasPendingBindings
        // reports true until executeBindings runs.
        this.dirtyFlags = -1L;
        this.rootLayout.setTag(null);
        // Tagging the root view with this binding lets data-binding lookups on that view find this
        // instance.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
}
