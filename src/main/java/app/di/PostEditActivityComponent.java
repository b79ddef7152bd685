/*
 * Dagger Android injector for PostEditActivity, plus the factory type that creates it.
 */
package app.di;

import com.elmerio.photoeditor.edit.ui.post.PostEditActivity;

import dagger.android.AndroidInjector;

public interface PostEditActivityComponent extends AndroidInjector<PostEditActivity> {

    interface Builder extends AndroidInjector.Factory<PostEditActivity> {}
}
