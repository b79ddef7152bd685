/*
 * Tells Glide's ListPreloader what to preload for a template list: one thumbnail URL per position,
 * and a plain Glide load for each URL. The templates come from a list read once when the model is
 * built.
 */
package app.glide.preload;

import android.util.Log;

import com.elmerio.photoeditor.PhotoApplication;
import com.elmerio.photoeditor.edit.bean.TemplateInfo;

import app.template.TemplateDataManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.ListPreloader;
import com.bumptech.glide.RequestBuilder;

import java.util.Collections;
import java.util.List;

public final class TemplatePreloadModel implements ListPreloader.PreloadModelProvider<String> {

    // 提供所有需要预加载的Url
    public final List<TemplateInfo> templates = TemplateDataManager.INSTANCE.getTemplateList();

    //根据url创建预加载时的RequestBuilder
    @Override
    public RequestBuilder<?> getPreloadRequestBuilder(String url) {
        Log.d("GlidePreloadModel", "getPreloadRequestBuilder: " + url);
        return Glide.with(PhotoApplication.Companion.getContext()).load(url);
    }

    //根据position预取相应的Url
    @Override
    public List<String> getPreloadItems(int position) {
        Log.d("GlidePreloadModel", "getPreloadRequestBuilder: " + position);
        // Positions past the end give an empty list, so the preloader fetches nothing for them.
        if (position >= templates.size()) {
            return Collections.emptyList();
        }
        TemplateInfo templateInfo = templates.get(position);
        return Collections.singletonList(TemplateDataManager.INSTANCE.getThumbnailUrl(templateInfo));
    }
}
