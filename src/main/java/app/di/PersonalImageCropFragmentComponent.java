/*
 * Dagger Android injector for PersonalImageCropFragment, with the factory type that builds the
 * injector.
 */
package app.di;

import com.elmerio.photoeditor.community.inspiration.personal.PersonalImageCropFragment;

import dagger.android.AndroidInjector;

public interface PersonalImageCropFragmentComponent extends AndroidInjector<PersonalImageCropFragment> {

    interface Builder extends AndroidInjector.Factory<PersonalImageCropFragment> {}
}
