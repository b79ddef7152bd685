package com.elmerio.photoeditor.widget;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Shows the price line with the subscription terms; links in the text are clickable.
 */
public class PriceAndTermsTextView extends AppCompatTextView {

    public PriceAndTermsTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}
