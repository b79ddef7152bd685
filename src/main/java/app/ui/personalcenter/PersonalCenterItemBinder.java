/*
 * FlexibleAdapter item for the personal center list. It inflates item_personal_center and makes
 * each card a square one third of the screen width minus 48 dp. Equality is by identity, so
 * distinct instances never compare equal. bindViewHolder only null-checks its arguments and binds
 * no data.
 */
package app.ui.personalcenter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.bitmap.ScreenUtils;
import app.databinding.RoundCardBinding;
import app.editor.adapter.BindingViewHolder;

import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import photoeditor.collage.maker.photo.editor.R;

import kotlin.jvm.internal.Intrinsics;

public final class PersonalCenterItemBinder extends AbstractFlexibleItem<BindingViewHolder> {
    @Override
    public int getLayoutRes() {
        return R.layout.item_personal_center;
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj;
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, BindingViewHolder holder, int position, List list) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(holder, "holder");
    }

    @Override
    public BindingViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        Intrinsics.checkNotNull(view);
        Intrinsics.checkNotNull(adapter);
        // The cast below requires this holder's binding to be a RoundCardBinding.
        BindingViewHolder bindingViewHolder = new BindingViewHolder(view, adapter, false, 4);
        ViewGroup container = ((RoundCardBinding) bindingViewHolder.binding).rootLayout;
        Intrinsics.checkNotNullExpressionValue(container, "viewHolder.dataBinding.container");
        // For example, if dpToPx(48) returns 144 on a 1080 px wide screen, width and height both
        // become (1080 - 144) / 3 = 312; integer division drops any remainder.
        container.getLayoutParams().width = (ScreenUtils.INSTANCE.getScreenWidth() - ScreenUtils.INSTANCE.dpToPx(48.0f)) / 3;
        container.getLayoutParams().height = (ScreenUtils.INSTANCE.getScreenWidth() - ScreenUtils.INSTANCE.dpToPx(48.0f)) / 3;
        return bindingViewHolder;
    }
}
