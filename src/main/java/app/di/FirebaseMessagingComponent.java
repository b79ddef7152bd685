/*
 * Dagger Android injector for CustomFirebaseMessagingService, with the factory type that creates
 * it.
 */
package app.di;

import com.elmerio.photoeditor.CustomFirebaseMessagingService;

import dagger.android.AndroidInjector;

public interface FirebaseMessagingComponent extends AndroidInjector<CustomFirebaseMessagingService> {

    interface Builder extends AndroidInjector.Factory<CustomFirebaseMessagingService> {}
}
