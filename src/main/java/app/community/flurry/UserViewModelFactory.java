/*
 * Dagger factory that builds a new UserViewModel on each get(), taking a UserRepository from the
 * injected provider at that call rather than at construction.
 */
package app.community.flurry;

import com.elmerio.photoeditor.community.repository.UserRepository;

public final  class UserViewModelFactory implements dagger.internal.Factory {
    public final javax.inject.Provider<UserRepository> userRepositoryProvider;

    @Override
    public Object get() {
        UserRepository repository = userRepositoryProvider.get();
        return new UserViewModel(repository);
    }

    public UserViewModelFactory(javax.inject.Provider<UserRepository> userRepositoryProvider) {
        this.userRepositoryProvider = userRepositoryProvider;
    }
}
