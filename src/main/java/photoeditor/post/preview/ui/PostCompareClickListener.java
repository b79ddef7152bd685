package photoeditor.post.preview.ui;

import com.elmerio.photoeditor.inspiration.view.InspirationPictureView;

import r.j_2;

public final class PostCompareClickListener implements InspirationPictureView.TouchReleaseListener {
    @Override
    public void onTouchReleased() {
        // Logs one event on each touch release, tagged with the preview page as its source.
        i.f.d.q.e.b("com_post_compare_click", i.f.d.q.e.a(new j_2("from", "post_preview_page")));
    }
}
