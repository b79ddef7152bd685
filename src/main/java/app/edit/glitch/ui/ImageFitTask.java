/*
 * Positions the overlay image over the surface view and then starts the fade. It fits the pending
 * texture size into the surface's current size and turns the fitted coordinates into a rectangle
 * using the surface bounds. It then lays out the pending drawable with that rectangle and the
 * fragment's margins and starts the fade-in set.
 */
package app.edit.glitch.ui;

import android.animation.AnimatorSet;
import android.graphics.Matrix;

import app.gl.frame.TextureUtils;

/**
 * imgOut 复制图片到与 image 相同位置比例之后做动画
 */
public final class ImageFitTask implements Runnable {
    public final GlitchDetailFragment host;

    public ImageFitTask(GlitchDetailFragment host) {
        this.host = host;
    }

    @Override
    public final void run() {
        float[] coords = new float[8];

        int iTextureWidth = host.pendingSize.getWidth();
        int iTextureHeight = host.pendingSize.getHeight();
        int screenWidth = host.getBinding().image.getWidth();
        int screenHeight = host.getBinding().image.getHeight();

        Matrix matrix = new Matrix();
        TextureUtils.fitCoords(iTextureWidth, iTextureHeight, screenWidth, screenHeight, matrix, coords);

        host.computeTextureRect(coords, host.getBinding().image.getLeft(),
                host.getBinding().image.getRight(),
                host.getBinding().image.getTop(),
                host.getBinding().image.getBottom(), host.viewRect);

        //设置 imgOut ，与 host.image 的尺寸位置一样

        host.applyImageLayout(host.pendingDrawable, host.viewRect, host.leftMargin, host.topMargin, host.pendingSize);

        // The fade starts only after the overlay has been given the surface's rectangle, so the
        // two images line up during the swap.
        host.getFadeInSet().start();
    }
}
