package app.di;

import javax.inject.Provider;

/**
 * Every get call returns a new DataFragmentMembersInjectorFactory tied to the component.
 */
public class StickerDetailBuilderProvider implements Provider {
    public final AppComponentImpl component;

    public StickerDetailBuilderProvider(AppComponentImpl component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new DataFragmentMembersInjectorFactory(null);
    }
}
