/*
 * Dagger Android injector for HomeNewFragment and its matching factory type.
 */
package app.di;

import com.elmerio.photoeditor.ui.home.HomeNewFragment;

import dagger.android.AndroidInjector;

public interface HomeFragmentComponent extends AndroidInjector<HomeNewFragment> {

    interface Builder extends AndroidInjector.Factory<HomeNewFragment> {}
}
