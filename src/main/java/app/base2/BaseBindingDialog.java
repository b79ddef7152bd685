/*
 * Base for dialog fragments whose content comes from a data-binding layout. On attach, subclasses
 * that implement MarkerComponent receive Dagger injection. onCreateView inflates getLayoutId()
 * only while no binding exists, ties it to this fragment's lifecycle, hands the root to onBindView
 * and then returns that root. The binding outlives view destruction. A cancel is forwarded to an
 * optional listener after the framework's own cancel handling.
 */
package app.base2;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import dagger.android.support.AndroidSupportInjection;

import app.di.MarkerComponent;

import androidx.databinding.DataBindingUtil;

import androidx.fragment.app.DialogFragment;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public abstract class BaseBindingDialog<T extends ViewDataBinding> extends DialogFragment {

    /**
     * Null until the first onCreateView; until then getBinding throws an uninitialized-property
     * exception named mBinding.
     */
    public T binding;

    /**
     * Tolerates a cache that was never created, and runs after super in onDestroyView.
     */
    public void clearCache() {
        HashMap hashMap = this.cache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Stays null unless something assigns it; clearCache checks for that.
     */
    public HashMap cache;

    public abstract int getLayoutId();

    /**
     * Receives the inflated root and the saved state passed to the first onCreateView; subclasses
     * wire views and observers here.
     */
    public abstract void onBindView(View view, Bundle savedInstanceState);

    /** Kotlin subclasses read the binding as mBinding. */
    public final T getMBinding() {
        return getBinding();
    }

    public final T getBinding() {
        T t = this.binding;
        if (t == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        return t;
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        BaseBindingDialog baseBindingDialog = this;
        // Only MarkerComponent instances are injected, and this happens
        // before the super call.
        if (baseBindingDialog instanceof MarkerComponent) {
            AndroidSupportInjection.inject(baseBindingDialog);
        }
        super.onAttach(context);
    }

    /**
     * Optional; null means no extra callback on cancel.
     */
    public DialogInterface.OnCancelListener cancelListener;

    public final void setCancelListener(DialogInterface.OnCancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
        // The framework's cancel handling runs first, then the external listener receives the same
        // dialog interface.
        super.onCancel(dialogInterface);
        DialogInterface.OnCancelListener onCancelListener = this.cancelListener;
        if (onCancelListener != null) {
            onCancelListener.onCancel(dialogInterface);
        }

    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // This guard makes onBindView run once per binding, so the bundle is only seen on the
        // first inflation; a recreated view reuses the old root.
        if (this.binding == null) {
            // Passing the container with attachToRoot false lets the root take its layout params
            // without being added to the container here.
            T binding = (T) DataBindingUtil.inflate(layoutInflater, getLayoutId(), viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(binding, "DataBindingUtil.inflate(\u2026utId(), container, false)");
            this.binding = binding;

            T t = this.binding;
            if (t == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
            // The owner is the fragment rather than its view lifecycle, which matches a binding
            // that is kept when the view is destroyed.
            t.setLifecycleOwner(this);

            T t2 = this.binding;
            if (t2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }

            View view = t2.getRoot();
            Intrinsics.checkNotNullExpressionValue(view, "mBinding.root");
            onBindView(view, bundle);
        }
        T t3 = this.binding;
        if (t3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        // Every call returns the same root object while the binding lives.
        return t3.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearCache();
    }

}
