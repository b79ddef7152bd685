/*
 * Dagger-Android injector for LoginFragment, with its Builder factory.
 */
package app.di;

import account.signin.LoginFragment;

public interface SharedItemInjector extends dagger.android.AndroidInjector<LoginFragment> {

    interface Builder extends dagger.android.AndroidInjector.Factory<LoginFragment> { }
}
