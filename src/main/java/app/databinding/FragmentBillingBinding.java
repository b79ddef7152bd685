/*
 * Abstract binding base for a billing page that exposes the page's check box, texts, lists,
 * images, dividers and progress bar as final fields. It holds three bound variables: a
 * BillingPage, a Boolean loading flag and a BillingViewModel. The constructor maps view arguments
 * onto fields whose names differ from the parameters. Subclasses implement the three setters; only
 * mLoading has a matching getter, and three helper getters return existing views under a second
 * name.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.billing.BillingViewModel;
import app.billing2.BillingPage;

public abstract class FragmentBillingBinding extends ViewDataBinding {

    public final ConstraintLayout container;
    public final CheckBox checkBox;
    public final TextView titleText;
    public final TextView statusText;
    public final TextView actionText;
    public final TextView maskText;
    public final TextView tvJoinProContent;
    public final TextView tvEnableTrial;
    public final TextView tvJoinPro;
    public final RecyclerView advanceRecyclerView;
    public final RecyclerView recyclerView;
    public final ImageView avatar;
    public final View divider;
    public final ImageView banner;

    public BillingPage mUserInfo;
    public Boolean mLoading;
    public BillingViewModel mSummary;
    public final View topDivider;
    public final View bottomDivider;
    public final ProgressBar maskProgressbar;

    public FragmentBillingBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 RecyclerView recyclerview, ScrollView scroll, TextView title, CheckBox checkBox, ImageView avatar,
                                 Group group, View divider, ProgressBar progress,
                                 TextView emptyText, RecyclerView listGames, ImageView banner, ConstraintLayout container,
                                 TextView nameText, TextView countText, TextView timeText, TextView countryText, TextView statusText,
                                 TextView followText, TextView descText, View topDivider, View bottomDivider) {
        super(_bindingComponent, _root, _localFieldCount);

        // recyclerview becomes advanceRecyclerView while listGames becomes recyclerView, so the
        // two lists are easy to confuse; progress becomes maskProgressbar and emptyText becomes
        // maskText.
        this.advanceRecyclerView = recyclerview;
        this.titleText = title;
        this.checkBox = checkBox;
        this.avatar = avatar;
        this.divider = divider;
        this.maskProgressbar = progress;
        this.maskText = emptyText;
        this.recyclerView = listGames;
        this.banner = banner;
        this.container = container;
        // nameText, countText and timeText are stored in tvEnableTrial, tvJoinPro and
        // tvJoinProContent, and followText is stored in actionText.
        this.tvEnableTrial = nameText;
        this.tvJoinPro = countText;
        this.tvJoinProContent = timeText;
        this.statusText = statusText;
        this.actionText = followText;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
    }

    public abstract void setUserInfo(BillingPage info);

    public abstract void setLoading(Boolean loading);

    /**
     * Returns the boxed flag, which stays null until a value is stored, so unboxing the result
     * directly can throw NullPointerException.
     */
    public Boolean getLoading() {
        return mLoading;
    }

    public abstract void setSummary(BillingViewModel summary);

    /**
     * getCheckTrail, getMask and getBtnYear return checkBox, divider and titleText, which are the
     * views passed in as checkBox, divider and title.
     */
    public CheckBox getCheckTrail() {
        return checkBox;
    }

    public View getMask() {
        return divider;
    }

    public TextView getBtnYear() {
        return titleText;
    }
}
