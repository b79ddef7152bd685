/*
 * Reacts to the upload Result of the post preview screen. On success it runs the fragment's
 * permission task, opens MainActivity on the community tab, sets the analytics first-notify flag
 * and hides the loading indicator. On error it shows a non-cancelable failure dialog, built once
 * and kept on the fragment, whose OK button starts a re-upload. Any other Result subtype is
 * ignored.
 */
package photoeditor.post.preview.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;


import app.network.Result;

import com.elmerio.photoeditor.MainActivity;
import com.elmerio.photoeditor.edit.ui.preview.PostEditPreviewFragment;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;

import photoeditor.collage.maker.photo.editor.R;

import kotlin.jvm.internal.Intrinsics;

public final class PreviewStateObserver implements Observer<Result> {
    public final PostEditPreviewFragment fragment;

    public PreviewStateObserver(PostEditPreviewFragment postEditPreviewFragment) {
        this.fragment = postEditPreviewFragment;
    }

    @Override
    public void onChanged(Result result) {
        // Success and error both end with dismissLoadingTask, so the loading indicator closes in
        // either case.
        if (result instanceof Result.Success) {
            PostEditPreviewFragment.checkPermissionTask(this.fragment);
            PostEditPreviewFragment postEditPreviewFragment = this.fragment;
            Intent intent = new Intent(postEditPreviewFragment.requireActivity(), MainActivity.class);
            intent.putExtra("to_community_tab", true);
            // With CLEAR_TOP, if MainActivity is already in the task, the activities above it are
            // finished and it receives this intent with the to_community_tab extra.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            postEditPreviewFragment.startActivity(intent);
            // The flag is set after the navigation request; startActivity does not launch
            // synchronously, so the fragment is still alive here.
            this.fragment.getFlurryData().isShouldNotifyFirst = true;
            PostEditPreviewFragment.dismissLoadingTask(this.fragment);
        } else if (result instanceof Result.Error) {
            Log.d("PostEditPreviewFragment", "initViewModel: Result");
            PostEditPreviewFragment postEditPreviewFragment = this.fragment;
            // The dialog is created only on the first error and kept in permissionDialog; later
            // errors show the same instance again.
            if (postEditPreviewFragment.permissionDialog == null) {
                Context context = postEditPreviewFragment.getContext();
                // getContext is null when the fragment is detached, and this check then throws
                // instead of building the dialog.
                Intrinsics.checkNotNull(context);
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                String string = postEditPreviewFragment.getString(R.string.edit_post_fail_dialog_message);
                builder.setMessage(string);
                // Because the dialog cannot be cancelled, the OK button is the only way to close
                // it, and that button triggers ReUploadDialogClickListener.
                builder.setCancelable(false);
                builder.setPositiveButton(postEditPreviewFragment.getString(R.string.ok_uppercase), new ReUploadDialogClickListener(postEditPreviewFragment));
                postEditPreviewFragment.permissionDialog = builder.create();
            }
            Dialog dialog = postEditPreviewFragment.permissionDialog;
            if (dialog != null) {
                dialog.show();
            }
            PostEditPreviewFragment.dismissLoadingTask(this.fragment);
        }
    }
}
