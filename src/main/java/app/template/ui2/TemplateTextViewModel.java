/*
 * Holds the text, color, typeface and display text size of a template text operation.
 * updateFromOperation copies them in; text and color are exposed as LiveData, while typeface and
 * size are plain fields read through getters.
 */
package app.template.ui2;

import android.graphics.Typeface;

import com.elmerio.photoeditor.edit.opengl.filter.template.TemplateOperationText;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class TemplateTextViewModel extends ViewModel {
    public MutableLiveData<String> text = new MutableLiveData<>("");
    public MutableLiveData<Integer> color = new MutableLiveData<>(Integer.valueOf(-1));
    public Typeface typeface;
    public float textSize = 40.0F;

    /**
     * Example: text size 60 on a 1080-wide board shown at width 540 gives 60*540/1080 = 30. A zero
     * board width yields infinity or NaN rather than an exception, since the numerator is a float.
     */
    public final void updateFromOperation(TemplateOperationText templateOperationText, float displayWidth) {
        Intrinsics.checkNotNullParameter(templateOperationText, "op");
        // setValue must run on the main thread and notifies active observers at once, so observers
        // of color or text run before typeface and textSize below are updated.
        this.color.setValue(Integer.valueOf(templateOperationText.getColor()));
        this.text.setValue(templateOperationText.getTextStr());
        this.typeface = templateOperationText.getPaint().getTypeface();
        // Scale the text size from board width to the given width.
        this.textSize = (templateOperationText.getTextSize() * displayWidth) / templateOperationText.getBoardSize().getWidth();
    }

    public final MutableLiveData<Integer> getColor() {
        return this.color;
    }

    public final Typeface getTypeface() {
        return this.typeface;
    }

    public final float getTextSize() {
        return this.textSize;
    }

    public final MutableLiveData<String> getText() {
        return this.text;
    }
}
