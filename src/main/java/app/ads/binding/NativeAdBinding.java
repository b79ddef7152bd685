/*
 * Data binding for a native ad layout whose root ConstraintLayout holds an ad frame, an AppLovin
 * MAX native ad view, three buttons and a second frame. The static table maps each view id to a
 * slot of the array that mapBindings fills, with the root in slot 0. The constructor casts the
 * slots in the order NativeAdViewBinding expects and keeps the root itself. No variables are
 * bound, so dirtyFlags only marks a pending rebind.
 */
package app.ads.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.applovin.mediation.nativeAds.MaxNativeAdView;

import ad.logging.ViewIds;

public class NativeAdBinding extends NativeAdViewBinding {
    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewsWithIds;

    public long dirtyFlags;
    public final ConstraintLayout rootLayout;

    static {
        includes = null;
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(ViewIds.ad_container, 1);
        viewsWithIds.put(ViewIds.maxView, 2);
        viewsWithIds.put(ViewIds.loadBanner, 3);
        viewsWithIds.put(ViewIds.mopub_container, 4);
        viewsWithIds.put(ViewIds.test_banner, 5);
        viewsWithIds.put(ViewIds.mopub, 6);
    }

    public NativeAdBinding(DataBindingComponent component, View view) {
        // Seven slots: the root in slot 0 plus the six ids in the table.
        this(component, view, ViewDataBinding.mapBindings(component, view, 7, includes, viewsWithIds));
    }

    // Views are mapped once and handed to the super constructor.
    private NativeAdBinding(DataBindingComponent component, View view, Object[] bindings) {
        // Slots are passed out of numeric order to match the super constructor: slot 1
        // (ad_container) becomes rootFrame, and slot 2 (maxView) goes in third place.
        super(component, view, 0, (FrameLayout) bindings[1], (Button) bindings[3], (MaxNativeAdView) bindings[2], (Button) bindings[6], (FrameLayout) bindings[4], (Button) bindings[5]);
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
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
