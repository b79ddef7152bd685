/*
 * Handles the report action for one post. It logs an "etu_report" analytics event with the post's
 * test id, shows a thank-you toast that replaces any earlier one, and hides the fragment's report
 * dialog.
 */
package app.post.filter;

import android.util.Log;
import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import app.analytics.AnalyticsLogger;
import app.analytics.ParamsBuilder;
import app.analytics.EventStore;
import app.bitmap.ToastHelper;

import com.elmerio.photoeditor.PhotoApplication;
import com.elmerio.photoeditor.edit.ui.post.PostEvaluationFragment;
import com.elmerio.photoeditor.edit.ui.post.repository.bean.TestPostContent;

public final class ReportClickListener implements View.OnClickListener {
    public final PostEvaluationFragment fragment;
    public final TestPostContent content;

    public ReportClickListener(PostEvaluationFragment fragment, TestPostContent content) {
        this.fragment = fragment;
        this.content = content;
    }

    @Override
    public final void onClick(View view) {
        ParamsBuilder params = new ParamsBuilder();
        // String.valueOf turns a null test id into the text "null", so the id parameter is always
        // present.
        params.params.put("id", String.valueOf(this.content.getTest_id()));
        // Send the report event only when analytics is enabled
        if (AnalyticsLogger.enabled) {
            // The event is also written to logcat, but only when debug mode is on as well as
            // analytics.
            if (AnalyticsLogger.debugMode) {
                Log.d("SparkleAnalytics", "logEvent: " + "etu_report" + ", parameters: " + params);
            }
            AnalyticsLogger.logEvent("etu_report", params);
        }
        String msg = "Thanks for your report.";

        // Cancelling the toast held in ToastHelper first stops quick repeated reports from
        // stacking messages.
        Toast oldToast = ToastHelper.toast;
        if (oldToast != null) {
            oldToast.cancel();
        }

        ToastHelper.toast = Toast.makeText(PhotoApplication.Companion.getContext(), msg, Toast.LENGTH_SHORT);
        Toast newToast = ToastHelper.toast;
        if (newToast != null) {
            newToast.show();
        }
        // The dialog is hidden, not dismissed, and only when the fragment has one.
        Dialog dialog = this.fragment.reportDialog;
        if (dialog != null) {
            dialog.hide();
        }
    }
}
