/*
 * Binds a SettingDataItem to a row of two text views. setContentModel stores the item and marks
 * bit 0x1, invalidateAll marks bit 0x2, and executeBindings copies the item's strings into the
 * views when either bit is set. There are no view ids to look up, so mapBindings finds the three
 * views by their binding tags, and the constructor clears those tags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.settings.item.SettingDataItem;

public class SettingItemBindingImpl extends SettingItemBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public long mDirtyFlags = -1L;

    public SettingItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SettingItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.itemLayout.setTag(null);
        this.titleText.setTag(null);
        this.countText.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setContentModel(SettingDataItem ContentModel) {
        this.mContentModel = ContentModel;
        synchronized(this) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A null model leaves both strings null, so both setText calls receive null.
        SettingDataItem contentModel = mContentModel;
        java.lang.String contentModelRightText = null;
        java.lang.String contentModelContent = null;

        // 0x3 matches a new model (0x1) or a full refresh (0x2); for example, calling
        // setContentModel after the first bind leaves the flags at 0x1, which is still inside the
        // mask.
        if ((dirtyFlags & 0x3L) != 0) {



                if (contentModel != null) {
                    // read contentModel.rightText
                    contentModelRightText = contentModel.rightText;
                    // read contentModel.content
                    contentModelContent = contentModel.content;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // titleText receives rightText and countText receives content, so any change to these
            // field names must keep this pairing.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, contentModelRightText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countText, contentModelContent);
        }
    }
}
