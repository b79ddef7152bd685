/*
 * Dagger factory that builds the user-info LiveData by handing the repository from its provider to
 * the module's provideUserInfoLiveData. Nothing is cached here, so every get calls the module
 * again. A null result throws NullPointerException rather than being returned.
 */
package app.di;

import androidx.lifecycle.LiveData;

import com.elmerio.photoeditor.community.repository.UserInfo;
import com.elmerio.photoeditor.community.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserInfoLiveDataFactory implements Factory {
    public final CommunityModule module;

    public final Provider<UserRepository> repository;

    public UserInfoLiveDataFactory(CommunityModule module, Provider<UserRepository> repository) {
        this.module = module;
        this.repository = repository;
    }

    @Override
    public Object get() {
        LiveData<UserInfo> data = module.provideUserInfoLiveData(repository.get());
        dagger.internal.Preconditions.checkNotNull(data, "Cannot return null from a non-@Nullable @Provides method");
        return data;
    }
}
