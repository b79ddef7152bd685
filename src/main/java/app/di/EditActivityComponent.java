/*
 * Dagger Android injector for EditActivity, with its injector factory type.
 */
package app.di;

import com.elmerio.photoeditor.edit.EditActivity;

import dagger.android.AndroidInjector;

public interface EditActivityComponent extends AndroidInjector<EditActivity> {

    interface Builder extends AndroidInjector.Factory<EditActivity> {}
}
