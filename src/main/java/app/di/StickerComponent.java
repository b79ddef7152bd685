/*
 * Dagger Android injector for HomeAbFragment and its factory type.
 */
package app.di;

import app.community.mode.HomeAbFragment;

import dagger.android.AndroidInjector;

public interface StickerComponent extends AndroidInjector<HomeAbFragment> {

    interface Builder extends AndroidInjector.Factory<HomeAbFragment> {}
}
