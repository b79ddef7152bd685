/*
 * Switches the fragment's bottom panel between the ratio list and the background group container,
 * driven by a Boolean from LiveData. True shows the ratio list and hides both the group container
 * and the tv_check view. False hides the ratio list and shows the group container again.
 */
package editor.fit.background;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elmerio.photoeditor.edit.ui.background.FitEditorFragment;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;

import photoeditor.collage.maker.photo.editor.R;

public final class RatioVisibilityObserver implements Observer {
   public final FitEditorFragment fragment;

   public RatioVisibilityObserver(FitEditorFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onChanged(Object value) {
      Boolean ratioShow = (Boolean) value;
      // A null value throws here instead of being treated as false.
      Intrinsics.checkNotNullExpressionValue(ratioShow, "ratioShow");
      if (ratioShow) {
         ViewGroup ratioList = fragment.getBinding().ratioRecyclerView;
         Intrinsics.checkNotNullExpressionValue(ratioList, "mBinding.ratioRecyclerView");
         ratioList.setVisibility(View.VISIBLE);
         FrameLayout groupContainer = fragment.getBinding().groupContainer;
         Intrinsics.checkNotNullExpressionValue(groupContainer, "mBinding.groupContainer");
         groupContainer.setVisibility(View.GONE);
         // findViewById gives null if the root has no tv_check, and the check below then throws.
         TextView checkView = (TextView) fragment.getBinding().getRoot().findViewById(R.id.tv_check);
         Intrinsics.checkNotNullExpressionValue(checkView, "mBinding.root.findViewBy…<TextView>(R.id.tv_check)");
         checkView.setVisibility(View.GONE);
      } else {
         // tv_check is not touched in this branch, so this observer leaves it hidden once the true
         // branch has hidden it.
         ViewGroup ratioList = fragment.getBinding().ratioRecyclerView;
         Intrinsics.checkNotNullExpressionValue(ratioList, "mBinding.ratioRecyclerView");
         ratioList.setVisibility(View.GONE);
         FrameLayout groupContainer = fragment.getBinding().groupContainer;
         Intrinsics.checkNotNullExpressionValue(groupContainer, "mBinding.groupContainer");
         groupContainer.setVisibility(View.VISIBLE);
      }

   }
}
