/*
 * Binds the login dialog layout: two LiveData texts from the view model fill the footer and
 * subtitle, and six clickable views forward taps to the dialog fragment. setPostItem and
 * setUserItem store their object, mark a dirty bit and request a rebind. LiveData updates arrive
 * through onFieldChange, which marks their own bits, and executeBindings reads and clears the bits
 * and reapplies only what changed. Each click listener carries a number that onItemClick switches
 * on; the handler reads the current fragment at click time and does nothing if none is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import photoeditor.collage.maker.photo.editor.R;

public class FragmentDialogLoginBindingImpl extends FragmentDialogLoginBinding implements app.ui.click.PositionClickListener.ItemClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // These four views have no binding expressions and are found by id into slots 8 to 11.
        sViewsWithIds.put(R.id.container, 8);
        sViewsWithIds.put(R.id.space, 9);
        sViewsWithIds.put(R.id.tv_describe, 10);
        sViewsWithIds.put(R.id.tv_terms, 11);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final android.view.View dividerView;
    // listeners
    public final android.view.View.OnClickListener listener4;
    public final android.view.View.OnClickListener listener5;
    public final android.view.View.OnClickListener listener2;
    public final android.view.View.OnClickListener listener3;
    public final android.view.View.OnClickListener listener1;
    public final android.view.View.OnClickListener listener6;

    public FragmentDialogLoginBindingImpl(androidx.databinding.DataBindingComponent mBindingComponent, View root) {
        // Maps twelve views: slots 0 to 7 come from binding tags and slots 8 to 11 from
        // sViewsWithIds.
        this(mBindingComponent, root, mapBindings(mBindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    // bindings holds the layout's views, indexed by their binding position
    private FragmentDialogLoginBindingImpl(androidx.databinding.DataBindingComponent mBindingComponent, View root, Object[] bindings) {
        // The 2 reserves two observed-field slots: 0 for the title LiveData and 1 for the
        // switch-text LiveData. updateLiveDataRegistration and onFieldChange both use these slots.
        super(mBindingComponent, root, 2
            , (com.elmerio.photoeditor.community.widget.ButtonWithTextView) bindings[5]
            , (com.elmerio.photoeditor.community.widget.ButtonWithTextView) bindings[4]
            , (com.elmerio.photoeditor.community.widget.ButtonWithTextView) bindings[6]
            , (android.view.View) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.Space) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            );
        this.button1.setTag(null);
        this.button2.setTag(null);
        this.button3.setTag(null);
        this.imageView.setTag(null);
        // The superclass takes no parameter for the root and divider, so this class holds them
        // itself.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.dividerView = (android.view.View) bindings[1];
        this.dividerView.setTag(null);
        this.subtitleText.setTag(null);
        this.footerText.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // listeners
        listener4 = new app.ui.click.PositionClickListener(this, 4);
        listener5 = new app.ui.click.PositionClickListener(this, 5);
        listener2 = new app.ui.click.PositionClickListener(this, 2);
        listener3 = new app.ui.click.PositionClickListener(this, 3);
        listener1 = new app.ui.click.PositionClickListener(this, 1);
        listener6 = new app.ui.click.PositionClickListener(this, 6);
        // Sets only the 0x10 full-refresh bit, which every block below also tests, so the first
        // pass installs the listeners and both texts.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> userItemTitleText = null;
        app.ui.login.LoginDialogViewModel userItem = this.userItem;
        androidx.lifecycle.LiveData<android.text.Spanned> userItemTextSwitchText = null;
        java.lang.String userItemTitleTextGetValue = null;
        android.text.Spanned userItemTextSwitchTextGetValue = null;

        // 0x1b is the union of the two masks below, so both reads are skipped when neither text is
        // affected.
        if ((dirtyFlags & 0x1bL) != 0) {

            if ((dirtyFlags & 0x19L) != 0) {

                if (userItem != null) {
                    // read userItem.titleText
                    userItemTitleText = userItem.getTitleText();
                }
                // Re-registers slot 0 on every pass through this block, so swapping the view model
                // moves observation to its new title LiveData. A null view model leaves the
                // LiveData null.
                updateLiveDataRegistration(0, userItemTitleText);

                // A missing LiveData or an unset value leaves the text null, and that null is
                // still written to the view.
                if (userItemTitleText != null) {
                    // read userItem.titleText.getValue()
                    userItemTitleTextGetValue = userItemTitleText.getValue();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                if (userItem != null) {
                    // read userItem.textSwitchText
                    userItemTextSwitchText = userItem.getSwitchText();
                }
                updateLiveDataRegistration(1, userItemTextSwitchText);

                if (userItemTextSwitchText != null) {
                    // read userItem.textSwitchText.getValue()
                    userItemTextSwitchTextGetValue = userItemTextSwitchText.getValue();
                }
            }
        }
        // The listeners are final fields, so they are attached only on a full refresh.
        if ((dirtyFlags & 0x10L) != 0) {

            // Taps route as follows: button1 to case 4, button2 to case 3, button3 to case 5,
            // imageView to case 2, dividerView to case 1, subtitleText to case 6.
            this.button1.setOnClickListener(listener4);
            this.button2.setOnClickListener(listener3);
            this.button3.setOnClickListener(listener5);
            this.imageView.setOnClickListener(listener2);
            this.dividerView.setOnClickListener(listener1);
            this.subtitleText.setOnClickListener(listener6);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, userItemTextSwitchTextGetValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerText, userItemTitleTextGetValue);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // Every case reads sourceItem at click time, so a fragment set after binding still gets
        // clicks without a rebind. With no fragment set, the tap is ignored.
        switch(sourceId) {
        case 4: {
            // sourceItem
            app.ui.login.LoginDialogFragment sourceItem = this.sourceItem;
            // sourceItem != null
            boolean sourceItemJavaLangObjectNull = false;



            sourceItemJavaLangObjectNull = (sourceItem) != (null);
            if (sourceItemJavaLangObjectNull) {


                sourceItem.loginWithFacebook();
            }
            break;
            }
        case 5: {
            // sourceItem
            app.ui.login.LoginDialogFragment sourceItem = this.sourceItem;
            // sourceItem != null
            boolean sourceItemJavaLangObjectNull = false;



            sourceItemJavaLangObjectNull = (sourceItem) != (null);
            if (sourceItemJavaLangObjectNull) {


                sourceItem.loginWithInstagram();
            }
            break;
            }
        // Cases 2 and 1 both dismiss the dialog; they are reached from imageView and dividerView.
        case 2: {
            // sourceItem
            app.ui.login.LoginDialogFragment sourceItem = this.sourceItem;
            // sourceItem != null
            boolean sourceItemJavaLangObjectNull = false;



            sourceItemJavaLangObjectNull = (sourceItem) != (null);
            if (sourceItemJavaLangObjectNull) {


                sourceItem.dismissDialog();
            }
            break;
            }
        case 3: {
            // sourceItem
            app.ui.login.LoginDialogFragment sourceItem = this.sourceItem;
            // sourceItem != null
            boolean sourceItemJavaLangObjectNull = false;



            sourceItemJavaLangObjectNull = (sourceItem) != (null);
            if (sourceItemJavaLangObjectNull) {


                sourceItem.loginWithGoogle();
            }
            break;
            }
        case 6: {
            // sourceItem
            app.ui.login.LoginDialogFragment sourceItem = this.sourceItem;
            // sourceItem != null
            boolean sourceItemJavaLangObjectNull = false;



            sourceItemJavaLangObjectNull = (sourceItem) != (null);
            if (sourceItemJavaLangObjectNull) {


                sourceItem.toggleLoginMode();
            }
            break;
            }
        case 1: {
            // sourceItem
            app.ui.login.LoginDialogFragment sourceItem = this.sourceItem;
            // sourceItem != null
            boolean sourceItemJavaLangObjectNull = false;



            sourceItemJavaLangObjectNull = (sourceItem) != (null);
            if (sourceItemJavaLangObjectNull) {


                sourceItem.dismissDialog();
            }
            break;
            }
        }
    }
    @Override
    public void setPostItem(app.ui.login.LoginDialogFragment PostItem) {
        // No executeBindings block tests 0x4, because clicks read sourceItem directly. The bit
        // still keeps hasPendingBindings true until the next pass.
        this.sourceItem = PostItem;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    public void setUserItem(app.ui.login.LoginDialogViewModel UserItem) {
        // Marks 0x8, which matches both text masks, so both LiveData are looked up again on the
        // new view model.
        this.userItem = UserItem;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for the title and 1 for
        // the switch text.
        switch (localFieldId) {
            case 0 :
                androidx.lifecycle.LiveData titleLiveData = (androidx.lifecycle.LiveData) object;
                return onChangeTitleLiveData(fieldId);
            case 1 :
                androidx.lifecycle.LiveData textLiveData = (androidx.lifecycle.LiveData) object;
                return onChangeTextLiveData(fieldId);
        }
        return false;
    }
    public final boolean onChangeTitleLiveData(int fieldId) {
        // Field id 0 means the LiveData value itself changed. Returning true tells the base class
        // a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeTextLiveData(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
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
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone is enough, because every block's mask contains it.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
