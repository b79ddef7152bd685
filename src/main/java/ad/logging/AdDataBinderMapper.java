package ad.logging;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ads.binding.NativeAdBinding;

import photoeditor.collage.maker.photo.editor.R;

/**
 * Mapper of the ad module's binding layouts. Like the app's mapper, it answers null for layout ids
 * it does not own and throws for a known layout whose root carries the wrong tag.
 */
public class AdDataBinderMapper extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.fragment_second_ad) {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if ("layout/fragment_second_ad_0".equals(tag)) {
                return new NativeAdBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_second_ad is invalid. Received: " + tag);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return "layout/fragment_second_ad_0".equals(tag) ? R.layout.fragment_second_ad : 0;
    }
}
