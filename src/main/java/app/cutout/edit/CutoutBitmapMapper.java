package app.cutout.edit;

import android.graphics.Bitmap;

import app.bitmap.ImageMattingHelper;
import app.bitmap.ScreenUtils;
import io.reactivex.functions.Function;

public final class CutoutBitmapMapper<T, R> implements Function {

    public final PortraitViewModelRef owner;

    public CutoutBitmapMapper(PortraitViewModelRef owner) {
        this.owner = owner;
    }

    @Override
    public Object apply(Object obj) {
        float[] points = (float[]) obj;
        ImageMattingHelper instance = ImageMattingHelper.INSTANCE;
        Bitmap bitmap = this.owner.bitmap;
        // The path width value must be a Number.
        Object pathWidth = this.owner.viewModel.getPathWidth().a();
        // Half the brush width in screen pixels, scaled to bitmap pixels. For example, width 40,
        // screen 1080 and bitmap 2160 give 40.
        return instance.pointsToPath(bitmap, points, (float) ((Number) pathWidth).intValue() / 2 / ScreenUtils.instance.getScreenWidth() * this.owner.bitmap.getWidth(), 0.3f);
    }
}
