/*
 * Dagger-Android injector for PostPersonCenterFragment, paired with a nested Builder factory that
 * creates it.
 */
package app.di;

import com.elmerio.photoeditor.edit.ui.post.PostPersonCenterFragment;

public interface PostPersonCenterFragmentInjector extends dagger.android.AndroidInjector<PostPersonCenterFragment> {

    interface Builder extends dagger.android.AndroidInjector.Factory<PostPersonCenterFragment> { }
}
