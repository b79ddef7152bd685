/*
 * Handles a click on a feedback option row. It flips the row's check box, then works with the
 * owning item's callback. It shows or hides the free-text field when the option is "other", and
 * adds or removes the option's flurry tag in the dialog's selected list. Last, it publishes
 * whether any tag is still selected. The holder and owner are fixed when the listener is built.
 * The callback is cast to RateFeedbackDialog.ItemCheckedCallback, so a callback of any other type
 * would throw ClassCastException.
 */
package app.feedback.rate;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import app.databinding.CheckLabelBinding;
import app.editor.adapter.BindingViewHolder;

import kotlin.jvm.internal.Intrinsics;

public final class CheckBoxClickListener implements View.OnClickListener {
    public final BindingViewHolder holder;
    public final RateFeedbackItem owner;

    public CheckBoxClickListener(RateFeedbackItem owner, BindingViewHolder bindingViewHolder) {
        this.owner = owner;
        this.holder = bindingViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CheckBox checkBox = ((CheckLabelBinding) this.holder.binding).checkBox;
        Intrinsics.checkNotNullExpressionValue(checkBox, "holder.dataBinding.checkbox");
        CheckBox checkBox2 = ((CheckLabelBinding) this.holder.binding).checkBox;
        Intrinsics.checkNotNullExpressionValue(checkBox2, "holder.dataBinding.checkbox");
        // The new state is the opposite of the current one, so a click anywhere on the row toggles
        // the box. Everything below reads this new state.
        checkBox.setChecked(!checkBox2.isChecked());
        RateFeedbackItem rateFeedbackItem = this.owner;
        RateFeedbackItem.Callback callback = rateFeedbackItem.listener;
        // With no callback, only the check box changes.
        if (callback != null) {
            boolean isOther = rateFeedbackItem.item.isOther;
            CheckBox checkBox3 = ((CheckLabelBinding) this.holder.binding).checkBox;
            Intrinsics.checkNotNullExpressionValue(checkBox3, "holder.dataBinding.checkbox");
            boolean isChecked = checkBox3.isChecked();
            RateFeedbackDialog.ItemCheckedCallback itemCheckedCallback = (RateFeedbackDialog.ItemCheckedCallback) callback;
            // The free-text field is only shown for the "other" option
            if (isOther) {
                if (isChecked) {
                    EditText editText = itemCheckedCallback.feedbackHolder.getFeedbackBinding().editText;
                    Intrinsics.checkNotNullExpressionValue(editText, "feedbackBinding.editText");
                    // Focus moves to the field so typing can start at once.
                    editText.setVisibility(View.VISIBLE);
                    itemCheckedCallback.feedbackHolder.getFeedbackBinding().editText.requestFocus();
                } else {
                    EditText editText = itemCheckedCallback.feedbackHolder.getFeedbackBinding().editText;
                    Intrinsics.checkNotNullExpressionValue(editText, "feedbackBinding.editText");
                    // GONE, so the hidden field takes no layout space.
                    editText.setVisibility(View.GONE);
                }
            }
            if (isChecked) {
                // The tag comes from the callback's captured item.
                itemCheckedCallback.feedbackHolder.getSelectedFlurries().add(itemCheckedCallback.capturedItem.item.getFlurry());
            } else {
                itemCheckedCallback.feedbackHolder.getSelectedFlurries().remove(itemCheckedCallback.capturedItem.item.getFlurry());
            }
            // The flag is derived from the list size. For example, unticking the last selected
            // option leaves size 0, so hasSelection becomes false.
            itemCheckedCallback.feedbackHolder.getHasSelection().setValue(Boolean.valueOf(itemCheckedCallback.feedbackHolder.getSelectedFlurries().size() > 0));
        }
    }
}
