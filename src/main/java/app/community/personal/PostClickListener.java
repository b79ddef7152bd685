/*
 * Item click handler that passes its bound Post to the adapter's callback. Each listener carries
 * the single post it was built with.
 */
package app.community.personal;

import android.view.View;

import com.elmerio.photoeditor.community.repository.Post;

public final class PostClickListener implements View.OnClickListener {
    public final PersonalPostAdapter adapter;
    public final Post post;

    public PostClickListener(PersonalPostAdapter adapter, Post post) {
        this.adapter = adapter;
        this.post = post;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.callback.invoke(this.post);
    }
}
