/*
 * Dagger Android injector for PostEditFragment, plus the factory type that creates it.
 */
package app.di;

import com.elmerio.photoeditor.edit.ui.post.PostEditFragment;

import dagger.android.AndroidInjector;

public interface PostEditFragmentComponent extends AndroidInjector<PostEditFragment> {

    interface Builder extends AndroidInjector.Factory<PostEditFragment> {}
}
