/*
 * Dagger Android injector for CommunityInspirationFragment, with the factory type that creates it.
 */
package app.di;

import app.community.detail.CommunityInspirationFragment;

import dagger.android.AndroidInjector;

public interface CommunityFeedComponent extends AndroidInjector<CommunityInspirationFragment> {

    interface Builder extends AndroidInjector.Factory<CommunityInspirationFragment> {}
}
