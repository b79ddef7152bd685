/*
 * Dagger Android injector for ChangeNameDialogFragment, plus its factory type.
 */
package app.di;

import app.community.personal.ChangeNameDialogFragment;

import dagger.android.AndroidInjector;

public interface ProfileComponent extends AndroidInjector<ChangeNameDialogFragment> {

    interface Builder extends AndroidInjector.Factory<ChangeNameDialogFragment> {}
}
