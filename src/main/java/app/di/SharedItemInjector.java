package app.di;

import account.signin.LoginFragment;

/**
 * Injector interface for LoginFragment despite its SharedItem name.
 */
public interface SharedItemInjector extends l.b.a<LoginFragment> {

    /**
     * Builder for this injector, typed to LoginFragment.
     */
    interface Builder extends l.b.a.a_2<LoginFragment> { }
}
