package app.post.dialog;

/**
 * DeleteConfirmDialog casts it to PostPersonCenterFragment.DeleteListener.
 */
public interface PostEvaluationDialogListener {
    void commitTestPost();
}
