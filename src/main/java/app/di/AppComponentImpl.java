/*
 * Assembles the app's object graph by hand in Dagger's style. The constructor chains javax.inject
 * providers from a CommunityModule and the Application, and wraps most of them in DoubleCheck so
 * each yields one cached instance for the component's life. inject(PhotoApplication) stores a
 * dispatching injector built from injectorFactories(), which maps each activity, fragment, service
 * and initializer class to a provider of its injector builder. Each inner *MembersInjectorFactory
 * rejects a null target and returns a *MembersInjector, whose inject() copies values from the
 * component's provider fields into the target's fields. workerFactories() and viewModelFactory()
 * build fresh class-keyed maps on every call around the same shared providers, so the constructor
 * must finish before any injector runs.
 */
package app.di;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DaggerCollections;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

import app.community.mode.HomeAbFragment;
import app.settings.SettingViewModel;
import app.settings.SettingsFragment;
import app.settings.SettingsItemProvider;
import account.signin.LoginFragment;
import account.signin.LogoutFragment;
import app.community.flurry.CommunityFlurryData;
import app.community.flurry.UserViewModelFactory;
import app.community.flurry.UserViewModel;
import app.community.detail.CommunityInspirationFragment;
import app.community.personal.ChangeNameDialogFragment;
import app.community.personal.PersonalCenterViewModel;
import app.community.personal.PersonalCenterViewModelFactory;
import app.ui.login.LoginDialogFragment;
import app.post.repository.EditPostViewModel;
import app.post.repository.PostApi;
import app.post.repository.PostRepositoryFactory;
import app.post.repository.PostRepository;
import app.post.repository.EditPostViewModelFactory;
import app.post.repository.PostUserStore;
import app.post.repository.PostUserStoreFactory;
import app.network.ApiClient;
import app.network.ApiClientFactory;
import app.push.ServerPushTokenUploaderFactory;
import app.push.ServerPushTokenUploader;
import com.elmerio.photoeditor.CustomFirebaseMessagingService;
import com.elmerio.photoeditor.PhotoApplication;
import com.elmerio.photoeditor.community.inspiration.personal.PersonalCenterActivity;
import com.elmerio.photoeditor.community.inspiration.personal.PersonalCenterFragment;
import com.elmerio.photoeditor.community.inspiration.personal.PersonalImageCropFragment;
import com.elmerio.photoeditor.community.inspiration.personal.PersonalLikeFragment;
import com.elmerio.photoeditor.community.repository.AllPostDao;
import com.elmerio.photoeditor.community.repository.ReportLikePostWorker;
import com.elmerio.photoeditor.community.repository.ReportLikePostWorker_AssistedFactory;
import com.elmerio.photoeditor.community.repository.ReportLikePostWorker_AssistedFactory_Factory;
import com.elmerio.photoeditor.community.repository.ReportUserPhotoPostWorker;
import com.elmerio.photoeditor.community.repository.ReportUserPhotoPostWorker_AssistedFactory;
import com.elmerio.photoeditor.community.repository.ReportUserPhotoPostWorker_AssistedFactory_Factory;
import com.elmerio.photoeditor.community.repository.ReportViewPostWorker;
import com.elmerio.photoeditor.community.repository.ReportViewPostWorker_AssistedFactory;
import com.elmerio.photoeditor.community.repository.ReportViewPostWorker_AssistedFactory_Factory;
import com.elmerio.photoeditor.community.repository.UserInfo;
import com.elmerio.photoeditor.community.repository.UserLocalService;
import com.elmerio.photoeditor.community.repository.UserLocalServiceImpl;
import com.elmerio.photoeditor.community.repository.UserLocalServiceImpl_Factory;
import com.elmerio.photoeditor.community.repository.UserPostDao;
import com.elmerio.photoeditor.community.repository.UserRepository;
import com.elmerio.photoeditor.community.repository.UserRepository_Factory;
import com.elmerio.photoeditor.community.repository.UserService;
import com.elmerio.photoeditor.edit.EditActivity;
import com.elmerio.photoeditor.edit.ui.post.PostEditActivity;
import com.elmerio.photoeditor.edit.ui.post.PostEditFragment;
import com.elmerio.photoeditor.edit.ui.post.PostEvaluationFragment;
import com.elmerio.photoeditor.edit.ui.post.PostPersonCenterFragment;
import com.elmerio.photoeditor.edit.ui.preview.PostEditPreviewFragment;
import com.elmerio.photoeditor.repository.WorkManagerInitializer;
import com.elmerio.photoeditor.repository.db.AppDatabase;
import com.elmerio.photoeditor.ui.home.HomeNewFragment;

import java.util.Collections;
import java.util.Map;

/**
 * Every provider is a public field, read by the inner injector classes through
 * AppComponentImpl.this; fields the constructor has not yet assigned are still null.
 */
public final class AppComponentImpl implements EmptyComponent {
    /**
     * Field initializers run before the constructor body, so these twenty builder providers, each
     * handed this component, exist before any wiring below; injectorFactories() registers this one
     * under WorkManagerInitializer.class.
     */
    public javax.inject.Provider<WorkManagerInitializerInjector.Builder> workManagerInitializerFactory = new WorkManagerInitializerFactoryProvider(this);
    /**
     * Registered under EditActivity.class in injectorFactories().
     */
    public javax.inject.Provider<EditActivityComponent.Builder> editActivityFactory = new EditActivityBuilderProvider(this);
    /**
     * Registered under LoginDialogFragment.class, although its provider class name refers to
     * PersonalLikeFragment; its builder type ImageProcessComponent is implemented below by
     * EditorMembersInjector.
     */
    public javax.inject.Provider<ImageProcessComponent.Builder> dataEditorInjectorFactory = new PersonalLikeFragmentBuilderProvider(this);
    /**
     * Registered under SettingsFragment.class; StickerDetailComponent is implemented below by
     * DataFragmentMembersInjector.
     */
    public javax.inject.Provider<StickerDetailComponent.Builder> dataFragmentInjectorFactory = new StickerDetailBuilderProvider(this);
    /**
     * Registered under CommunityInspirationFragment.class; CommunityFeedComponent is implemented
     * below by FragmentMembersInjector.
     */
    public javax.inject.Provider<CommunityFeedComponent.Builder> fragmentInjectorFactory = new CommunityBuilderProvider(this);
    /**
     * Registered under PersonalCenterFragment.class.
     */
    public javax.inject.Provider<PersonalCenterFragmentComponent.Builder> personalCenterFragmentInjectorFactory = new PersonalCenterFragmentBuilderProvider(this);
    /**
     * Registered under ChangeNameDialogFragment.class; its builder type ProfileComponent is
     * implemented below by ResultMembersInjector.
     */
    public javax.inject.Provider<ProfileComponent.Builder> resultInjectorFactory = new ConfigBuilderProvider(this);
    /**
     * Registered under PersonalImageCropFragment.class.
     */
    public javax.inject.Provider<PersonalImageCropFragmentComponent.Builder> personalImageCropInjectorFactory = new PersonalImageCropBuilderProvider(this);
    /**
     * Registered under LogoutFragment.class, although its provider class name refers to
     * PersonalImageCropFragment; TemplateComponent is implemented below by
     * ResourceMembersInjector.
     */
    public javax.inject.Provider<TemplateComponent.Builder> resourceInjectorFactory = new PersonalImageCropFragmentBuilderProvider(this);
    /**
     * Registered under LoginFragment.class; SharedItemInjector is implemented below by
     * DataMembersInjector.
     */
    public javax.inject.Provider<SharedItemInjector.Builder> dataInjectorFactory = new SharedItemBuilderProvider(this);
    /**
     * Registered under HomeAbFragment.class; StickerComponent is implemented below by
     * CardMembersInjector.
     */
    public javax.inject.Provider<StickerComponent.Builder> cardInjectorFactory = new EntryBuilderProvider(this);
    /**
     * Registered under PersonalCenterActivity.class.
     */
    public javax.inject.Provider<PersonalCenterActivityComponent.Builder> personalCenterActivityInjectorFactory = new UserCenterBuilderProvider(this);
    /**
     * Registered under PostEditPreviewFragment.class.
     */
    public javax.inject.Provider<PostEditPreviewFragmentComponent.Builder> postEditPreviewInjectorFactory = new PostEditPreviewBuilderProvider(this);
    /**
     * Registered under PersonalLikeFragment.class.
     */
    public javax.inject.Provider<PersonalLikeFragmentComponent.Builder> personalLikeInjectorFactory = new PersonalLikeBuilderProvider(this);
    /**
     * Registered under PostEditActivity.class.
     */
    public javax.inject.Provider<PostEditActivityComponent.Builder> postEditActivityInjectorFactory = new PostEditBuilderProvider(this);
    /**
     * Registered under PostEditFragment.class.
     */
    public javax.inject.Provider<PostEditFragmentComponent.Builder> postEditFragmentInjectorFactory = new PostEditFragmentBuilderProvider(this);
    /**
     * Registered under PostPersonCenterFragment.class.
     */
    public javax.inject.Provider<PostPersonCenterFragmentInjector.Builder> postPersonCenterInjectorFactory = new PostPersonCenterBuilderProvider(this);
    /**
     * Registered under PostEvaluationFragment.class.
     */
    public javax.inject.Provider<PostEvaluationFragmentInjector.Builder> postEvaluationInjectorFactory = new PostEvaluationInjectorProvider(this);
    /**
     * Registered under HomeNewFragment.class.
     */
    public javax.inject.Provider<HomeFragmentComponent.Builder> homeFragmentInjectorFactory = new HomeFragmentBuilderProvider(this);
    /**
     * Registered under CustomFirebaseMessagingService.class, the only service in the map.
     */
    public javax.inject.Provider<FirebaseMessagingComponent.Builder> messagingServiceInjectorFactory = new MessagingServiceBuilderProvider(this);
    /**
     * DoubleCheck.provider caches the first get() result, so PostApi and UserService share one
     * ApiClient. It is the only dependency provider set at field-initialization time, which is why
     * the constructor can pass it straight to PostApiFactory and UserServiceFactory.
     */
    public javax.inject.Provider<ApiClient> apiClientProvider = DoubleCheck.provider(ApiClientFactory.InstanceHolder.instance);
    /**
     * From here down, the providers stay null until the constructor assigns them. Each must be
     * assigned before it is handed to a later factory, or that factory would receive null.
     */
    public javax.inject.Provider<PostApi> postApiProvider;
    public javax.inject.Provider<PostUserStore> postUserStoreProvider;
    public javax.inject.Provider<PostRepository> postDataSourceProvider;
    public javax.inject.Provider<ServerPushTokenUploader> serverPushTokenUploaderProvider;
    public javax.inject.Provider<UserService> serviceProvider;
    /**
     * Wraps the Application passed to the constructor; AppDatabaseFactory, UserRepository_Factory
     * and ViewModelProviderFactory all take it.
     */
    public javax.inject.Provider<Application> applicationProvider;
    public javax.inject.Provider<AppDatabase> databaseProvider;
    public javax.inject.Provider<AllPostDao> allPostDaoProvider;
    public javax.inject.Provider<UserPostDao> userPostDaoProvider;
    public javax.inject.Provider<UserLocalServiceImpl> userLocalServiceImpl;
    public javax.inject.Provider<UserLocalService> userLocalServiceProvider;
    public javax.inject.Provider<UserRepository> userRepositoryProvider;
    public javax.inject.Provider<ReportLikePostWorker_AssistedFactory> reportLikePostWorkerFactory;
    public javax.inject.Provider<ReportViewPostWorker_AssistedFactory> reportViewPostWorkerFactory;
    public javax.inject.Provider<ReportUserPhotoPostWorker_AssistedFactory> reportUserPhotoPostWorkerFactory;
    public javax.inject.Provider<CommunityFlurryData> flurryDataProvider;
    public javax.inject.Provider<UserViewModel> userViewModelProvider;
    /**
     * Shared by PersonalCenterViewModelFactory and by the PostEditPreviewFragment,
     * CommunityInspirationFragment and SettingsFragment injectors; DoubleCheck makes them all
     * receive the same LiveData object.
     */
    public javax.inject.Provider<LiveData<UserInfo>> userInfoLiveDataProvider;
    public javax.inject.Provider<PersonalCenterViewModel> personalCenterViewModelProvider;
    /**
     * Registered under EditPostViewModel.class in viewModelFactory(); built on
     * postDataSourceProvider and not wrapped in DoubleCheck here.
     */
    public javax.inject.Provider<EditPostViewModel> postViewModel;
    /**
     * Its get() result goes into every DaggerViewModelFactory that viewModelFactory() builds;
     * DoubleCheck makes that the same AndroidViewModelFactory each time.
     */
    public javax.inject.Provider<ViewModelProvider.AndroidViewModelFactory> provideFactoryProvider;

    // The last parameter is not used.
    public AppComponentImpl(CommunityModule communityModule, Application application, WorkManagerInitializerFactoryProvider initializerFactoryProvider) {
        // apiClientProvider was already set by its field initializer, so this factory never sees a
        // null provider.
        this.postApiProvider = DoubleCheck.provider(new PostApiFactory(communityModule, this.apiClientProvider));
        // Kept in a local and also stored as postUserStoreProvider, so the post repository below
        // receives the same provider object as the field.
        javax.inject.Provider<PostUserStore> postUserStore = DoubleCheck.provider(PostUserStoreFactory.SingletonHolder.INSTANCE);
        // The PostUserStore provider is cached, so the repository and any reader of this field
        // share one store.
        this.postUserStoreProvider = postUserStore;
        // Needs postApiProvider from the first step. Because it is cached, HomeNewFragment's
        // templateListener and any get() made inside ServerPushTokenUploaderFactory resolve to one
        // PostRepository.
        this.postDataSourceProvider = DoubleCheck.provider(new PostRepositoryFactory(this.postApiProvider, postUserStore));
        // Comes after the repository step because its factory takes postDataSourceProvider; the
        // messaging service injector reads it.
        this.serverPushTokenUploaderProvider = DoubleCheck.provider(new ServerPushTokenUploaderFactory(this.postDataSourceProvider));
        // UserService takes the same cached ApiClient as PostApi.
        this.serviceProvider = DoubleCheck.provider(new UserServiceFactory(communityModule, this.apiClientProvider));
        // InstanceFactory returns the constructor's Application on every get(); it has to exist
        // before the database, repository and view-model-factory providers that take it.
        this.applicationProvider = InstanceFactory.create(application);
        // Cached, so both DAO providers below read from one AppDatabase.
        this.databaseProvider = DoubleCheck.provider(new AppDatabaseFactory(communityModule, this.applicationProvider));
        // Both DAO steps depend on databaseProvider, so they must follow it.
        this.allPostDaoProvider = DoubleCheck.provider(new AllPostDaoFactory(communityModule, this.databaseProvider));
        this.userPostDaoProvider = DoubleCheck.provider(new UserPostDaoFactory(communityModule, this.databaseProvider));
        // Both this unwrapped provider and its DoubleCheck.provider wrapper on the next line are kept.
        // Everything built below uses userLocalServiceProvider, not this field.
        this.userLocalServiceImpl = UserLocalServiceImpl_Factory.create(this.allPostDaoProvider, this.userPostDaoProvider);
        // The raw cast lets the UserLocalServiceImpl provider stand where a UserLocalService
        // provider is expected; the wrapper then hands one cached instance to the repository and
        // all three worker factories.
        this.userLocalServiceProvider = DoubleCheck.provider((javax.inject.Provider) this.userLocalServiceImpl);
        // Last link of the user chain: it needs serviceProvider, userLocalServiceProvider and
        // applicationProvider, all assigned above. Cached, so HomeAbFragment, the worker
        // factories, UserViewModelFactory and the LiveData provider share one UserRepository.
        this.userRepositoryProvider = DoubleCheck.provider(UserRepository_Factory.create(this.serviceProvider, this.userLocalServiceProvider, this.applicationProvider));
        // These three are not passed through DoubleCheck.provider. They are stored in workerFactories(), keyed
        // by worker class.
        this.reportLikePostWorkerFactory = ReportLikePostWorker_AssistedFactory_Factory.create(this.userRepositoryProvider, this.userLocalServiceProvider);
        this.reportViewPostWorkerFactory = ReportViewPostWorker_AssistedFactory_Factory.create(this.userRepositoryProvider, this.userLocalServiceProvider);
        this.reportUserPhotoPostWorkerFactory = ReportUserPhotoPostWorker_AssistedFactory_Factory.create(this.userRepositoryProvider, this.userLocalServiceProvider);
        // Cached, so the seven injectors that set flurryData or communityFlurryData all receive
        // one CommunityFlurryData.
        this.flurryDataProvider = DoubleCheck.provider(new SaveConfigFactory(communityModule));
        // Not passed through DoubleCheck.provider, unlike most providers around it. Despite the field name, it
        // is registered under UserViewModel.class in viewModelFactory().
        this.userViewModelProvider = new UserViewModelFactory(this.userRepositoryProvider);
        // Reads userRepositoryProvider, so it must follow that step; cached so the view model and
        // three fragment injectors observe one LiveData.
        this.userInfoLiveDataProvider = DoubleCheck.provider(new UserInfoLiveDataFactory(communityModule, this.userRepositoryProvider));
        // Depends on userInfoLiveDataProvider from the line above; not cached here, and registered
        // under PersonalCenterViewModel.class.
        this.personalCenterViewModelProvider = new PersonalCenterViewModelFactory(this.userInfoLiveDataProvider);
        // Built on the cached post repository, so edit view models and HomeNewFragment reach the
        // same PostRepository.
        this.postViewModel = new EditPostViewModelFactory(this.postDataSourceProvider);
        // Assigned last. viewModelFactory() calls get() on it, so no injector that needs a
        // view-model factory may run before the constructor returns.
        this.provideFactoryProvider = DoubleCheck.provider(new ViewModelProviderFactory(communityModule, this.applicationProvider));
    }

    /**
     * Builds a new DaggerWorkerFactory on every call, keyed by worker class, around the three
     * assisted-factory providers from the constructor; WorkManagerInitializerMembersInjector calls
     * it once per inject().
     */
    public final DaggerWorkerFactory workerFactories() {
        // A LinkedHashMap sized for three entries, keeping the insertion order of the puts below.
        Map map = DaggerCollections.newLinkedHashMapWithExpectedSize(3);
        map.put(ReportLikePostWorker.class, this.reportLikePostWorkerFactory);
        map.put(ReportViewPostWorker.class, this.reportViewPostWorkerFactory);
        map.put(ReportUserPhotoPostWorker.class, this.reportUserPhotoPostWorkerFactory);
        // With three distinct keys put above, size is 3, so the unmodifiable-map branch is the one
        // taken here.
        return new DaggerWorkerFactory(map.size() != 0 ? Collections.unmodifiableMap(map) : Collections.emptyMap());
    }

    /**
     * Called anew by each injector that sets a factory field, so every injected screen gets its
     * own DaggerViewModelFactory, while all of them draw from the same four providers and the one
     * cached AndroidViewModelFactory.
     */
    public final DaggerViewModelFactory viewModelFactory() {
        Map map = DaggerCollections.newLinkedHashMapWithExpectedSize(4);
        map.put(UserViewModel.class, this.userViewModelProvider);
        // SettingViewModel is served by SettingsItemProvider's holder instance rather than by a
        // field of this component.
        map.put(SettingViewModel.class, SettingsItemProvider.InstanceHolder.INSTANCE);
        map.put(PersonalCenterViewModel.class, this.personalCenterViewModelProvider);
        map.put(EditPostViewModel.class, this.postViewModel);
        // get() runs on every call, but DoubleCheck returns the instance made on the first call;
        // four distinct keys put above make the unmodifiable branch the one taken.
        return new DaggerViewModelFactory(map.size() != 0 ? Collections.unmodifiableMap(map) : Collections.emptyMap(), this.provideFactoryProvider.get());
    }

    /**
     * Hands the application the dispatching injector that AndroidInjection and the injected
     * fragments and services look up through HasAndroidInjector.
     */
    public final void inject(PhotoApplication application) {
        // The second, empty map registers no injector factories by class-name string, so lookups
        // rely on the class-keyed map from injectorFactories() alone.
        application.androidInjector = DispatchingAndroidInjector_Factory.newInstance(injectorFactories(), Collections.emptyMap());
    }

    /**
     * Maps each injected class to the provider of its injector factory.
     */
    public final Map injectorFactories() {
        // Expected size 20 matches the twenty puts below, one per builder-provider field. A type
        // not listed here cannot be injected through the dispatching injector.
        Map map = DaggerCollections.newLinkedHashMapWithExpectedSize(20);
        map.put(WorkManagerInitializer.class, this.workManagerInitializerFactory);
        map.put(EditActivity.class, this.editActivityFactory);
        map.put(LoginDialogFragment.class, this.dataEditorInjectorFactory);
        map.put(SettingsFragment.class, this.dataFragmentInjectorFactory);
        map.put(CommunityInspirationFragment.class, this.fragmentInjectorFactory);
        map.put(PersonalCenterFragment.class, this.personalCenterFragmentInjectorFactory);
        map.put(ChangeNameDialogFragment.class, this.resultInjectorFactory);
        map.put(PersonalImageCropFragment.class, this.personalImageCropInjectorFactory);
        map.put(LogoutFragment.class, this.resourceInjectorFactory);
        map.put(LoginFragment.class, this.dataInjectorFactory);
        map.put(HomeAbFragment.class, this.cardInjectorFactory);
        map.put(PersonalCenterActivity.class, this.personalCenterActivityInjectorFactory);
        map.put(PostEditPreviewFragment.class, this.postEditPreviewInjectorFactory);
        map.put(PersonalLikeFragment.class, this.personalLikeInjectorFactory);
        map.put(PostEditActivity.class, this.postEditActivityInjectorFactory);
        map.put(PostEditFragment.class, this.postEditFragmentInjectorFactory);
        map.put(PostPersonCenterFragment.class, this.postPersonCenterInjectorFactory);
        map.put(PostEvaluationFragment.class, this.postEvaluationInjectorFactory);
        map.put(HomeNewFragment.class, this.homeFragmentInjectorFactory);
        map.put(CustomFirebaseMessagingService.class, this.messagingServiceInjectorFactory);
        // Each call builds a new map and returns it read-only, so callers cannot add or replace
        // injector factories afterwards.
        return Collections.unmodifiableMap(map);
    }

    /**
     * Sets the messaging service's uploader. The constructor argument is not kept; inject() acts only
     * on the object passed to it, so one injector can be applied to any instance of the type.
     */
    public final class MessagingServiceMembersInjector implements FirebaseMessagingComponent {
        public MessagingServiceMembersInjector(CustomFirebaseMessagingService customFirebaseMessagingService) {
        }

        /**
         * The cast throws ClassCastException for any object that is not a
         * CustomFirebaseMessagingService. The uploader comes from serverPushTokenUploaderProvider, so it
         * rests on the post repository chain.
         */
        @Override
        public void inject(CustomFirebaseMessagingService obj) {
            ((CustomFirebaseMessagingService) obj).serverPushTokenUploader = AppComponentImpl.this.serverPushTokenUploaderProvider.get();
        }
    }

    /**
     * Turns a CustomFirebaseMessagingService into its injector; the constructor argument is
     * ignored, as in every builder below.
     */
    public final class MessagingServiceMembersInjectorFactory implements FirebaseMessagingComponent.Builder {
        public MessagingServiceMembersInjectorFactory(WorkManagerInitializerFactoryProvider initializerFactoryProvider) {
        }

        @Override
        public AndroidInjector create(CustomFirebaseMessagingService obj) {
            // The cast matches the declared parameter type, so the null test is the only check
            // that can fail.
            CustomFirebaseMessagingService customFirebaseMessagingService = (CustomFirebaseMessagingService) obj;
            // Rejects null at creation, so a missing service fails here with NullPointerException
            // instead of later, when inject() writes its field.
            if (customFirebaseMessagingService != null) {
                return new MessagingServiceMembersInjector(customFirebaseMessagingService);
            }
            throw new NullPointerException();
        }
    }

    /**
     * Sets HomeNewFragment's templateListener to the cached PostRepository; repeated inject()
     * calls read the same instance from postDataSourceProvider.
     */
    public final class HomeFragmentMembersInjector implements HomeFragmentComponent {
        public HomeFragmentMembersInjector(HomeNewFragment homeNewFragment) {
        }

        @Override
        public void inject(HomeNewFragment obj) {
            ((HomeNewFragment) obj).templateListener = AppComponentImpl.this.postDataSourceProvider.get();
        }
    }

    /**
     * create(null) throws NullPointerException; any other fragment gets a new injector, which
     * holds no reference to it.
     */
    public final class HomeFragmentMembersInjectorFactory implements HomeFragmentComponent.Builder {
        public HomeFragmentMembersInjectorFactory(WorkManagerInitializerFactoryProvider initializerFactoryProvider) {
        }

        @Override
        public AndroidInjector create(HomeNewFragment obj) {
            HomeNewFragment homeNewFragment = (HomeNewFragment) obj;
            if (homeNewFragment != null) {
                return new HomeFragmentMembersInjector(homeNewFragment);
            }
            throw new NullPointerException();
        }
    }

    /**
     * Sets PostEvaluationFragment's factory to a DaggerViewModelFactory built just for this call.
     */
    public final class PostEvaluationMembersInjector implements PostEvaluationFragmentInjector {
        public PostEvaluationMembersInjector(PostEvaluationFragment postEvaluationFragment) {
        }

        @Override
        public void inject(PostEvaluationFragment obj) {
            ((PostEvaluationFragment) obj).factory = AppComponentImpl.this.viewModelFactory();
        }
    }

    /**
     * Same pattern as the other builders: a null fragment throws NullPointerException, otherwise a
     * new injector is returned.
     */
    public final class PostEvaluationMembersInjectorFactory implements PostEvaluationFragmentInjector.Builder {
        public PostEvaluationMembersInjectorFactory(WorkManagerInitializerFactoryProvider initializerFactoryProvider) {
        }

        @Override
        public AndroidInjector create(PostEvaluationFragment obj) {
            PostEvaluationFragment postEvaluationFragment = (PostEvaluationFragment) obj;
            if (postEvaluationFragment != null) {
                return new PostEvaluationMembersInjector(postEvaluationFragment);
            }
            throw new NullPointerException();
        }
    }

    /**
     * PostPersonCenterFragment receives only a view-model factory, freshly built per inject()
     * call.
     */
    public final class PostPersonCenterMembersInjector implements PostPersonCenterFragmentInjector {
        public PostPersonCenterMembersInjector(PostPersonCenterFragment postPersonCenterFragment) {
        }

        @Override
        public void inject(PostPersonCenterFragment obj) {
            ((PostPersonCenterFragment) obj).factory = AppComponentImpl.this.viewModelFactory();
        }
    }

    /**
     * A null fragment throws NullPointerException; otherwise a new injector is made for each
     * create() call.
     */
    public final class PostPersonCenterMembersInjectorFactory implements PostPersonCenterFragmentInjector.Builder {
        public PostPersonCenterMembersInjectorFactory(WorkManagerInitializerFactoryProvider initializerFactoryProvider) {
        }

        @Override
        public AndroidInjector create(PostPersonCenterFragment obj) {
            PostPersonCenterFragment postPersonCenterFragment = (PostPersonCenterFragment) obj;
            if (postPersonCenterFragment != null) {
                return new PostPersonCenterMembersInjector(postPersonCenterFragment);
            }
            throw new NullPointerException();
        }
    }

    /**
     * PostEditFragment receives only a freshly built view-model factory, through which the cached
     * post repository reaches EditPostViewModel.
     */
    public final class PostEditFragmentMembersInjector implements PostEditFragmentComponent {
        public PostEditFragmentMembersInjector(PostEditFragment postEditFragment) {
        }

        @Override
        public void inject(PostEditFragment obj) {
            ((PostEditFragment) obj).factory = AppComponentImpl.this.viewModelFactory();
        }
    }

    /**
     * Null input throws NullPointerException before any injector is made.
     */
    public final class PostEditFragmentMembersInjectorFactory implements PostEditFragmentComponent.Builder {
        public PostEditFragmentMembersInjectorFactory(WorkManagerInitializerFactoryProvider initializerFactoryProvider) {
        }

        @Override
        public AndroidInjector create(PostEditFragment obj) {
            PostEditFragment postEditFragment = (PostEditFragment) obj;
            if (postEditFragment != null) {
                return new PostEditFragmentMembersInjector(postEditFragment);
            }
            throw new NullPointerException();
        }
    }

    /**
     * PostEditActivity's only injected field is factory, rebuilt by viewModelFactory() on each
     * inject().
     */
    public final class PostEditActivityMembersInjector implements PostEditActivityComponent {
        public PostEditActivityMembersInjector(PostEditActivity postEditActivity) {
        }

        @Override
        public void inject(PostEditActivity obj) {
            ((PostEditActivity) obj).factory = AppComponentImpl.this.viewModelFactory();
        }
    }

    /**
     * Rejects a null activity with NullPointerException; otherwise returns a new injector.
     */
    public final class PostEditActivityMembersInjectorFactory implements PostEditActivityComponent.Builder {
        public PostEditActivityMembersInjectorFactory(WorkManagerInitializerFactoryProvider initializerFactoryProvider) {
        }

        @Override
        public AndroidInjector create(PostEditActivity obj) {
            PostEditActivity postEditActivity = (PostEditActivity) obj;
            if (postEditActivity != null) {
                return new PostEditActivityMembersInjector(postEditActivity);
            }
            throw new NullPointerException();
        }
    }

    /**
     * Receives only flurryData, from flurryDataProvider, which is built from communityModule
     * alone.
     */
    public final class PersonalLikeMembersInjector implements PersonalLikeFragmentComponent {
        public PersonalLikeMembersInjector(PersonalLikeFragment personalLikeFragment) {
        }

        @Override
        public void inject(PersonalLikeFragment obj) {
            ((PersonalLikeFragment) obj).flurryData = AppComponentImpl.this.flurryDataProvider.get();
        }
    }

    /**
     * Null input throws NullPointerException; otherwise a new injector is returned, whose inject()
     * sets one field.
     */
    public final class PersonalLikeMembersInjectorFactory implements PersonalLikeFragmentComponent.Builder {
        public PersonalLikeMembersInjectorFactory(WorkManagerInitializerFactoryProvider initializerFactoryProvider) {
        }

        @Override
        public AndroidInjector create(PersonalLikeFragment obj) {
            PersonalLikeFragment personalLikeFragment = (PersonalLikeFragment) obj;
            if (personalLikeFragment != null) {
                return new PersonalLikeMembersInjector(personalLikeFragment);
            }
            throw new NullPointerException();
        }
    }

    /**
     * Sets three fields. liveUserInfo and flurryData come from providers that are passed through
     * DoubleCheck.provider, while viewModelFactory is rebuilt for this call.
     */
    public final class PostEditPreviewMembersInjector implements PostEditPreviewFragmentComponent {
        public PostEditPreviewMembersInjector(PostEditPreviewFragment postEditPreviewFragment) {
        }

        @Override
        public void inject(PostEditPreviewFragment obj) {
            // One cast, then three assignments; none of them reads another's result, so their
            // order does not matter.
            PostEditPreviewFragment postEditPreviewFragment = (PostEditPreviewFragment) obj;
            postEditPreviewFragment.factory = AppComponentImpl.this.viewModelFactory();
            postEditPreviewFragment.liveUserInfo = AppComponentImpl.this.userInfoLiveDataProvider.get();
            postEditPreviewFragment.flurryData = AppComponentImpl.this.flurryDataProvider.get();
        }
    }

    /**
     * A null fragment throws NullPointerException; otherwise a new injector is made.
     */
    public final class PostEditPreviewMembersInjectorFactory implements PostEditPreviewFragmentComponent.Builder {
        public PostEditPreviewMembersInjectorFactory(WorkManagerInitializerFactoryProvider initializerFactoryProvider) {
        }

        @Override
        public AndroidInjector create(PostEditPreviewFragment obj) {
            PostEditPreviewFragment postEditPreviewFragment = (PostEditPreviewFragment) obj;
            if (postEditPreviewFragment != null) {
                return new PostEditPreviewMembersInjector(postEditPreviewFragment);
            }
            throw new NullPointerException();
        }
    }

    /**
     * PersonalCenterActivity receives only a freshly built view-model factory, which serves
     * PersonalCenterViewModel from the shared user LiveData.
     */
    public final class PersonalCenterActivityMembersInjector implements PersonalCenterActivityComponent {
        public PersonalCenterActivityMembersInjector(PersonalCenterActivity personalCenterActivity) {
        }

        @Override
        public void inject(PersonalCenterActivity obj) {
            ((PersonalCenterActivity) obj).factory = AppComponentImpl.this.viewModelFactory();
        }
    }

    /**
     * Rejects a null activity with NullPointerException before building its injector.
     */
    public final class PersonalCenterActivityMembersInjectorFactory implements PersonalCenterActivityComponent.Builder {
        public PersonalCenterActivityMembersInjectorFactory(WorkManagerInitializerFactoryProvider initializerFactoryProvider) {
        }

        @Override
        public AndroidInjector create(PersonalCenterActivity obj) {
            PersonalCenterActivity personalCenterActivity = (PersonalCenterActivity) obj;
            if (personalCenterActivity != null) {
                return new PersonalCenterActivityMembersInjector(personalCenterActivity);
            }
            throw new NullPointerException();
        }
    }

    /**
     * Gives HomeAbFragment the cached UserRepository, the same one the worker factories and
     * UserViewModelFactory receive.
     */
    public final class CardMembersInjector implements StickerComponent {
        public CardMembersInjector(HomeAbFragment homeAbFragment) {
        }

        @Override
        public void inject(HomeAbFragment obj) {
            ((HomeAbFragment) obj).userRepository = AppComponentImpl.this.userRepositoryProvider.get();
        }
    }

    /**
     * create(null) throws NullPointerException; any HomeAbFragment gets a new injector.
     */
    public final class CardMembersInjectorFactory implements StickerComponent.Builder {
        public CardMembersInjectorFactory(WorkManagerInitializerFactoryProvider initializerFactoryProvider) {
        }

        @Override
        public AndroidInjector create(HomeAbFragment obj) {
            HomeAbFragment cardFragment = (HomeAbFragment) obj;
            if (cardFragment != null) {
                return new CardMembersInjector(cardFragment);
            }
            throw new NullPointerException();
        }
    }

    /**
     * LoginFragment receives only a view-model factory, built anew on every inject().
     */
    public final class DataMembersInjector implements SharedItemInjector {
        public DataMembersInjector(LoginFragment loginFragment) {
        }

        @Override
        public void inject(LoginFragment obj) {
            ((LoginFragment) obj).factory = AppComponentImpl.this.viewModelFactory();
        }
    }

    /**
     * Null input throws NullPointerException; otherwise a new injector is returned.
     */
    public final class DataMembersInjectorFactory implements SharedItemInjector.Builder {
        public DataMembersInjectorFactory(WorkManagerInitializerFactoryProvider initializerFactoryProvider) {
        }

        @Override
        public AndroidInjector create(LoginFragment obj) {
            LoginFragment loginFragment = (LoginFragment) obj;
            if (loginFragment != null) {
                return new DataMembersInjector(loginFragment);
            }
            throw new NullPointerException();
        }
    }

    /**
     * LogoutFragment receives only a view-model factory, built anew on every inject().
     */
    public final class ResourceMembersInjector implements TemplateComponent {
        public ResourceMembersInjector(LogoutFragment logoutFragment) {
        }

        @Override
        public void inject(LogoutFragment obj) {
            ((LogoutFragment) obj).factory = AppComponentImpl.this.viewModelFactory();
        }
    }

    /**
     * Null input throws NullPointerException; otherwise a new injector is returned.
     */
    public final class ResourceMembersInjectorFactory implements TemplateComponent.Builder {
        public ResourceMembersInjectorFactory(WorkManagerInitializerFactoryProvider initializerFactoryProvider) {
        }

        @Override
        public AndroidInjector create(LogoutFragment obj) {
            LogoutFragment resourceFragment = (LogoutFragment) obj;
            if (resourceFragment != null) {
                return new ResourceMembersInjector(resourceFragment);
            }
            throw new NullPointerException();
        }
    }

    /**
     * inject() assigns no field. Its only effect is the cast, which throws ClassCastException for an
     * object of another type.
     */
    public final class PersonalImageCropMembersInjector implements PersonalImageCropFragmentComponent {
        public PersonalImageCropMembersInjector(PersonalImageCropFragment personalImageCropFragment) {
        }

        @Override
        public void inject(PersonalImageCropFragment obj) {
            PersonalImageCropFragment personalImageCropFragment = (PersonalImageCropFragment) obj;
        }
    }

    /**
     * Null still throws NullPointerException here, even though the injector it builds assigns
     * nothing.
     */
    public final class PersonalImageCropMembersInjectorFactory implements PersonalImageCropFragmentComponent.Builder {
        public PersonalImageCropMembersInjectorFactory(WorkManagerInitializerFactoryProvider initializerFactoryProvider) {
        }

        @Override
        public AndroidInjector create(PersonalImageCropFragment obj) {
            PersonalImageCropFragment personalImageCropFragment = (PersonalImageCropFragment) obj;
            if (personalImageCropFragment != null) {
                return new PersonalImageCropMembersInjector(personalImageCropFragment);
            }
            throw new NullPointerException();
        }
    }

    /**
     * Despite its name, this injector targets ChangeNameDialogFragment. Like the crop injector
     * above, inject() assigns nothing beyond the cast check.
     */
    public final class ResultMembersInjector implements ProfileComponent {
        public ResultMembersInjector(ChangeNameDialogFragment changeNameDialogFragment) {
        }

        @Override
        public void inject(ChangeNameDialogFragment obj) {
            ChangeNameDialogFragment changeNameDialogFragment = (ChangeNameDialogFragment) obj;
        }
    }

    /**
     * Same null rule as the other builders, for ChangeNameDialogFragment.
     */
    public final class ResultMembersInjectorFactory implements ProfileComponent.Builder {
        public ResultMembersInjectorFactory(WorkManagerInitializerFactoryProvider initializerFactoryProvider) {
        }

        @Override
        public AndroidInjector create(ChangeNameDialogFragment obj) {
            ChangeNameDialogFragment changeNameDialogFragment = (ChangeNameDialogFragment) obj;
            if (changeNameDialogFragment != null) {
                return new ResultMembersInjector(changeNameDialogFragment);
            }
            throw new NullPointerException();
        }
    }

    /**
     * PersonalCenterFragment receives only the shared CommunityFlurryData, not a view-model
     * factory.
     */
    public final class PersonalCenterFragmentMembersInjector implements PersonalCenterFragmentComponent {
        public PersonalCenterFragmentMembersInjector(PersonalCenterFragment personalCenterFragment) {
        }

        @Override
        public void inject(PersonalCenterFragment obj) {
            ((PersonalCenterFragment) obj).flurryData = AppComponentImpl.this.flurryDataProvider.get();
        }
    }

    /**
     * A null fragment throws NullPointerException; otherwise a new injector is returned.
     */
    public final class PersonalCenterFragmentMembersInjectorFactory implements PersonalCenterFragmentComponent.Builder {
        public PersonalCenterFragmentMembersInjectorFactory(WorkManagerInitializerFactoryProvider initializerFactoryProvider) {
        }

        @Override
        public AndroidInjector create(PersonalCenterFragment obj) {
            PersonalCenterFragment personalCenterFragment = (PersonalCenterFragment) obj;
            if (personalCenterFragment != null) {
                return new PersonalCenterFragmentMembersInjector(personalCenterFragment);
            }
            throw new NullPointerException();
        }
    }

    /**
     * CommunityInspirationFragment receives three fields: a fresh view-model factory, the shared
     * user LiveData and the shared CommunityFlurryData.
     */
    public final class FragmentMembersInjector implements CommunityFeedComponent {
        public FragmentMembersInjector(CommunityInspirationFragment communityInspirationFragment) {
        }

        @Override
        public void inject(CommunityInspirationFragment obj) {
            CommunityInspirationFragment communityInspirationFragment = (CommunityInspirationFragment) obj;
            // Only this value is new per call; the next two come from providers wrapped in
            // DoubleCheck.
            communityInspirationFragment.viewModelFactory = AppComponentImpl.this.viewModelFactory();
            communityInspirationFragment.liveUserInfo = AppComponentImpl.this.userInfoLiveDataProvider.get();
            communityInspirationFragment.flurryData = AppComponentImpl.this.flurryDataProvider.get();
        }
    }

    /**
     * A null fragment throws NullPointerException; otherwise a new injector is made.
     */
    public final class FragmentMembersInjectorFactory implements CommunityFeedComponent.Builder {
        public FragmentMembersInjectorFactory(WorkManagerInitializerFactoryProvider initializerFactoryProvider) {
        }

        @Override
        public AndroidInjector create(CommunityInspirationFragment obj) {
            CommunityInspirationFragment communityInspirationFragment = (CommunityInspirationFragment) obj;
            if (communityInspirationFragment != null) {
                return new FragmentMembersInjector(communityInspirationFragment);
            }
            throw new NullPointerException();
        }
    }

    /**
     * SettingsFragment receives the same three kinds of value as CommunityInspirationFragment,
     * assigned in a different order that no field depends on.
     */
    public final class DataFragmentMembersInjector implements StickerDetailComponent {
        public DataFragmentMembersInjector(SettingsFragment settingsFragment) {
        }

        @Override
        public void inject(SettingsFragment obj) {
            SettingsFragment settingsFragment = (SettingsFragment) obj;
            settingsFragment.liveUserInfo = AppComponentImpl.this.userInfoLiveDataProvider.get();
            settingsFragment.viewModelFactory = AppComponentImpl.this.viewModelFactory();
            settingsFragment.flurryData = AppComponentImpl.this.flurryDataProvider.get();
        }
    }

    /**
     * A null fragment throws NullPointerException; otherwise a new injector is made.
     */
    public final class DataFragmentMembersInjectorFactory implements StickerDetailComponent.Builder {
        public DataFragmentMembersInjectorFactory(WorkManagerInitializerFactoryProvider initializerFactoryProvider) {
        }

        @Override
        public AndroidInjector create(SettingsFragment obj) {
            SettingsFragment settingsFragment = (SettingsFragment) obj;
            if (settingsFragment != null) {
                return new DataFragmentMembersInjector(settingsFragment);
            }
            throw new NullPointerException();
        }
    }

    /**
     * LoginDialogFragment receives a fresh view-model factory and the shared CommunityFlurryData,
     * but no user LiveData.
     */
    public final class EditorMembersInjector implements ImageProcessComponent {
        public EditorMembersInjector(LoginDialogFragment loginDialogFragment) {
        }

        @Override
        public void inject(LoginDialogFragment obj) {
            LoginDialogFragment loginDialogFragment = (LoginDialogFragment) obj;
            loginDialogFragment.factory = AppComponentImpl.this.viewModelFactory();
            loginDialogFragment.flurryData = AppComponentImpl.this.flurryDataProvider.get();
        }
    }

    /**
     * Null input throws NullPointerException before an injector is created.
     */
    public final class EditorMembersInjectorFactory implements ImageProcessComponent.Builder {
        public EditorMembersInjectorFactory(WorkManagerInitializerFactoryProvider initializerFactoryProvider) {
        }

        @Override
        public AndroidInjector create(LoginDialogFragment obj) {
            LoginDialogFragment loginDialogFragment = (LoginDialogFragment) obj;
            if (loginDialogFragment != null) {
                return new EditorMembersInjector(loginDialogFragment);
            }
            throw new NullPointerException();
        }
    }

    /**
     * The activity's field is named communityFlurryData, not flurryData, and is filled from
     * flurryDataProvider.
     */
    public final class EditActivityMembersInjector implements EditActivityComponent {
        public EditActivityMembersInjector(EditActivity editActivity) {
        }

        @Override
        public void inject(EditActivity obj) {
            ((EditActivity) obj).communityFlurryData = AppComponentImpl.this.flurryDataProvider.get();
        }
    }

    /**
     * A null activity throws NullPointerException; otherwise returns a new injector.
     */
    public final class EditActivityMembersInjectorFactory implements EditActivityComponent.Builder {
        public EditActivityMembersInjectorFactory(WorkManagerInitializerFactoryProvider initializerFactoryProvider) {
        }

        @Override
        public AndroidInjector create(EditActivity obj) {
            EditActivity editActivity = (EditActivity) obj;
            if (editActivity != null) {
                return new EditActivityMembersInjector(editActivity);
            }
            throw new NullPointerException();
        }
    }

    /**
     * Hands WorkManagerInitializer a DaggerWorkerFactory keyed by the three report worker classes;
     * a new one is built on each inject().
     */
    public final class WorkManagerInitializerMembersInjector implements WorkManagerInitializerInjector {
        public WorkManagerInitializerMembersInjector(WorkManagerInitializer workManagerInitializer) {
        }

        @Override
        public void inject(WorkManagerInitializer obj) {
            ((WorkManagerInitializer) obj).workerFactory = AppComponentImpl.this.workerFactories();
        }
    }

    /**
     * The last of the builders, with the same rule: null throws NullPointerException, anything
     * else gets a new injector.
     */
    public final class WorkManagerInitializerMembersInjectorFactory implements WorkManagerInitializerInjector.Builder {
        public WorkManagerInitializerMembersInjectorFactory(WorkManagerInitializerFactoryProvider initializerFactoryProvider) {
        }

        @Override
        public AndroidInjector create(WorkManagerInitializer obj) {
            // The cast matches the declared parameter type; only the null test below can reject
            // the argument.
            WorkManagerInitializer workManagerInitializer = (WorkManagerInitializer) obj;
            if (workManagerInitializer != null) {
                return new WorkManagerInitializerMembersInjector(workManagerInitializer);
            }
            throw new NullPointerException();
        }
    }
}
