/*
 * Dagger factory that gets a UserPostDao by passing the AppDatabase from its provider to the
 * module's provideUserPostDao on each get. A null DAO fails with NullPointerException rather than
 * being injected.
 */
package app.di;

import com.elmerio.photoeditor.community.repository.UserPostDao;
import com.elmerio.photoeditor.repository.db.AppDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserPostDaoFactory implements Factory {
    public final CommunityModule module;

    public final Provider<AppDatabase> database;

    public UserPostDaoFactory(CommunityModule module, Provider<AppDatabase> database) {
        this.module = module;
        this.database = database;
    }

    @Override
    public Object get() {
        UserPostDao dao = module.provideUserPostDao(database.get());
        dagger.internal.Preconditions.checkNotNull(dao, "Cannot return null from a non-@Nullable @Provides method");
        return dao;
    }
}
