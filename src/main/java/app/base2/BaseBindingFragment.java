package app.base2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import app.analytics.core.log.AnalyticsLogger;

import app.crashreport.LogBuffer;

import app.di.MarkerComponent;

import k.n.g;

import n.a.o.a;
import n.a.o.b;

import r.z.c.j_2;

import tracking.client.api.events.EventLogger;

import java.util.HashMap;

/**
 * The layout from getLayoutId is inflated once, and later onCreateView calls reuse the same
 * binding and root view.
 */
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
     * The default empty name suppresses the _show event.
     */
    public String getPageName() {
        return "";
    }

    public abstract void onBindView(View view, Bundle savedInstanceState);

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
        BaseBindingFragment baseBindingFragment = this;
        if (baseBindingFragment instanceof MarkerComponent) {
            AnalyticsLogger.track(baseBindingFragment);
        }
        super.onAttach(context);
    }

    public final a disposables;


    /**
     * The supplier is invoked at once, and its result is held until onDestroyView.
     */
    public final void addDisposable(r.z.b.a<? extends b> function0) {
        j_2.c(function0, "disposable");
        this.disposables.b(function0.invoke());
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        j_2.c(layoutInflater, "inflater");
        // Runs on every view creation, including reused bindings and empty page names.
        LogBuffer.instance.pushMsg(getPageName());
        // This guard makes onBindView run once per binding, so the bundle is only seen on the
        // first inflation.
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
            onBindView(view, bundle);


        }
        // Fires on every onCreateView, even when the binding is reused; an empty name skips it.
        // E.g. "home" logs "home_show".
        if (getPageName().length() > 0) {
            EventLogger.instance.logEvent(getPageName() + "_show");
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
        // Added disposables are released before the superclass tears down the view.
        this.disposables.a();
        super.onDestroyView();
        clearCache();
    }

    {
        this.disposables = new a();
    }
}
