/*
 * Toggles the select screen's countText view based on whether the observed bitmap LiveData
 * currently holds a value.
 */
package app.ui.portrait;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.databinding.PortraitSelectBinding;

import com.elmerio.photoeditor.ui.portrait.PortraitSelectFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shows the person label only while a bitmap exists. Hidden, it is GONE, so it takes no layout
 * space.
 */
public final class PersonLabelVisibilityObserver implements Observer {

    public final PortraitSelectFragment fragment;

    public PersonLabelVisibilityObserver(PortraitSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object it) {
        if ((Bitmap) it == null) {
            TextView textView = ((PortraitSelectBinding) this.fragment.getBinding()).countText;
            Intrinsics.checkNotNullExpressionValue(textView, "mBinding.tvPerson");
            textView.setVisibility(View.GONE);
        } else {
            TextView textView = ((PortraitSelectBinding) this.fragment.getBinding()).countText;
            Intrinsics.checkNotNullExpressionValue(textView, "mBinding.tvPerson");
            textView.setVisibility(View.VISIBLE);
        }
    }
}
