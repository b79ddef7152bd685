/*
 * Abstract base for NativeAdBinding that receives the mapped views of the native ad layout and
 * stores the first frame, the ad container, as rootFrame.
 */
package app.ads.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.applovin.mediation.nativeAds.MaxNativeAdView;

public abstract class NativeAdViewBinding extends ViewDataBinding {
    public final FrameLayout rootFrame;

    public NativeAdViewBinding(Object component, View view, int i, FrameLayout frameLayout,
                               Button button, MaxNativeAdView maxNativeAdView, Button button2,
                               FrameLayout frameLayout2, Button button3) {
        super(component, view, i);
        this.rootFrame = frameLayout;
    }
}
