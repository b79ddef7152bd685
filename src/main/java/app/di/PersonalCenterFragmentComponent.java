/*
 * Dagger Android injector for PersonalCenterFragment, with the factory type that builds the
 * injector.
 */
package app.di;

import com.elmerio.photoeditor.community.inspiration.personal.PersonalCenterFragment;

import dagger.android.AndroidInjector;

public interface PersonalCenterFragmentComponent extends AndroidInjector<PersonalCenterFragment> {

    interface Builder extends AndroidInjector.Factory<PersonalCenterFragment> {}
}
