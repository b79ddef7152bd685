/*
 * Runs the startup sequence: it installs a fresh ServiceManager on the locator and initialises it
 * with the application and the config flag. On success it installs the session counter, pushes the
 * user id into the consent editor and syncs the ad experiment groups; on failure it only logs. The
 * run method is the single entry point. It reads and writes static state on Optimizer,
 * AdController and MmkvHolder, so those must be usable before it runs.
 */
package app.store;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.mmkv.MMKV;

import ad.manager.AdController;
import app.info.AppSession;
import app.optimizer.Optimizer;
import app.optimizer.Optimizer.InitCallback;
import app.optimizer.Optimizer.OptimizerInitCallback;
import app.storage.MmkvHolder;
import kotlin.jvm.internal.Intrinsics;

public final class AppInitTask implements Runnable {
    public final ServiceLocator optimizer;
    public final Application application;
    public final AppContext config;
    public final ServiceLocator.Callback callback;

    public AppInitTask(ServiceLocator optimizer, Application application, AppContext config, ServiceLocator.Callback callback) {
        this.optimizer = optimizer;
        this.application = application;
        this.config = config;
        this.callback = callback;
    }

    @Override
    public final void run() {
        long start = System.currentTimeMillis();
        // Each run replaces any earlier registry, so init below always works on a new
        // ServiceManager read back through the locator field.
        this.optimizer.registry = new ServiceManager();
        ComponentProvider registry = this.optimizer.registry;
        // Only a true result from init marks the locator enabled and takes the success path; a
        // null registry or false result goes to the else branch.
        if (registry != null && registry.init(application, config.enabled)) {
            ServiceLocator locator = this.optimizer;
            locator.enabled = true;
            SessionController configuration = config.settings;
            ComponentProvider componentRegistry = locator.registry;
            if (componentRegistry != null) {
                // The LongCounter is installed only when the registry can supply a SessionBase;
                // otherwise config.settings.state keeps whatever it held.
                SessionBase session = componentRegistry.getComponent(SessionBase.class);
                if (session != null) {
                    configuration.state = new LongCounter(session);
                }
            }
            ServiceLocator.Callback callback = this.callback;
            if (callback != null) {
                // The callback must be an OptimizerInitCallback, because this cast requires it.
                OptimizerInitCallback init = (OptimizerInitCallback) callback;
                Log.d("Optimizer", "onSuccess: ");
                Optimizer.enabled = true;
                Optimizer.INSTANCE.updatePrivacyConsent();
                ConsentProvider consentService = ServiceLocator.companion.getInstance().getEventReporter();
                if (consentService != null) {
                    ConsentProvider.ConsentEditor editor = ((ConsentProviderImpl) consentService).edit();
                    String uniqueID = AppSession.INSTANCE.getUserId();
                    ConsentUpdater updater = (ConsentUpdater) editor;
                    UpdateNotifier notifier = (UpdateNotifier) updater.session;
                    Object[] idArgs = {uniqueID};
                    // pendingUpdate is raised only when no region is stored yet and the user id is
                    // non-empty; for example a stored region of "" with id "u1" sets it, while a
                    // stored "x" leaves it as it was.
                    if (TextUtils.isEmpty(((PrefsSettings) notifier.source.settings).getRegion()) && !TextUtils.isEmpty(uniqueID)) {
                        notifier.pendingUpdate = true;
                    }

                    CachedConfigEditor configEditor = (CachedConfigEditor) notifier.editor;
                    // The id is written under "cui" and the editor is marked dirty only when it
                    // differs from getRegion, so commit bumps the update version only on a real
                    // change.
                    if (!TextUtils.equals(uniqueID, configEditor.settings.getRegion())) {
                        ((PrefsEditor) configEditor.editor).editor.putString("cui", uniqueID);
                        configEditor.dirty = true;
                    }

                    // commit always applies the editor, and additionally stores the cache and
                    // version when dirty.
                    updater.commit();
                }
                InitCallback appCallback = init.callback;
                if (appCallback != null) {
                    // The style variant is read as a double, with default 0.0, and truncated to
                    // int, so 1.9 becomes 1.
                    AdController.placementVariant = (int) Optimizer.INSTANCE.getDouble("theme-7mr6pay3c", "native_ads_style_test", 0.0);
                    String group = Optimizer.INSTANCE.getString("theme-7t7uokxxa", "ad_ivt_test", "C");
                    MMKV store = MmkvHolder.store;
                    String storedGroup = store.decodeString("local_ivt_group_key", "C");

                    // The remote group and the stored group both default to "C", and MMKV is
                    // written only when they differ, so unchanged groups cause no write.
                    if (!Intrinsics.areEqual(group, storedGroup)) {
                        store = MmkvHolder.store;
                        store.encode("local_ivt_group_key", group);
                    }
                    Log.d("IVT_test", "app onCreate: " + group);
                }
            }
        } else {
            ServiceLocator.Callback callback = this.callback;
            if (callback != null) {
                Log.d("Optimizer", "onFail: ");
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        Object[] objs = new Object[1];
        objs[0] = elapsed;
    }
}
