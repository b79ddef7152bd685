/*
 * RxJava mapping step that turns an array of sampled points into a Path for the stored bitmap. It
 * passes the points to ImageMattingHelper with a half-width scaled from screen pixels to bitmap
 * pixels.
 */
package app.cutout.edit;

import android.graphics.Bitmap;
import android.graphics.Path;

import app.bitmap.ImageMattingHelper;
import app.bitmap.ScreenUtils;
import io.reactivex.functions.Function;

public final class CutoutBitmapMapper implements Function<float[], Path> {

    public final CutoutEditViewModel viewModel;
    public final Bitmap bitmap;

    public CutoutBitmapMapper(CutoutEditViewModel viewModel, Bitmap bitmap) {
        this.viewModel = viewModel;
        this.bitmap = bitmap;
    }

    @Override
    public Path apply(float[] points) {
        ImageMattingHelper instance = ImageMattingHelper.INSTANCE;
        Bitmap bitmap = this.bitmap;
        Object pathWidth = this.viewModel.getPathWidth().getValue();
        // The path width in screen pixels is halved, divided by the screen width and multiplied by
        // the bitmap width. For example, width 40, screen 1080 and bitmap 2160 give 20 / 1080 *
        // 2160 = 40. getPathWidth must already hold a number, or the cast fails.
        return instance.pointsToPath(bitmap, points, (float) ((Number) pathWidth).intValue() / 2 / ScreenUtils.INSTANCE.getScreenWidth() * this.bitmap.getWidth(), 0.3f);
    }
}
