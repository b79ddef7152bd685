/*
 * Dagger-Android injector for WorkManagerInitializer, with a nested Builder factory type.
 */
package app.di;

import com.elmerio.photoeditor.repository.WorkManagerInitializer;

public interface WorkManagerInitializerInjector extends dagger.android.AndroidInjector<WorkManagerInitializer> {

    interface Builder extends dagger.android.AndroidInjector.Factory<WorkManagerInitializer> { }
}
