/*
 * Supplies Glide's list preloader with template thumbnail URLs so images ahead of the scroll
 * position can be fetched early. The preloader asks getPreloadItems for the URLs at an adapter
 * position, then passes each URL to getPreloadRequestBuilder to build the Glide load. Both methods
 * read live state from the host fragment on every call.
 */
package app.collage.template;

import android.content.Context;

import com.elmerio.photoeditor.edit.bean.TemplateInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.template.TemplateDataManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.ListPreloader;
import com.bumptech.glide.RequestBuilder;
import kotlin.jvm.internal.Intrinsics;

public final class TemplateThumbProvider implements ListPreloader.PreloadModelProvider {
    public final TemplateFeedFragment host;

    @Override
    public RequestBuilder getPreloadRequestBuilder(Object item) {
        String url = (String) item;
        Intrinsics.checkNotNullParameter(url, "url");
        Context context = this.host.getContext();
        return context != null ? Glide.with(context).load(url) : null;
    }

    @Override
    public List<String> getPreloadItems(int i) {
        // The list is read on each call, so results follow the fragment's current templates. A
        // position past the end yields an empty list instead of an exception.
        ArrayList<TemplateInfo> templates = this.host.getTemplates();
        if (i >= templates.size()) {
            List<String> list = Collections.emptyList();
            Intrinsics.checkNotNullExpressionValue(list, "Collections.emptyList()");
            return list;
        }
        TemplateInfo templateInfo = templates.get(i);
        Intrinsics.checkNotNullExpressionValue(templateInfo, "tempList[position]");
        String thumbnailUrl = TemplateDataManager.INSTANCE.getThumbnailUrl(templateInfo);
        List<String> thumbnails = Collections.singletonList(thumbnailUrl);
        Intrinsics.checkNotNullExpressionValue(thumbnails, "Collections.singletonLis\u2026  )\n                    )");
        return thumbnails;
    }

    public TemplateThumbProvider(TemplateFeedFragment fragment) {
        this.host = fragment;
    }
}
