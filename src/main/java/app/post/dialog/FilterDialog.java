/*
 * Shows a popup for choosing the post category filter: All, Business, Dating or Social. The
 * current mode is read from DialogShareUtils when the dialog is built, and onBindView marks its
 * row. Picking the same mode only closes the popup. Picking another mode stores it, resets the
 * evaluation fragment's paging and list, reloads with the new category, marks the row, then
 * dismisses. onCreate and onActivityCreated shape the window into an undimmed, transparent popup
 * anchored at the top end.
 */
package app.post.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import app.base2.BaseBindingDialog;
import app.databinding.FilterOptionsBinding;
import app.dialog.unlock.DialogShareUtils;
import app.post.filter.FilterMode;

import com.elmerio.photoeditor.edit.ui.post.PostEvaluationFragment;

import java.util.HashMap;

import photoeditor.collage.maker.photo.editor.R;

import kotlin.jvm.internal.Intrinsics;

public final class FilterDialog extends BaseBindingDialog<FilterOptionsBinding> {

    public PostPersonDialogListener listener;
    public HashMap viewCache;

    public FilterMode currentMode = DialogShareUtils.getPostCategoryMode();

    @Override
    public void onBindView(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "root");
        getBinding().setFilterItem(this);
        updateCheckBoxes(currentMode);
    }

    /**
     * Marks the row for mode as both checked and selected, without touching the other rows. The
     * layout order differs from the enum's order: first is ALL, second Business, third Dating,
     * fourth Social.
     */
    public final void updateCheckBoxes(FilterMode mode) {
        switch (mode) {
            case ALL:
                CheckBox all = getBinding().checkBoxFirst;
                Intrinsics.checkNotNullExpressionValue(all, "mBinding.checkAll");
                LinearLayout containAll = getBinding().layoutFirst;
                Intrinsics.checkNotNullExpressionValue(containAll, "mBinding.containerAll");
                all.setChecked(true);
                containAll.setSelected(true);
                break;
            case Business:
                CheckBox bus = getBinding().checkBoxSecond;
                Intrinsics.checkNotNullExpressionValue(bus, "mBinding.checkBuisness");
                LinearLayout containBus = getBinding().layoutSecond;
                Intrinsics.checkNotNullExpressionValue(containBus, "mBinding.containerBusiness");
                bus.setChecked(true);
                containBus.setSelected(true);
                break;
            case Dating:
                CheckBox dating = getBinding().checkBoxThird;
                Intrinsics.checkNotNullExpressionValue(dating, "mBinding.checkDating");
                LinearLayout containDating = getBinding().layoutThird;
                Intrinsics.checkNotNullExpressionValue(containDating, "mBinding.containerDating");
                dating.setChecked(true);
                containDating.setSelected(true);
                break;
            case Social:
                CheckBox social = getBinding().checkBoxFourth;
                Intrinsics.checkNotNullExpressionValue(social, "mBinding.checkSocial");
                LinearLayout containSocial = getBinding().layoutFourth;
                Intrinsics.checkNotNullExpressionValue(containSocial, "mBinding.containerSocial");
                social.setChecked(true);
                containSocial.setSelected(true);
                break;
        }
    }

    public final void setListener(PostPersonDialogListener listener) {
        this.listener = listener;
    }

    /**
     * Example: choosing Dating while the current mode is ALL stores Dating, clears the list, calls
     * loadData(null, "dating"), marks the Dating row and dismisses.
     */
    public final void selectMode(FilterMode mode) {
        Intrinsics.checkNotNullParameter(mode, "mode");
        if (mode == currentMode) {
            dismiss();
        } else {
            DialogShareUtils.setPostCategoryMode(mode);

            if (listener != null) {
                // ALL means no category filter
                String category = mode == FilterMode.ALL ? null  : mode.label;
                // Precondition: the listener must be a PostEvaluationFragment.noMoreData, which
                // holds the fragment to reload.
                PostEvaluationFragment.noMoreData dataProvider = (PostEvaluationFragment.noMoreData)listener;
                // nextToken is cleared before loadData reads it, so the load starts from the first
                // page. Clearing the adapter first stops results from the old filter from staying
                // above the new ones.
                dataProvider.fragment.nextToken = null;
                dataProvider.fragment.getAdapter().clear();
                PostEvaluationFragment fragment = dataProvider.fragment;
                fragment.loadData(fragment.nextToken, category);
            }
            updateCheckBoxes(mode);
            this.dismiss();
        }
    }


    @Override
    public void clearCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_post_filter;
    }


    /**
     * The window is styled after super, once the dialog has its content view.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Dialog dialog = this.getDialog();
        Intrinsics.checkNotNull(dialog);

        // Only before the dialog has content: once the fragment library has set the view as its
        // content (before this call), setStyle's no-title stands, and a request would throw.
        if (getView() == null) dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onActivityCreated(savedInstanceState);
        dialog = this.getDialog();
        Intrinsics.checkNotNull(dialog);

        Intrinsics.checkNotNullExpressionValue(dialog, "this.dialog!!");
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // A dim amount of 0 leaves the screen behind the popup undarkened.
            window.setDimAmount(0.0F);
            // With a transparent background and zero decor padding, the content draws exactly at
            // the window's top end edge.
            window.setGravity(Gravity.TOP | Gravity.END);
            View decorView = window.getDecorView();
            decorView.setPadding(0, 0, 0, 0);
        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 1 is DialogFragment.STYLE_NO_TITLE. Setting it in onCreate means it applies when
        // the dialog is created.
        this.setStyle(1, R.style.RateAlertDialogLucky);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearCache();
    }

}
