/*
 * Dagger-Android injector for PostEvaluationFragment, with a Builder that is the factory creating
 * it.
 */
package app.di;

import com.elmerio.photoeditor.edit.ui.post.PostEvaluationFragment;

public interface PostEvaluationFragmentInjector extends dagger.android.AndroidInjector<PostEvaluationFragment> {

    interface Builder extends dagger.android.AndroidInjector.Factory<PostEvaluationFragment> { }
}
