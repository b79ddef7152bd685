/*
 * Dagger Android injector for LoginDialogFragment, together with its factory type.
 */
package app.di;

import app.ui.login.LoginDialogFragment;

import dagger.android.AndroidInjector;

public interface ImageProcessComponent extends AndroidInjector<LoginDialogFragment> {

    interface Builder extends AndroidInjector.Factory<LoginDialogFragment> {}
}
