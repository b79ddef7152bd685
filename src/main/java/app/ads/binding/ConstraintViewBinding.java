/*
 * Abstract base for AdsDemoBinding. Its constructor receives every mapped view of the demo layout
 * and stores the root ConstraintLayout in rootLayout, which the subclass then tags.
 */
package app.ads.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class ConstraintViewBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;

    public ConstraintViewBinding(Object component, View view, int i,
                                 FrameLayout frameLayout, ConstraintLayout constraintLayout,
                                 FloatingActionButton floatingActionButton, Button button,
                                 Button button2, Button button3, Button button4, Button button5,
                                 Button button6, TextView textView) {
        super(component, view, i);
        // rootLayout is assigned here, so subclasses can use it as soon as super returns.
        this.rootLayout = constraintLayout;
    }
}
