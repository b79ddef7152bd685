package app.glide.preload;

import androidx.recyclerview.widget.RecyclerView;

import i.d.a.h_2;
import i.d.a.o_2;

public final class ListPreloadScrollListener<T> extends RecyclerView.OnScrollListener {

    public final PreloadScrollListener preloadListener;

    /**
     * maxPreload is handed unchanged to the preloader.
     */
    public ListPreloadScrollListener(o_2 requestManager, h_2.a<T> preloadModelProvider, h_2.b<T> preloadSizeProvider, int maxPreload){

        h_2<T> preloader = new h_2<>(requestManager, preloadModelProvider, preloadSizeProvider, maxPreload);
        //创建预取监听器，并将预取逻辑交由代理监听器PreloadScrollListener来实现
        preloadListener = new PreloadScrollListener(preloader);
    }

    /**
     * Only scroll offsets are forwarded, so the preloader never gets scroll-state changes through
     * this listener.
     */
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        preloadListener.onScrolled(recyclerView, dx, dy);
    }
}
