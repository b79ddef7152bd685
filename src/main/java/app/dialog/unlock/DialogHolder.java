package app.dialog.unlock;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

/**
 * A full-screen tip popup on a window tinted with the overlay colour: a mask (containerView) holding the content (in
 * contentParentView), placed at a screen location. A tap on the mask closes it when outside
 * touches or auto dismiss are on.
 */
public class DialogHolder {
    public Dialog dialog;
    public int[] location;
    private final Context context;
    private final RelativeLayout containerView;
    private final RelativeLayout contentParentView;
    private View contentView;
    private boolean outsideTouchable;
    private boolean focusable = true;
    private boolean autoDismiss;
    private int overlayColor = Color.TRANSPARENT;
    private int showMode;

    public DialogHolder(Context context) {
        this.context = context;
        containerView = new RelativeLayout(context);
        contentParentView = new RelativeLayout(context);
        containerView.addView(contentParentView, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public View getContentView() { return contentView; }

    public void setContentView(View contentView) { this.contentView = contentView; }

    public RelativeLayout getContainerView() { return containerView; }

    public RelativeLayout getContentParentView() { return contentParentView; }

    public void setOutsideTouchable(boolean outsideTouchable) { this.outsideTouchable = outsideTouchable; }

    public void setFocusable(boolean focusable) { this.focusable = focusable; }

    public void setOverlayColor(int color) { this.overlayColor = color; }

    public void setAutoDismiss(boolean autoDismiss) { this.autoDismiss = autoDismiss; }

    /** Mode 1 lines the content up with the end of the screen. */
    public void setShowMode(int showMode) { this.showMode = showMode; }

    public void show() {
        if (contentView != null && contentView.getParent() == null) {
            contentParentView.addView(contentView);
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) contentParentView.getLayoutParams();
        if (showMode == 1) {
            params.addRule(RelativeLayout.ALIGN_PARENT_END);
        }
        if (location != null) {
            params.topMargin = location[1];
        }
        contentParentView.setLayoutParams(params);
        containerView.setOnClickListener(v -> {
            if (outsideTouchable || autoDismiss) {
                dismiss();
            }
        });
        if (containerView.getParent() instanceof ViewGroup) {
            ((ViewGroup) containerView.getParent()).removeView(containerView);
        }
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(containerView);
        dialog.setCancelable(focusable);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(overlayColor));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
