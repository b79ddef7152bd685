/*
 * A BaseViewModel subclass that declares no members, so everything it does is inherited.
 */
package photoeditor.post.preview.ui;

import app.base2.BaseViewModel;

public final class PostPreviewHostFragment extends BaseViewModel {
}
