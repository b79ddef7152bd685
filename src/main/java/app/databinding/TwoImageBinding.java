/*
 * Abstract data-binding holder for a layout with two images, each reachable under two field names.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class TwoImageBinding extends ViewDataBinding
{

    public final ImageView boardImage;
    public final ImageView firstImage;
    public final ImageView boardVideo;
    public final ImageView secondImage;

    public TwoImageBinding(Object obj, View view, int i, ImageView imageview, ImageView imageview1)
    {
        super(obj, view, i);
        boardImage = imageview;
        boardVideo = imageview1;
        // firstImage is the same ImageView as boardImage, and secondImage is the same as
        // boardVideo.
        this.firstImage = this.boardImage;
        this.secondImage = this.boardVideo;
    }
}
