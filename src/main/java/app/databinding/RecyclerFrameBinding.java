/*
 * Keeps two of the views a frame picker layout receives: the RecyclerView, exposed as
 * frameDetailRecyclerView, and the ImageView. The FrameLayout argument is not stored.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerFrameBinding extends ViewDataBinding {
    public final ImageView imageView;
    public final RecyclerView frameDetailRecyclerView;

    public RecyclerFrameBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout frameLayout, RecyclerView recyclerView, ImageView imageView) {
        super(bindingComponent, root, localFieldCount);
        this.frameDetailRecyclerView = recyclerView;
        this.imageView = imageView;
    }
}
