package app.di;

import com.elmerio.photoeditor.repository.WorkManagerInitializer;

/**
 * Injector interface for WorkManagerInitializer, with a nested Builder type.
 */
public interface WorkManagerInitializerInjector extends l.b.a<WorkManagerInitializer> {

    /**
     * Builder for this injector, typed to WorkManagerInitializer.
     */
    interface Builder extends l.b.a.a_2<WorkManagerInitializer> { }
}
