package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.dialog.unlock.UnlockDialog;
import app.ui.click.PositionClickListener;

import photoeditor.collage.maker.photo.editor.R;

/**
 * Wires the unlock dialog's four clickable views to the listener through position-numbered click
 * callbacks.
 */
public class DialogBottomUnlockBindingImpl extends DialogBottomUnlockBinding
    implements PositionClickListener.ItemClickCallback
{

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots 4 to 9 are views with no expressions. Slots 0 to 3 are the root and the three
        // buttons, which get click listeners. mapBindings therefore needs 10 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bg_card, 4);
        sViewsWithIds.put(R.id.unlock_dialog_video_btn_image, 5);
        sViewsWithIds.put(R.id.unlock_dialog_video_text, 6);
        sViewsWithIds.put(R.id.unlock_dialog_video_progressbar, 7);
        sViewsWithIds.put(R.id.unlock_dialog_pro_btn_image, 8);
        sViewsWithIds.put(R.id.unlock_dialog_pro_text, 9);
    }
    public final View.OnClickListener mCallback2;
    public final View.OnClickListener mCallback3;
    public final View.OnClickListener mCallback4;
    public final View.OnClickListener mCallback5;
    public long mDirtyFlags = -1L;

    public DialogBottomUnlockBindingImpl(DataBindingComponent bindingComponent, View view)
    {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 10, sIncludes, sViewsWithIds));
    }

    private DialogBottomUnlockBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings)
    {
        // Slot 4 (bg_card) goes to the first View parameter, slot 3 to proButton, slot 1 to
        // closeButton and slot 2 to videoButton.
        super(bindingComponent, view, 0, (View)bindings[4], (ConstraintLayout)bindings[0], (View)bindings[3], (View)bindings[1], (ImageView)bindings[8], (TextView)bindings[9], (View)bindings[2], (ImageView)bindings[5], (ProgressBar)bindings[7], (TextView)bindings[6]);
        // Clears the binding tags now that the views are mapped.
        rootLayout.setTag(null);
        proButton.setTag(null);
        closeButton.setTag(null);
        videoButton.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // The numbers are the ids onItemClick receives: 1 is the root, 2 close, 3 video and 4 pro,
        // matching the wiring in executeBindings.
        mCallback2 = new PositionClickListener(this, 1);
        mCallback3 = new PositionClickListener(this, 2);
        mCallback4 = new PositionClickListener(this, 3);
        mCallback5 = new PositionClickListener(this, 4);
        invalidateAll();
    }

    @Override
    public void executeBindings()
    {
        long l;
        synchronized (this)
        {
            // Snapshot and clear under the lock, so a flag set after this point schedules a new
            // rebind instead of being lost.
            l = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // click listeners are attached only on the initial full bind
        if ((l & 2L) != 0L)
        {
            rootLayout.setOnClickListener(mCallback2);
            proButton.setOnClickListener(mCallback5);
            closeButton.setOnClickListener(mCallback3);
            videoButton.setOnClickListener(mCallback4);
        }
    }

    // the id is the one given to the matching callback in the constructor
    @Override
    public final void onItemClick(int i, View view)
    {
        // The root layout and the close button both call onCloseClick. Each branch reads the
        // listener at click time and ignores the click while it is null.
        if (i == 1)
        {
            UnlockDialog unlockdialog = listener;
            if (unlockdialog != null)
            {
                unlockdialog.onCloseClicked();
            }
        }
        else if (i == 2)
        {
            UnlockDialog unlockdialog = listener;
            if (unlockdialog != null)
            {
                unlockdialog.onCloseClicked();
            }
        }
        else if (i == 3)
        {
            UnlockDialog unlockdialog = listener;
            if (unlockdialog != null)
            {
                unlockdialog.onUnlockClicked();
            }
        }
        else if (i == 4)
        {
            UnlockDialog unlockdialog = listener;
            if (unlockdialog != null)
            {
                unlockdialog.onProClicked();
            }
        }
    }

    @Override
    public void setListener(UnlockDialog unlockdialog)
    {
        listener = unlockdialog;
        synchronized (this)
        {
            // Bit 1 marks the listener as changed. executeBindings tests only bit 2, so a new
            // listener needs no rebinding: clicks already read the field directly.
            mDirtyFlags = 1L | mDirtyFlags;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int j)
    {
        return false;
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            // Reports true from construction until the first executeBindings, since mDirtyFlags
            // starts as all bits set.
            if (mDirtyFlags != 0L)
            {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            // Assigns rather than ORs. Only bit 2 stays, which is the bit that makes
            // executeBindings attach the click listeners.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }
}
