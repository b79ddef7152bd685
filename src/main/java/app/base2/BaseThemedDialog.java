package app.base2;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;

import java.util.HashMap;

import photoeditor.collage.maker.photo.editor.R;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseThemedDialog<T extends ViewDataBinding> extends BaseBindingDialog<T> {
    @Override
    public void clearCache() {
        // This override replaces the parent's version, so only cache6 is cleared, never the
        // parent's cache.
        HashMap hashMap = this.cache6;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public HashMap cache6;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BaseDialogTheme);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Requested before the super call
        // (once the fragment library has set the view as the dialog's content, before this call, setStyle's no-title stands)
        Dialog dialog = getDialog();
        if (dialog != null && getView() == null) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        super.onActivityCreated(savedInstanceState);
        Dialog dialog2 = getDialog();
        // A dialog must exist at this point; a null dialog fails here.
        Intrinsics.checkNotNull(dialog2);
        Intrinsics.checkNotNullExpressionValue(dialog2, "this.dialog!!");
        Window window = dialog2.getWindow();
        if (window != null) {
            // The background is transparent with a 0.8 dim; the dialog sits at the bottom edge
            // without decor padding.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0.8f);
            window.setGravity(Gravity.BOTTOM);
            window.getDecorView().setPadding(0, 0, 0, 0);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearCache();
    }

}
