package com.elmerio.photoeditor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import android.widget.EditText;

/**
 * The text input of the text editor: its text shrinks, down to a third of its first size, so a long
 * line still fits the width.
 */
public class AutoSizableEditText extends EditText {
    private float maxTextSize;

    public AutoSizableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxTextSize = getTextSize();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (width <= 0 || maxTextSize == 0) return;
        float size = maxTextSize;
        getPaint().setTextSize(size);
        while (size > maxTextSize / 3 && getPaint().measureText(text.toString()) > width) {
            size -= 1;
            getPaint().setTextSize(size);
        }
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
