package app.post.dialog;

/**
 * A marker type with no methods. DeleteConfirmDialog casts it to
 * PostPersonCenterFragment.DeleteListener.
 */
public interface PostEvaluationDialogListener {
}
