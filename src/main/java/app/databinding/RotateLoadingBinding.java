/*
 * Abstract data binding wrapping a single RotateLoading widget kept in loadingView; the first
 * three constructor arguments go to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.elmerio.photoeditor.widget.RotateLoading;

public abstract class RotateLoadingBinding extends ViewDataBinding {
    public final RotateLoading loadingView;

    public RotateLoadingBinding(Object obj, View view, int i, RotateLoading rotateLoading) {
        super(obj, view, i);
        this.loadingView = rotateLoading;
    }
}
