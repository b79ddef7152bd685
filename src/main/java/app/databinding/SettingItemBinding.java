package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import app.settings.item.SettingDataItem;

public abstract class SettingItemBinding extends ViewDataBinding {

    public final androidx.constraintlayout.widget.ConstraintLayout itemLayout;
    public final android.widget.TextView titleText;
    public final android.widget.TextView countText;
    public SettingDataItem mContentModel;

    public SettingItemBinding(Object bindingComponent, View root, int localFieldCount
            , androidx.constraintlayout.widget.ConstraintLayout itemLayout
            , android.widget.TextView titleText
            , android.widget.TextView countText
            ) {
        super(bindingComponent, root, localFieldCount);
        this.itemLayout = itemLayout;
        this.titleText = titleText;
        this.countText = countText;
    }

    public abstract void setContentModel(SettingDataItem ContentModel);
}
