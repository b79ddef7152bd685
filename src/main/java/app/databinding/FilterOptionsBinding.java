/*
 * Holds the four checkboxes and four row layouts of a filter options view, plus the filter dialog
 * that binding expressions can use. The constructor forwards binding setup to ViewDataBinding and
 * keeps the checkboxes and rows in matching order, first to fourth. As a result, checkBoxN and
 * layoutN line up by argument position.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.post.dialog.FilterDialog;

public abstract class FilterOptionsBinding extends ViewDataBinding {

    /**
     * Public and null until assigned; setFilterItem is the abstract entry point a subclass
     * implements to take a new dialog.
     */
    public FilterDialog filterItem;
    public final CheckBox checkBoxFirst;
    public final CheckBox checkBoxSecond;
    public final CheckBox checkBoxThird;


    public final CheckBox checkBoxFourth;


    public final LinearLayout layoutFirst;
    public final LinearLayout layoutSecond;
    public final LinearLayout layoutThird;
    public final LinearLayout layoutFourth;

    public FilterOptionsBinding(Object bindingComponent, View root, int localFieldCount, CheckBox checkBoxFirst, CheckBox checkBoxSecond, CheckBox checkBoxThird, CheckBox checkBoxFourth, LinearLayout layoutFirst, LinearLayout layoutSecond, LinearLayout layoutThird, LinearLayout layoutFourth, Guideline narrowLine, Guideline wideLine) {
        super(bindingComponent, root, localFieldCount);
        this.checkBoxFirst = checkBoxFirst;
        this.checkBoxSecond = checkBoxSecond;
        this.checkBoxThird = checkBoxThird;
        this.checkBoxFourth = checkBoxFourth;

        this.layoutFirst = layoutFirst;
        this.layoutSecond = layoutSecond;
        this.layoutThird = layoutThird;
        this.layoutFourth = layoutFourth;

    }

    public abstract void setFilterItem(FilterDialog filterItem);

}
