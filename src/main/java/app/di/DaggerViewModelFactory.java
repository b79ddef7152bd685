/*
 * ViewModel factory that builds instances from a class-to-provider map supplied by Dagger. It
 * falls back to the platform AndroidViewModelFactory when the map yields nothing. create first
 * looks up the exact class, then scans the entries for a subclass of the requested type, and only
 * then asks the fallback factory.
 */
package app.di;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.Iterator;
import java.util.Map;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class DaggerViewModelFactory implements ViewModelProvider.Factory {
    public final Map<Class<? extends ViewModel>, Provider<ViewModel>> creators;
    public final ViewModelProvider.AndroidViewModelFactory androidViewModelFactory;

    public DaggerViewModelFactory(Map<Class<? extends ViewModel>, Provider<ViewModel>> creators, ViewModelProvider.AndroidViewModelFactory androidViewModelFactory) {
        Intrinsics.checkNotNullParameter(creators, "creators");
        Intrinsics.checkNotNullParameter(androidViewModelFactory, "androidViewModelFactory");
        this.creators = creators;
        this.androidViewModelFactory = androidViewModelFactory;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        Provider provider = (Provider) this.creators.get(modelClass);
        ViewModel viewModel = null;
        if (provider == null) {
            // No exact match: take the first creator registered for a subclass
            Object candidate;
            Iterator it = this.creators.entrySet().iterator();
            do {
                if (!it.hasNext()) {
                    candidate = null;
                    break;
                }
                candidate = it.next();
            } while (!modelClass.isAssignableFrom((Class) ((Map.Entry) candidate).getKey()));
            Map.Entry entry = (Map.Entry) candidate;
            if (entry != null) {
                provider = (Provider) entry.getValue();
            } else {
                provider = null;
            }
        }
        if (provider != null) {
            viewModel = (ViewModel) provider.get();
        }
        // Reached when no entry matched or the provider returned null; the fallback result is
        // checked for null before the unchecked cast.
        if (viewModel == null) {
            viewModel = (ViewModel) this.androidViewModelFactory.create(modelClass);
            Intrinsics.checkNotNullExpressionValue(viewModel, "androidViewModelFactory.create(modelClass)");
        }
        return (T) viewModel;
    }
}
