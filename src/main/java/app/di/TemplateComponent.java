/*
 * Dagger Android injector for LogoutFragment and its factory type.
 */
package app.di;

import account.signin.LogoutFragment;

import dagger.android.AndroidInjector;

public interface TemplateComponent extends AndroidInjector<LogoutFragment> {

    interface Builder extends AndroidInjector.Factory<LogoutFragment> {}
}
