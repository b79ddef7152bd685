/*
 * Stands in for androidx.databinding.adapters.TextViewBindingAdapter of the data-binding adapters
 * library (androidx.databinding:databinding-adapters), which no registry here serves. Only the parts
 * the binding classes call: setting text, a drawable's bounds and the text watcher of a two-way binding.
 */
package androidx.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;

import androidx.databinding.InverseBindingListener;

public class TextViewBindingAdapter {

    /** Sets the text unless the view already shows the same characters. */
    public static void setText(TextView view, CharSequence text) {
        CharSequence oldText = view.getText();
        if (text == oldText || (text == null && oldText.length() == 0)) {
            return;
        }
        if (text instanceof Spanned ? text.equals(oldText) : TextUtils.equals(text, oldText)) {
            return;
        }
        view.setText(text);
    }

    /** Gives a compound drawable its intrinsic size, as setCompoundDrawablesRelative needs. */
    public static void setIntrinsicBounds(Drawable drawable) {
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
    }

    public interface BeforeTextChanged {
        void beforeTextChanged(CharSequence s, int start, int count, int after);
    }

    public interface OnTextChanged {
        void onTextChanged(CharSequence s, int start, int before, int count);
    }

    public interface AfterTextChanged {
        void afterTextChanged(Editable s);
    }

    /** The watcher a two-way text binding puts on its view: each change also reaches textAttrChanged. */
    public static class BindingTextWatcher implements TextWatcher {
        private final BeforeTextChanged before;
        private final OnTextChanged on;
        private final InverseBindingListener textAttrChanged;
        private final AfterTextChanged after;

        public BindingTextWatcher(BeforeTextChanged before, OnTextChanged on, InverseBindingListener textAttrChanged,
                AfterTextChanged after) {
            this.before = before;
            this.on = on;
            this.textAttrChanged = textAttrChanged;
            this.after = after;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int afterCount) {
            if (before != null) {
                before.beforeTextChanged(s, start, count, afterCount);
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int beforeCount, int count) {
            if (on != null) {
                on.onTextChanged(s, start, beforeCount, count);
            }
            if (textAttrChanged != null) {
                textAttrChanged.onChange();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (after != null) {
                after.afterTextChanged(s);
            }
        }
    }
}
