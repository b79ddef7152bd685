/*
 * Abstract data-binding base for the personal center screen. It holds the avatar image, the user
 * and status layouts, two stroke-text views, a round image, a list and two text views, plus
 * fragment and view-model variables. Views arrive as constructor arguments and are copied into
 * final fields, mostly under the same names. The variable setters are left to subclasses.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PersonalCenterBindingBase extends ViewDataBinding {
    // views
    public final androidx.appcompat.widget.AppCompatImageView avatarIv;
    public final com.elmerio.photoeditor.community.widget.TextStokeView fansTitleTv;
    public final com.elmerio.photoeditor.community.widget.TextStokeView headerIv;
    public final com.elmerio.photoeditor.widget.round.RoundImageView headerTitleTv;
    public final androidx.appcompat.widget.AppCompatTextView itemTv;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final android.widget.TextView remarkTv;
    public final androidx.constraintlayout.widget.ConstraintLayout statusLayout;
    public final androidx.constraintlayout.widget.ConstraintLayout userLayout;
    // variables
    public com.elmerio.photoeditor.community.inspiration.personal.PersonalCenterFragment fragment;
    public app.community.personal.PersonalCenterViewModel viewModel;

    /**
     * Arguments come in a different order from the field declarations; each is matched to its
     * field by name, except list.
     */
    public PersonalCenterBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , com.elmerio.photoeditor.community.widget.TextStokeView fansTitleTv
        , androidx.appcompat.widget.AppCompatImageView avatarIv
        , androidx.appcompat.widget.AppCompatImageView avatarBgIv
        , com.elmerio.photoeditor.widget.round.RoundImageView headerTitleTv
        , androidx.constraintlayout.widget.ConstraintLayout userLayout
        , androidx.constraintlayout.widget.ConstraintLayout constraintLayout9
        , androidx.recyclerview.widget.RecyclerView list
        , androidx.constraintlayout.widget.ConstraintLayout statusLayout
        , com.elmerio.photoeditor.community.widget.TextStokeView headerIv
        , android.widget.TextView remarkTv, androidx.appcompat.widget.AppCompatTextView itemTv ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Field types follow the arguments: fansTitleTv and headerIv are TextStokeView, while
        // headerTitleTv is a RoundImageView.
        this.fansTitleTv = fansTitleTv;
        this.avatarIv = avatarIv;
        this.headerTitleTv = headerTitleTv;
        this.userLayout = userLayout;
        // recyclerView holds the argument named list.
        this.recyclerView = list;
        this.statusLayout = statusLayout;
        this.headerIv = headerIv;
        this.remarkTv = remarkTv;
        this.itemTv = itemTv;
    }

    /**
     * Setters for fragment and viewModel are abstract; storing and binding the values is up to the
     * subclass.
     */
    public abstract void setFragment(com.elmerio.photoeditor.community.inspiration.personal.PersonalCenterFragment Fragment);
    public abstract void setViewModel(app.community.personal.PersonalCenterViewModel ViewModel);
}
