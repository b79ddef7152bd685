/*
 * Abstract binding base that holds typed references to a beauty editor layout's views and two
 * bound variables: a BeautyEditorFragment in mFragment and a BeautyAdapter in mCallback. The
 * constructor passes the binding component, root and local field count to ViewDataBinding. It then
 * copies selected view arguments into final fields, some of which share one view. Subclasses
 * implement setFragment and setCallback, and the getters read back whatever those setters stored,
 * or null before anything is stored.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.adapter.BeautyAdapter;

import com.elmerio.photoeditor.edit.ui.beauty.BeautyEditorFragment;

public abstract class BeautyEditorBinding extends ViewDataBinding {

    public BeautyEditorFragment mFragment;
    public BeautyAdapter mCallback;

    public final TextView title;
    public final TextView applyButton;
    public final AppCompatImageView beautyDetectImage;
    public final RecyclerView list;
    public final RecyclerView beautyRecyclerView;
    public final ImageView beautyShowImage;
    public final TextView valueText;
    public final TextView detectingText;
    public final View forbidView;

    public BeautyEditorBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  FrameLayout historyContainer, TextView title, AppCompatImageView backButton, RecyclerView itemList,
                                  ImageView previewImage, TextView progressText, TextView itemText, View divider2, View divider,
                                  Guideline guidelineLeft, Guideline guidelineRight, FrameLayout bottomContainer, ConstraintLayout container) {
        super(_bindingComponent, _root, _localFieldCount);

        this.title = title;
        // Arguments are stored under other names: backButton is exposed as beautyDetectImage,
        // itemList as list, previewImage as beautyShowImage, progressText as valueText, itemText
        // as detectingText and divider as forbidView.
        this.beautyDetectImage = backButton;
        this.list = itemList;
        this.beautyShowImage = previewImage;
        this.valueText = progressText;
        this.detectingText = itemText;
        this.forbidView = divider;
        // beautyRecyclerView and list refer to the same RecyclerView, and applyButton and title to
        // the same TextView. These two copies must come after the assignments they read, because
        // Java rejects reading a blank final field before it is definitely assigned.
        this.beautyRecyclerView = this.list;
        this.applyButton = this.title;
    }

    public abstract void setFragment(BeautyEditorFragment fragment);

    public BeautyEditorFragment getFragment() {
        return mFragment;
    }

    public abstract void setCallback(BeautyAdapter callback);

    public BeautyAdapter getCallback() {
        return mCallback;
    }
}
