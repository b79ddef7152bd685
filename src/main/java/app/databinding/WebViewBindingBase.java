/*
 * Abstract data-binding base that exposes the layout's LollipopFixedWebView as webView, assigned
 * after ViewDataBinding receives the component, root and field count.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class WebViewBindingBase extends ViewDataBinding {
    // views
    public final com.elmerio.photoeditor.widget.LollipopFixedWebView webView;

    public WebViewBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , com.elmerio.photoeditor.widget.LollipopFixedWebView webView ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.webView = webView;
    }
}
