package app.base2;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import app.analytics.core.log.AnalyticsLogger;

import app.di.MarkerComponent;

import k.n.g;

import k.q.d.b;

import r.z.c.j_2;

import java.util.HashMap;

/**
 * The layout from getLayoutId is inflated once, and later onCreateView calls reuse the same
 * binding.
 */
public abstract class BaseBindingDialog<T extends ViewDataBinding> extends b {

    public T binding;

    public void clearCache() {
        HashMap hashMap = this.cache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public HashMap cache;

    public abstract int getLayoutId();

    public abstract void onBindView2(View view, Bundle savedInstanceState);

    /**
     * Throws if called before onCreateView has set the binding.
     */
    public final T getBinding() {
        T t = this.binding;
        if (t == null) {
            j_2.b("mBinding");
            throw null;
        }
        return t;
    }

    @Override
    public void onAttach(Context context) {
        j_2.c(context, "context");
        BaseBindingDialog baseBindingDialog = this;
        // Only MarkerComponent instances are passed to the analytics tracker, and this happens
        // before the super call.
        if (baseBindingDialog instanceof MarkerComponent) {
            AnalyticsLogger.track(baseBindingDialog);
        }
        super.onAttach(context);
    }

    public DialogInterface.OnCancelListener cancelListener2;

    /**
     * Passing null removes the listener.
     */
    public final void setCancelListener(DialogInterface.OnCancelListener cancelListener) {
        this.cancelListener2 = cancelListener;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        j_2.c(dialogInterface, "dialog");
        super.onCancel(dialogInterface);
        // The own listener runs after the superclass handling, and only if one was set.
        DialogInterface.OnCancelListener onCancelListener = this.cancelListener2;
        if (onCancelListener != null) {
            onCancelListener.onCancel(dialogInterface);
        }

    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        j_2.c(layoutInflater, "inflater");
        // This guard makes onBindView2 run once per binding, so the bundle is only seen on the
        // first inflation; a recreated view reuses the old root.
        if (this.binding == null) {
            T binding = (T) g.a(layoutInflater, getLayoutId(), viewGroup, false);
            j_2.b(binding, "DataBindingUtil.inflate(\u2026utId(), container, false)");
            this.binding = binding;

            T t = this.binding;
            if (t == null) {
                j_2.b("mBinding");
                throw null;
            }
            t.a(this);

            T t2 = this.binding;
            if (t2 == null) {
                j_2.b("mBinding");
                throw null;
            }

            View view = t2.e_3;
            j_2.b(view, "mBinding.root");
            onBindView2(view, bundle);
        }
        T t3 = this.binding;
        if (t3 == null) {
            j_2.b("mBinding");
            throw null;
        }
        return t3.e_3;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearCache();
    }

}
