/*
 * Keeps the name dialog's character counter in step with its text field. After each edit it writes
 * "length/maxLength" into the binding. It sets the counter to a bold style with one color at or
 * past the limit, and a regular style with another color below it. Only afterTextChanged acts; the
 * other two callbacks are empty.
 */
package app.community.personal;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.TextView;

import app.databinding.FragmentPersonalChangeNameBinding;

import kotlin.jvm.internal.Intrinsics;

public final class CountTextWatcher implements TextWatcher {
    public final ChangeNameDialogFragment fragment;

    public CountTextWatcher(ChangeNameDialogFragment changeNameDialogFragment) {
        this.fragment = changeNameDialogFragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // A null Editable leaves the counter untouched.
        if (editable != null) {
            ((FragmentPersonalChangeNameBinding) this.fragment.getBinding()).setTextValue(editable.length() + "/" + this.fragment.maxLength);
            Log.d("fragment", "onClickText: " + editable.length() + "/" + this.fragment.maxLength);
            // Example with maxLength 20: typing the 20th character shows "20/20" in the bold
            // style, and deleting one shows "19/20" in the regular style. The early return stops
            // the regular branch from undoing the highlight.
            if (editable.length() >= this.fragment.maxLength) {
                ((FragmentPersonalChangeNameBinding) this.fragment.getBinding()).title.setTextColor(Color.parseColor("#ff667f"));
                TextView textView = ((FragmentPersonalChangeNameBinding) this.fragment.getBinding()).title;
                Intrinsics.checkNotNullExpressionValue(textView, "mBinding.tvCount");
                textView.setTypeface(Typeface.DEFAULT_BOLD);
                return;
            }
            TextView textView = ((FragmentPersonalChangeNameBinding) this.fragment.getBinding()).title;
            Intrinsics.checkNotNullExpressionValue(textView, "mBinding.tvCount");
            textView.setTypeface(Typeface.DEFAULT);
            ((FragmentPersonalChangeNameBinding) this.fragment.getBinding()).title.setTextColor(Color.parseColor("#141414"));
        }
    }
}
