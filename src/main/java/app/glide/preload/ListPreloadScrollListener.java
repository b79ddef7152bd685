/*
 * Connects Glide's ListPreloader to a RecyclerView. The preloader is built from the given model
 * and size providers, with maxPreload as its look-ahead count, and wrapped in a
 * PreloadScrollListener that receives each scroll.
 */
package app.glide.preload;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.ListPreloader;
import com.bumptech.glide.RequestManager;

public final class ListPreloadScrollListener<T> extends RecyclerView.OnScrollListener {

    public final PreloadScrollListener preloadListener;

    public ListPreloadScrollListener(RequestManager requestManager, ListPreloader.PreloadModelProvider<T> preloadModelProvider, ListPreloader.PreloadSizeProvider<T> preloadSizeProvider, int maxPreload){

        ListPreloader<T> preloader = new ListPreloader<>(requestManager, preloadModelProvider, preloadSizeProvider, maxPreload);
        //创建预取监听器，并将预取逻辑交由代理监听器PreloadScrollListener来实现
        preloadListener = new PreloadScrollListener(preloader);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        preloadListener.onScrolled(recyclerView, dx, dy);
    }
}
