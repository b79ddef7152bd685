/*
 * Abstract layout binding that only forwards the binding component, root view and local field
 * count to ViewDataBinding; it keeps no view references of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityCommunityPersonalCenterBinding extends ViewDataBinding {

    public ActivityCommunityPersonalCenterBinding(@Nullable Object object, @NonNull View view, int i, FrameLayout textView) {
        super(object, view, i);
    }
}
