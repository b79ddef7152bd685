package app.store;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Registers the SDK's stores and components under the names of the classes they are looked up
 * by, then binds each component in order; a component that fails to bind fails the init.
 */
public final class ServiceManager extends ComponentProvider {
    private static volatile boolean debugMode;

    /**
     * Stores by the name of the class they are looked up under (see ComponentHolder.getComponent).
     */
    public final Map<String, BaseRepository> components = new HashMap<>();

    /**
     * Components by the name of the class they are looked up under, in binding order.
     */
    private final Map<String, ContextHolder> services = new LinkedHashMap<>();

    /**
     * True when the SDK was started for a user outside the test population: such users are kept
     * out of the reported numbers.
     */
    public static boolean isDebugMode() {
        return debugMode;
    }

    private void store(Class<? extends BaseRepository> type, BaseRepository store, Context context) {
        store._context = context;
        components.put(type.getName(), store);
    }

    private void service(Class<? extends ContextHolder> type, ContextHolder service) {
        services.put(type.getName(), service);
    }

    @Override
    public boolean init(Context context, boolean isProd) {
        debugMode = !isProd;
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        store(StringAdStore.class, new RatingCacheStore(), app);
        store(StringAdCache.class, new CacheStore(), app);
        store(StringNameStore.class, new DtcStore(), app);
        store(StringKeyStore.class, new StringKeyAdStore(), app);
        store(IntegerBehaviourStore.class, new EtAdStore(), app);
        store(IntegerKeyStore.class, new NuetAdStore(), app);
        store(IntAdCache.class, new EventTypeStore(), app);
        store(BehaviourIdStore.class, new NativeLifecycleStore(), app);
        store(ItemRepository.class, new TopicDao(), app);
        store(ThemeRepository.class, new AppSampleDao(), app);
        store(StringCacheStore.class, new SqlItemStore(), app);
        store(TopicCacheStore.class, new ItemStore(), app);
        store(RecordCacheStore.class, new CachedValueDao(), app);

        service(UpdateSettings.class, new PrefsSettings());
        service(BaseModel.class, new DeviceInfo());
        service(Logger.class, new DefaultConfig());
        service(SessionBase.class, new SessionState());
        service(OptimizerFeature.class, new LazyOptimizeFeature());
        service(SessionSource.class, new DeviceProfileCollector());
        service(PlacementSource.class, new PageIndex());
        service(ItemSource.class, new CachedBehaviourSource());
        service(SettingsStore.class, new CachedItemProvider());
        service(SettingsBase.class, new SessionBinder());
        service(BaseEntry.class, new PolicyInitializer());
        service(KeyValidator.class, new FlagEvaluator());
        service(BaseRecord.class, new ConfigLoader());
        service(BaseLoader.class, new HttpLoader());
        service(AdRepository.class, new DefaultAdRepository());
        service(BehaviourTracker.class, new BehaviourTrackerImpl());
        service(EventComponent.class, new OptimizerController());
        service(EntryDao.class, new SyncController());
        service(BaseListener.class, new ConfigRequestController());

        for (ContextHolder service : services.values()) {
            if (service instanceof ComponentHolder) {
                if (!((ComponentHolder) service).bind(app, this)) {
                    return false;
                }
            } else {
                service.context = app;
                if (!service.isEnabled()) {
                    return false;
                }
            }
        }
        // onInit may show UI (PrefsSettings' debug toast), so it runs on the main thread.
        new Handler(Looper.getMainLooper()).post(() -> {
            for (ContextHolder service : services.values()) {
                service.onInit();
            }
        });
        return true;
    }

    @Override
    public <T extends ContextHolder> T getComponent(Class<T> type) {
        return type.cast(services.get(type.getName()));
    }
}
