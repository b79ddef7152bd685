/*
 * Supplies the community feature's dependencies for injection: Retrofit service interfaces built
 * from ApiClient, the Room AppDatabase and its two DAOs, the shared ViewModel factory, a fixed
 * CommunityFlurryData value and the user's LiveData. Each provider that takes a parameter checks
 * it first and throws a NullPointerException when it is null. The DAO providers take an
 * AppDatabase, so provideAppDatabase has to supply one before either DAO can be built. The factory
 * classes call these methods afresh on every get().
 */
package app.di;

import android.app.Application;

import androidx.lifecycle.LiveData;

import app.community.flurry.CommunityFlurryData;
import app.network.ApiClient;
import app.post.repository.PostApi;
import com.elmerio.photoeditor.community.repository.AllPostDao;
import com.elmerio.photoeditor.community.repository.UserInfo;
import com.elmerio.photoeditor.community.repository.UserPostDao;
import com.elmerio.photoeditor.community.repository.UserRepository;
import com.elmerio.photoeditor.community.repository.UserService;
import com.elmerio.photoeditor.repository.db.AppDatabase;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Retrofit;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.lifecycle.ViewModelProvider;

public final class CommunityModule {

    public final ViewModelProvider.AndroidViewModelFactory provideViewModelProvider(Application application) {
        Intrinsics.checkNotNullParameter(application, "application");
        // lazily created shared factory instance
        ViewModelProvider.AndroidViewModelFactory factory = ViewModelProvider.AndroidViewModelFactory.getInstance(application);
        return factory;
    }

    public final PostApi providePostApi(ApiClient remoteRepository) {
        Intrinsics.checkNotNullParameter(remoteRepository, "remoteRepository");
        // The endpoint is fixed to Post, so the switch below takes the Post branch and creates the
        // API from ApiClient.postRetrofit; only the Community branch would read
        // getCommunityRetrofit() instead.
        ApiClient.Endpoint retrofitType = ApiClient.Endpoint.Post;
        // pick the Retrofit instance that serves the requested endpoint
        Retrofit retrofit;
        switch (retrofitType) {
            case Community:
                retrofit = remoteRepository.getCommunityRetrofit();
                break;
            case Post:
                retrofit = (Retrofit) remoteRepository.postRetrofit.getValue();
                break;
            // Any enum constant not listed above reaches here and raises
            // NoWhenBranchMatchedException rather than leaving retrofit unassigned.
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
        return retrofit.create(PostApi.class);
    }

    public final UserService provideUserService(ApiClient remoteRepository) {
        Intrinsics.checkNotNullParameter(remoteRepository, "remoteRepository");
        // Unlike providePostApi, this always uses the community Retrofit instance.
        return remoteRepository.getCommunityRetrofit().create(UserService.class);
    }

    public final AppDatabase provideAppDatabase(Application app) {
        Intrinsics.checkNotNullParameter(app, "app");
        RoomDatabase.Builder<AppDatabase> databaseBuilder = Room.databaseBuilder(app, AppDatabase.class, "picplus_user.db");
        // When no migration path matches the stored schema version, Room drops and recreates the
        // tables, so the local data in picplus_user.db is lost instead of the app crashing.
        databaseBuilder.fallbackToDestructiveMigration();
        RoomDatabase database = databaseBuilder.build();
        Intrinsics.checkNotNullExpressionValue(database, "Room\n            .databa\u2026on()\n            .build()");
        return (AppDatabase) database;
    }

    public final UserPostDao provideUserPostDao(AppDatabase appDatabase) {
        Intrinsics.checkNotNullParameter(appDatabase, "appDatabase");
        return appDatabase.userPostDao();
    }

    public final AllPostDao provideAllPostDao(AppDatabase appDatabase) {
        Intrinsics.checkNotNullParameter(appDatabase, "appDatabase");
        return appDatabase.allPostDao();
    }

    public final CommunityFlurryData provideEditSaveConfig() {
        // A new instance with the same three values is built on every call.
        return new CommunityFlurryData("edit_save", "my_page", false);
    }

    public final LiveData<UserInfo> provideUserInfoLiveData(UserRepository userRepository) {
        Intrinsics.checkNotNullParameter(userRepository, "userRepository");
        return userRepository.getLiveUserInfo();
    }
}
