package app.di;

import com.elmerio.photoeditor.edit.ui.post.PostPersonCenterFragment;

/**
 * Injector interface for PostPersonCenterFragment, with a nested Builder type.
 */
public interface PostPersonCenterFragmentInjector extends l.b.a<PostPersonCenterFragment> {

    /**
     * Builder for this injector, typed to PostPersonCenterFragment.
     */
    interface Builder extends l.b.a.a_2<PostPersonCenterFragment> { }
}
