/*
 * Abstract binding base for a lucky game screen that exposes three ViewStubProxy fields for
 * stubbed labels and a count text view. It also holds a String message variable set through the
 * abstract setMessage, and getMessage returns mMessage as stored, or null before any store.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.elmerio.photoeditor.lucky.gamescene.GameSceneView;
import com.elmerio.photoeditor.lucky.view.GoButton;

public abstract class LuckyGameBinding extends ViewDataBinding {

    /**
     * A ViewStubProxy wraps a ViewStub, so the label view exists only after the stub is inflated;
     * check isInflated() or the proxy's root before using it. rewardLabel and tipLabel work the
     * same way.
     */
    public final androidx.databinding.ViewStubProxy goLabel;

    public String mMessage;


    public LuckyGameBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               LottieAnimationView animationView, GameSceneView gameScene, ImageView leftTop, ImageView rightTop, AppCompatImageView leftBottom, GoButton goButton, ImageView rightBottom, ImageView leftLeft, ImageView rightRight, ImageView downDown, androidx.databinding.ViewStubProxy goText,
                               androidx.databinding.ViewStubProxy rewardText, androidx.databinding.ViewStubProxy noticeText, AppCompatTextView tvMore, AppCompatTextView guide, AppCompatTextView tvInitCount) {
        super(_bindingComponent, _root, _localFieldCount);

        this.goLabel = goText;
        this.rewardLabel = rewardText;
        this.tipLabel = noticeText;
        this.countText = tvMore;
    }

    public abstract void setMessage(String message);

    public String getMessage() {
        return mMessage;
    }

    public final androidx.databinding.ViewStubProxy rewardLabel;
    public final AppCompatTextView countText;
    public final androidx.databinding.ViewStubProxy tipLabel;
}
