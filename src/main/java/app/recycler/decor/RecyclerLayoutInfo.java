/*
 * Answers span-count and visible-position queries for a RecyclerView from whichever layout manager
 * it has at the time of each call. currentLayoutManager reads the manager from recyclerView and
 * falls back to the one captured at construction once recyclerView is null. A
 * StaggeredGridLayoutManager reports one position per span, so each position query reduces that
 * array to a single position. Any other manager is cast to LinearLayoutManager.
 */
package app.recycler.decor;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class RecyclerLayoutInfo implements LayoutInfo {

    public RecyclerView recyclerView;
    /**
     * Manager captured at construction, used only when recyclerView is null.
     */
    public RecyclerView.LayoutManager lastLayoutManager;

    public RecyclerLayoutInfo(RecyclerView recyclerView){
        this.lastLayoutManager = recyclerView.getLayoutManager();
        this.recyclerView = recyclerView;
    }

    @Override
    public int getSpanCount(){

        RecyclerView.LayoutManager layoutManager = currentLayoutManager();

        if(layoutManager instanceof GridLayoutManager){
            return ((GridLayoutManager)layoutManager).getSpanCount();

        }else if(layoutManager instanceof StaggeredGridLayoutManager){
            return ((StaggeredGridLayoutManager)layoutManager).getSpanCount();
        }

        // Linear layouts and any other manager that is not a grid count as one span.
        return 1;
    }

    public final RecyclerView.LayoutManager currentLayoutManager() {
        return recyclerView != null ? recyclerView.getLayoutManager() : lastLayoutManager;
    }

    @Override
    public int findFirstCompletelyVisibleItemPosition(){

        RecyclerView.LayoutManager layoutManager = currentLayoutManager();

        if(layoutManager instanceof StaggeredGridLayoutManager){

            StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager)layoutManager;

            // Takes the smallest first position over all spans. The loop bound matches the array
            // length because both come from the same manager's span count. A span reporting
            // NO_POSITION (-1) is ignored while another span has a position.
            int value = manager.findFirstCompletelyVisibleItemPositions(null)[0];

            for(int i=1;i<getSpanCount();i++){

                int candidate = manager.findFirstCompletelyVisibleItemPositions(null)[i];
                if(value == RecyclerView.NO_POSITION || (candidate != RecyclerView.NO_POSITION && candidate < value)){
                    value = candidate;
                }
            }

            return value;

        }

        // GridLayoutManager extends LinearLayoutManager, so grids also take this path.
        return ((LinearLayoutManager)layoutManager).findFirstCompletelyVisibleItemPosition();
    }

    @Override
    public int findLastCompletelyVisibleItemPosition(){

        RecyclerView.LayoutManager layoutManager = currentLayoutManager();

        if(layoutManager instanceof StaggeredGridLayoutManager){

            StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager)layoutManager;
            // Takes the largest last position over all spans. NO_POSITION (-1) is below every
            // valid position, so it is returned only when every span reports it.
            int value = manager.findLastCompletelyVisibleItemPositions(null)[0];

            for(int i=1;i<getSpanCount();i++){

                int candidate = manager.findLastCompletelyVisibleItemPositions(null)[i];
                if(candidate > value){
                    value = candidate;
                }
            }

            return value;
        }

        return ((LinearLayoutManager)layoutManager).findLastCompletelyVisibleItemPosition();
    }

    @Override
    public int findLastVisibleItemPosition(){

        RecyclerView.LayoutManager layoutManager = currentLayoutManager();

        if(layoutManager instanceof StaggeredGridLayoutManager){

            StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager)layoutManager;

            // Same reduction as findLastCompletelyVisibleItemPosition, but partly visible items
            // count too.
            int value = manager.findLastVisibleItemPositions(null)[0];

            for(int i=1;i<getSpanCount();i++){

                int candidate = manager.findLastVisibleItemPositions(null)[i];
                if(candidate > value){
                    value = candidate;
                }
            }

            return value;
        }

        return ((LinearLayoutManager)layoutManager).findLastVisibleItemPosition();
    }
}
