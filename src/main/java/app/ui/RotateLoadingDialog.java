/*
 * Shows a dialog holding a RotateLoading spinner, inflated through data binding in onCreate, in a
 * transparent, untitled window over a half-dimmed background. The spinner is started in onStart
 * and stopped in onStop and dismiss.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.databinding.RotateLoadingBinding;

import photoeditor.collage.maker.photo.editor.R;

/**
 * 旋转的loading
 *
 */
public final class RotateLoadingDialog extends Dialog {

  public ViewDataBinding binding;

  public final ViewDataBinding getBinding() {
    return this.binding;
  }

  @Override
  public void dismiss() {
    // The spinner is stopped after dismissal, once onCreate has set binding.
    super.dismiss();
    if (getBinding() != null) {
      ((RotateLoadingBinding) getBinding()).loadingView.stop();
    }
  }

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    ViewDataBinding binding =
        DataBindingUtil.inflate(this.getLayoutInflater(), R.layout.dialog_rotate_loading, null, false);
    this.binding = binding;
    // Must come before setContentView, because requestWindowFeature throws once content has been
    // added.
    this.configureWindow();
    this.setContentView(this.binding.getRoot());
  }

  @Override
  public void onStart() {
    // Relies on onCreate having stored the binding; the cast assumes the inflated layout's binding
    // class is RotateLoadingBinding.
    super.onStart();
    ((RotateLoadingBinding) this.getBinding()).loadingView.start();
  }

  @Override
  public void onStop() {
    super.onStop();
    ((RotateLoadingBinding) this.getBinding()).loadingView.stop();
  }

  public final void configureWindow() {
    this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    Window window = this.getWindow();
    if (window != null) {
      window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    // Each step re-reads getWindow, so a null window skips only that step.
    window = this.getWindow();
    if (window != null) {
      // Dims the window behind the dialog to half.
      window.setDimAmount(0.5F);
    }

    window = this.getWindow();
    if (window != null) {
      View decorView = window.getDecorView();
      if (decorView != null) {
        decorView.setPadding(0, 0, 0, 0);
      }
    }
  }

  public RotateLoadingDialog(Context context) {
    super(context, R.style.BaseDialogTheme);
  }
}
