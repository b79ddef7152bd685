package app.collage.template;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {

  public final TemplatesFragment owner;

  public SearchEditorActionListener(TemplatesFragment fragment) {
    this.owner = fragment;
  }

  @Override
  public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
    boolean handled = true;
    // Only the search action is consumed; any other action returns false and gets default
    // handling.
    if (actionId != EditorInfo.IME_ACTION_SEARCH) {
      handled = false;
    }
    if (handled) {
      this.owner.submitSearch();
    }
    return handled;
  }
}
