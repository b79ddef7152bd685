/*
 * Dagger Android injector for PersonalLikeFragment, with the factory type that creates it.
 */
package app.di;

import com.elmerio.photoeditor.community.inspiration.personal.PersonalLikeFragment;

import dagger.android.AndroidInjector;

public interface PersonalLikeFragmentComponent extends AndroidInjector<PersonalLikeFragment> {

    interface Builder extends AndroidInjector.Factory<PersonalLikeFragment> {}
}
