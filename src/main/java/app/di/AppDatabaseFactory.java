/*
 * Dagger factory for the AppDatabase binding: get() takes the current Application from its
 * provider and hands it to CommunityModule.provideAppDatabase, which builds the Room database.
 */
package app.di;

import android.app.Application;

import com.elmerio.photoeditor.repository.db.AppDatabase;

public final class AppDatabaseFactory implements dagger.internal.Factory {
    public final CommunityModule module;
    public final javax.inject.Provider<Application> applicationProvider;

    public AppDatabaseFactory(CommunityModule module,
                              javax.inject.Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public Object get() {
        // This class holds no instance, so each get() builds another database through the module.
        AppDatabase instance = module.provideAppDatabase(applicationProvider.get());
        dagger.internal.Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
        return instance;
    }
}
