/*
 * Drives the personal center's post list from each paged list. An empty list locks scrolling and
 * shows the empty state. A non-empty one unlocks scrolling, hides the empty state and makes sure
 * the post adapter is attached. Every list, empty or not, is then submitted to postAdapter and
 * turned into the post count text in the profile view model.
 */
package app.community.personal;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import com.elmerio.photoeditor.community.inspiration.personal.PersonalCenterFragment;
import com.elmerio.photoeditor.community.repository.Post;

import app.databinding.PersonalCenterBindingBase;
import app.editor.adapter.ItemAdapter;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.paging.PagedList;

import photoeditor.collage.maker.photo.editor.R;

import kotlin.jvm.internal.Intrinsics;

public final class PersonalPostsObserver implements Observer<Object> {
    public final PersonalCenterFragment fragment;
    public final PersonalCenterFragment.DisableScrollLayoutManger layoutManager;

    public PersonalPostsObserver(PersonalCenterFragment fr, PersonalCenterFragment.DisableScrollLayoutManger layoutManger) {
        this.fragment = fr;
        this.layoutManager = layoutManger;
    }

    @Override
    public void onChanged(Object o) {
        PagedList posts = (PagedList) o;
        Log.d("PersonalCenterFragment", "initRootView: " + posts.size());
        // Scrolling is disabled through the custom layout manager. The emptyVisible flag set here
        // is also read by PersonalUserInfoObserver when it decides whether to refresh.
        if (posts.size() == 0) {
            this.layoutManager.setScrollEnabled(false);
            this.fragment.getProfileViewModel().getEmptyVisible().setValue(Boolean.valueOf(true));
        } else {
            this.layoutManager.setScrollEnabled(true);
            this.fragment.getProfileViewModel().getEmptyVisible().setValue(Boolean.valueOf(false));
            RecyclerView recyclerView = ((PersonalCenterBindingBase) this.fragment.getBinding()).recyclerView;
            Intrinsics.checkNotNullExpressionValue(recyclerView, "mBinding.recyclerView");
            // Swaps from ItemAdapter to postAdapter once; later lists find it already
            // attached.
            if (recyclerView.getAdapter() instanceof ItemAdapter) {
                recyclerView.setAdapter(this.fragment.postAdapter);
            }
        }
        // An empty list is submitted too, so posts shown before are cleared. Passing null means no
        // commit callback runs.
        this.fragment.postAdapter.submitList(posts, null);
        MutableLiveData<String> postCountText = this.fragment.getProfileViewModel().getPostCountText();
        StringBuilder builder = new StringBuilder();
        // The count comes from the list just submitted (the adapter's current list changes only once
        // its diff against an earlier list is done); for example, 12 posts give "12 " followed by
        // the post label.
        PagedList<Post> currentList = posts;
        postCountText.setValue(builder.append(currentList != null ? (Object) Integer.valueOf(currentList.size()) : "0").append(' ')
                .append(this.fragment.getString(R.string.community_personal_post)).toString());
    }
}
