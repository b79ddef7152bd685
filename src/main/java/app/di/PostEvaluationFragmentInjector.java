package app.di;

import com.elmerio.photoeditor.edit.ui.post.PostEvaluationFragment;

/**
 * Injector interface for PostEvaluationFragment, with a nested Builder type.
 */
public interface PostEvaluationFragmentInjector extends l.b.a<PostEvaluationFragment> {

    /**
     * Builder for this injector, typed to PostEvaluationFragment.
     */
    interface Builder extends l.b.a.a_2<PostEvaluationFragment> { }
}
