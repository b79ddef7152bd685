/*
 * Dagger factory that builds a new PersonalCenterViewModel on each get call. It takes the
 * user-info LiveData from the injected provider at that moment, not at construction.
 */
package app.community.personal;

import androidx.lifecycle.LiveData;

import com.elmerio.photoeditor.community.repository.UserInfo;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PersonalCenterViewModelFactory implements Factory {
    public final Provider<LiveData<UserInfo>> liveData;

    public PersonalCenterViewModelFactory(Provider<LiveData<UserInfo>> provider) {
        this.liveData = provider;
    }

    @Override
    public Object get() {
        LiveData<UserInfo> data = this.liveData.get();
        return new PersonalCenterViewModel(data);
    }
}
