/*
 * Dagger Android injector for SettingsFragment, with its factory type.
 */
package app.di;

import app.settings.SettingsFragment;

import dagger.android.AndroidInjector;

public interface StickerDetailComponent extends AndroidInjector<SettingsFragment> {

    interface Builder extends AndroidInjector.Factory<SettingsFragment> {}
}
