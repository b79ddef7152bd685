/*
 * Dagger Android injector for PostEditPreviewFragment, plus the factory type that creates it.
 */
package app.di;

import com.elmerio.photoeditor.edit.ui.preview.PostEditPreviewFragment;

import dagger.android.AndroidInjector;

public interface PostEditPreviewFragmentComponent extends AndroidInjector<PostEditPreviewFragment> {

    interface Builder extends AndroidInjector.Factory<PostEditPreviewFragment> {}
}
