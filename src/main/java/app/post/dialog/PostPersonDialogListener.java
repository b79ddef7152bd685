/*
 * Listener type for FilterDialog; FilterDialog casts it to PostEvaluationFragment.noMoreData.
 */
package app.post.dialog;

public interface PostPersonDialogListener {
}
