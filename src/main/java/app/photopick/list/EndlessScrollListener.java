package app.photopick.list;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.photopick.AlbumLoadErrorAction;
import app.photopick.AlbumsLoadedAction;

import com.elmerio.photoeditor.ui.main.PhotoPickFragment;

/**
 * Requests the next page once the last visible position comes within visibleThreshold items of the
 * end. The loading flag blocks further requests until the item count grows again.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    // The minimum amount of items to have below your current scroll position
    // before loading more.
    public int visibleThreshold = 5;

    // The current offset index of data you have loaded
    public int currentPage = 0;

    // The total number of items in the dataset after the last load
    public int previousTotalItemCount = 0;

    // True if we are still waiting for the last set of data to load.
    public boolean loading = true;

    // The page index restored when the list is invalidated
    public int startingPageIndex = 0;

    public final RecyclerView.LayoutManager layoutManager;

    public EndlessScrollListener(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;

        // The threshold is multiplied by what getSpanCount() returns, so a value of 3 turns the default 5
        // into 15 items.
        if (layoutManager instanceof GridLayoutManager) {
            visibleThreshold = visibleThreshold * ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            visibleThreshold = visibleThreshold * ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
    }

    // Called on every scroll; decides whether the next page has to be requested.
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        final int totalItemCount = layoutManager.getItemCount();
        int lastVisibleItem = 0;

        if (layoutManager instanceof LinearLayoutManager) {
            lastVisibleItem = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof GridLayoutManager) {
            lastVisibleItem = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {

            int[] lastVisibleItemPositions = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
            // get maximum element within the list
            if (lastVisibleItemPositions == null) {
                lastVisibleItem = 0;
            } else {
                // Keeps the largest position in the array. An empty array leaves lastVisibleItem
                // at 0.
                for (int index = 0; index < lastVisibleItemPositions.length; index++) {
                    if (index == 0) {
                        lastVisibleItem = lastVisibleItemPositions[index];
                    } else if (lastVisibleItemPositions[index] > lastVisibleItem)
                        lastVisibleItem = lastVisibleItemPositions[index];
                }
            }
        }

        // If the item count dropped, assume the list was invalidated
        // and reset back to the initial state
        if (totalItemCount < previousTotalItemCount) {
            currentPage = startingPageIndex;
            previousTotalItemCount = totalItemCount;
            // Only an emptied list sets loading again. A list that shrank but is not empty can
            // request a page on the next scroll.
            if (totalItemCount == 0) {
                loading = true;
            }
        }

        // While loading, a grown item count means the last load has finished
        if (loading && (totalItemCount > previousTotalItemCount)) {
            loading = false;
            previousTotalItemCount = totalItemCount;
        }

        // If it isn’t currently loading, we check to see if we have breached threshold and request another page
        // threshold should reflect how many total columns there are too
        if (!loading && (lastVisibleItem + visibleThreshold) > totalItemCount) {

            currentPage++;
            // Request the next page through the owning fragment
            PhotoPickFragment.PhotoScrollListener listener = (PhotoPickFragment.PhotoScrollListener) this;
            listener.fragment.getViewModel().loadPhotoList(currentPage, new AlbumsLoadedAction(listener, totalItemCount), AlbumLoadErrorAction.INSTANCE);

            // Set after the request so later scroll events do not ask for the same page before the
            // count grows.
            loading = true;
        }
    }

}
