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
import r.z.c.Intrinsics;

/**
 * Provider methods for community objects; each argument is null-checked before use.
 */
public final class CommunityModule {

    /**
     * Only the first call's application is used; later calls reuse that instance.
     */
    public final k.t.w0 provideViewModelProvider(Application application) {
        Intrinsics.c(application, "application");
        // lazily created shared factory instance
        if (k.t.w0.b == null) {
            k.t.w0.b = new k.t.w0(application);
        }
        k.t.w0 factory = k.t.w0.b;
        return factory;
    }

    public final PostApi providePostApi(ApiClient remoteRepository) {
        Intrinsics.c(remoteRepository, "remoteRepository");
        // The endpoint is fixed to Post, so postRetrofit supplies the PostApi.
        ApiClient.Endpoint retrofitType = ApiClient.Endpoint.Post;
        // pick the Retrofit instance that serves the requested endpoint
        v.f0 retrofit;
        switch (retrofitType) {
            case Community:
                retrofit = remoteRepository.getCommunityRetrofit();
                break;
            case Post:
                retrofit = (v.f0) remoteRepository.postRetrofit.getValue();
                break;
            default:
                throw new r.h_2();
        }
        return retrofit.a(PostApi.class);
    }

    /**
     * UserService always comes from the community Retrofit, not from postRetrofit.
     */
    public final UserService provideUserService(ApiClient remoteRepository) {
        Intrinsics.c(remoteRepository, "remoteRepository");
        return remoteRepository.getCommunityRetrofit().a(UserService.class);
    }

    /**
     * Each call builds a new database object; it does not reuse one.
     */
    public final AppDatabase provideAppDatabase(Application app) {
        Intrinsics.c(app, "app");
        // This file name picks the on-device database; another name opens another file.
        k.b0.h_2.a databaseBuilder = k.b.k.e0.a(app, AppDatabase.class, "picplus_user.db");
        databaseBuilder.k_3 = false;
        databaseBuilder.l = true;
        k.b0.h_2 database = databaseBuilder.a();
        Intrinsics.b(database, "Room\n            .databa\u2026on()\n            .build()");
        return (AppDatabase) database;
    }

    public final UserPostDao provideUserPostDao(AppDatabase appDatabase) {
        Intrinsics.c(appDatabase, "appDatabase");
        return appDatabase.userPostDao();
    }

    public final AllPostDao provideAllPostDao(AppDatabase appDatabase) {
        Intrinsics.c(appDatabase, "appDatabase");
        return appDatabase.allPostDao();
    }

    /**
     * New instance per call with fixed values "edit_save", "my_page" and false.
     */
    public final CommunityFlurryData provideEditSaveConfig() {
        return new CommunityFlurryData("edit_save", "my_page", false);
    }

    /**
     * Returns the repository's own LiveData, so observers see its updates.
     */
    public final LiveData<UserInfo> provideUserInfoLiveData(UserRepository userRepository) {
        Intrinsics.c(userRepository, "userRepository");
        return userRepository.getLiveUserInfo();
    }
}
