/*
 * Handles a tap on an evaluation row's icon. If DownloadTracker reports a network, it passes the
 * row's post to the listener's onEvaluate. Otherwise it shows a no-network toast.
 */
package app.post.evaluation;

import android.view.View;
import android.widget.Toast;

import app.bitmap.AppUtilsKt;
import app.bitmap.ToastHelper;
import app.download.DownloadTracker;

import com.elmerio.photoeditor.PhotoApplication;

import photoeditor.collage.maker.photo.editor.R;

public final class VerifyNetClickListener implements View.OnClickListener {
    public final PostEvaluationAdapterItem adapterItem;

    public VerifyNetClickListener(PostEvaluationAdapterItem adapterItem) {
        this.adapterItem = adapterItem;
    }

    @Override
    public final void onClick(View view) {
        if (DownloadTracker.getInstance().isNetworkAvailable(-1)) {
            adapterItem.listener.onEvaluate(this.adapterItem.content);
        } else {
            String msg = AppUtilsKt.getStringRes(R.string.unlock_toast_text_failed_no_net);
            // The previous toast held in ToastHelper is cancelled before the new one is stored and
            // shown, so repeated taps replace the message instead of queuing it.
            Toast oldToast = ToastHelper.toast;
            if (oldToast != null) {
                oldToast.cancel();
            }
            ToastHelper.toast = Toast.makeText(PhotoApplication.Companion.getContext(), msg, Toast.LENGTH_SHORT);
            Toast newToast = ToastHelper.toast;
            if (newToast != null) {
                newToast.show();
            }
        }

    }
}
