package app.collage.template;

import android.view.KeyEvent;
import android.widget.TextView;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {

  public final TemplatesFragment owner;

  public SearchEditorActionListener(TemplatesFragment fragment) {
    this.owner = fragment;
  }

  @Override
  public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
    boolean z = true;
    // 3 is EditorInfo.IME_ACTION_SEARCH. Only that action is consumed; any other action returns
    // false and gets default handling.
    if (i != 3) {
      z = false;
    }
    if (z) {
      this.owner.submitSearch();
    }
    return z;
  }
}
