/*
 * Base for fragments built from a data-binding layout, with page logging and a holder for Rx
 * subscriptions. onAttach injects MarkerComponent subclasses before the super call. onCreateView
 * logs the page name and inflates the binding once, handing its root to onBindView. It logs a show
 * event when a page name is set, detaches the kept root from any old parent and returns it.
 * Subscriptions added through addDisposable live until onDestroy, not onDestroyView.
 */
package app.base2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import dagger.android.support.AndroidSupportInjection;

import app.crashreport.LogBuffer;

import app.di.MarkerComponent;

import androidx.databinding.DataBindingUtil;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import app.analytics.AnalyticsLogger;

import java.util.HashMap;

public abstract class BaseBindingFragment<T extends ViewDataBinding> extends Fragment {



    public T binding;

    public void clearCache() {
        HashMap hashMap = this.cache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public HashMap cache;

    public abstract int getLayoutId();

    /**
     * The empty default turns off the show event, though the empty string is still pushed to
     * LogBuffer.
     */
    public String getPageName() {
        return "";
    }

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
        BaseBindingFragment baseBindingFragment = this;
        if (baseBindingFragment instanceof MarkerComponent) {
            AndroidSupportInjection.inject(baseBindingFragment);
        }
        super.onAttach(context);
    }

    /**
     * Created in the instance initializer, so it exists before any lifecycle callback runs.
     */
    public final CompositeDisposable disposables;


    /**
     * The supplier is invoked at once, and its result is held until onDestroy.
     */
    public final void addDisposable(Function0<? extends Disposable> function0) {
        Intrinsics.checkNotNullParameter(function0, "disposable");
        // If the supplier throws, nothing is added and the exception reaches the caller.
        this.disposables.add(function0.invoke());
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Runs before the binding check, so each view creation logs the page name, reused binding
        // or not.
        LogBuffer.instance.pushMsg(getPageName());
        if (this.binding == null) {
            T binding = (T) DataBindingUtil.inflate(layoutInflater, getLayoutId(), viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(binding, "DataBindingUtil.inflate(\u2026utId(), container, false)");
            this.binding = binding;


            T t = this.binding;
            if (t == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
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
        // This runs on each onCreateView, including reuse; a page named "home" logs "home_show"
        // every time it is shown.
        if (getPageName().length() > 0) {
            AnalyticsLogger.logEvent(getPageName() + "_show");
        }
        T t3 = this.binding;
        if (t3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        // The kept root may still sit in the container of the page change that left it: it leaves that parent first.
        if (t3.getRoot().getParent() instanceof ViewGroup) {
            ((ViewGroup) t3.getRoot().getParent()).removeView(t3.getRoot());
        }
        return t3.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Added disposables stay alive with the reused binding and are released in onDestroy.
        super.onDestroyView();
        clearCache();
    }

    @Override
    public void onDestroy() {
        // CompositeDisposable.clear disposes every held subscription and leaves the container
        // usable.
        this.disposables.clear();
        super.onDestroy();
    }

    {
        this.disposables = new CompositeDisposable();
    }
}
