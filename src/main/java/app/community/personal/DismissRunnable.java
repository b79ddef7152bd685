/*
 * Runnable that dismisses the change-name dialog fragment when run, so the dismissal can be posted
 * or delayed instead of done inline.
 */
package app.community.personal;

public final class DismissRunnable implements Runnable {
    public final ChangeNameDialogFragment dialog;

    public DismissRunnable(ChangeNameDialogFragment changeNameDialogFragment) {
        this.dialog = changeNameDialogFragment;
    }

    @Override
    public final void run() {
        this.dialog.dismiss();
    }
}
