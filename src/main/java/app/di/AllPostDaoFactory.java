/*
 * Dagger factory for the AllPostDao binding: each get() pulls an AppDatabase from the injected
 * provider, passes it to CommunityModule.provideAllPostDao and returns the result, failing with a
 * NullPointerException instead of returning null.
 */
package app.di;

import com.elmerio.photoeditor.community.repository.AllPostDao;
import com.elmerio.photoeditor.repository.db.AppDatabase;

public final class AllPostDaoFactory implements dagger.internal.Factory {
    public final CommunityModule module;
    public final javax.inject.Provider<AppDatabase> appDatabaseProvider;

    public AllPostDaoFactory(CommunityModule module,
                             javax.inject.Provider<AppDatabase> appDatabaseProvider) {
        this.module = module;
        this.appDatabaseProvider = appDatabaseProvider;
    }

    @Override
    public Object get() {
        // Nothing is cached here, so every get() asks the database provider again.
        AllPostDao instance = module.provideAllPostDao(appDatabaseProvider.get());
        dagger.internal.Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
        return instance;
    }
}
