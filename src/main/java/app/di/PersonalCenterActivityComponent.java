/*
 * Dagger Android injector for PersonalCenterActivity, with the factory type that builds the
 * injector.
 */
package app.di;

import com.elmerio.photoeditor.community.inspiration.personal.PersonalCenterActivity;

import dagger.android.AndroidInjector;

public interface PersonalCenterActivityComponent extends AndroidInjector<PersonalCenterActivity> {

    interface Builder extends AndroidInjector.Factory<PersonalCenterActivity> {}
}
