/*
 * Wraps another Drawable and draws it with a hole cut through it. The hole is a rectangle given to
 * the constructor plus round notches at three of its corners. An arrow image runs from below the
 * hole's center to past its bottom edge, with a centered line of prompt text under it. The hole
 * shape and its center anchor are fixed at construction. Alpha, color filter and opacity are
 * delegated to the wrapped drawable.
 */
package app.editor.tapinsert;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import app.bitmap.AppUtilsKt;
import app.bitmap.ScreenUtils;

import com.elmerio.photoeditor.PhotoApplication;

import photoeditor.collage.maker.photo.editor.R;

public final class TapInsertDrawable extends Drawable {
    public final Drawable drawable;
    public final Paint paint;
    public final Path cutoutPath;

    public final Bitmap arrowBitmap;

    public RectF bounds;
    public final PointF anchor;

    public TapInsertDrawable(Drawable drawable, float left, float top, float right, float bottom) {
        this.drawable = drawable;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        cutoutPath = new Path();
        bounds = new RectF();
        anchor = new PointF(0, 0);

        arrowBitmap = BitmapFactory.decodeResource(PhotoApplication.Companion.getInstance().getResources(), R.drawable.template_cover_arrow);

        paint.setColor(Color.parseColor("#ffffffff"));

        bounds = new RectF(left, top, right, bottom);
        anchor.x = (left + right) / 2f;
        anchor.y = (top + bottom) / 2f;

        cutoutPath.addRect(bounds, Path.Direction.CW);

        // Round notches at three corners of the cut-out area
        Path circlePath = new Path();
        circlePath.addCircle(bounds.left, bounds.top, ScreenUtils.dpToPx(11.0f), Path.Direction.CCW);
        circlePath.addCircle(bounds.left, bounds.bottom, ScreenUtils.dpToPx(11.0f), Path.Direction.CCW);
        circlePath.addCircle(bounds.right, bounds.bottom, ScreenUtils.dpToPx(11.0f), Path.Direction.CCW);

        // The union keeps the rectangle and adds 11dp-radius circles centered on its top-left,
        // bottom-left and bottom-right corners.
        cutoutPath.op(circlePath, Path.Op.UNION);
    }

    @Override
    public void draw(Canvas c) {
        drawable.setBounds(this.getBounds());

        if (cutoutPath.isEmpty()) {
            drawable.draw(c);
        } else {
            // Drawing into an offscreen layer makes CLEAR erase only the wrapped drawable's
            // pixels, not what the canvas already held. The layer spans from 0,0 to the bounds'
            // width and height.
            int count = c.saveLayer(0, 0, getBounds().width(), getBounds().height(), paint, Canvas.ALL_SAVE_FLAG);

            drawable.draw(c);

            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            c.drawPath(cutoutPath, paint);
            // The same paint is reused for the next saveLayer, so its transfer mode must go back
            // to normal here.
            paint.setXfermode(null);

            c.restoreToCount(count);

            // The arrow runs from 40dp below the anchor to 18dp below the bottom edge. Example at
            // 1px per dp: top 100 and bottom 500 give anchor.y 300 and a span from 340 to 518, so
            // height 178. A 60x120 image then scales to width 89.
            float arrowHeight = bounds.bottom + ScreenUtils.dpToPx(18f) - (anchor.y + ScreenUtils.dpToPx(40.0f));
            float arrowWidth = arrowHeight / arrowBitmap.getHeight() * arrowBitmap.getWidth();

            Rect rect = new Rect(0, 0, arrowBitmap.getWidth(), arrowBitmap.getHeight());

            c.drawBitmap(arrowBitmap, rect,
                    new RectF(anchor.x - arrowWidth / 2.0f,
                            anchor.y + ScreenUtils.dpToPx(40.0f),
                            anchor.x + arrowWidth / 2.0f,
                            bounds.bottom + ScreenUtils.dpToPx(18f)), null);

            String text = AppUtilsKt.getStringRes(R.string.tap_to_insert_you_photo);
            Paint textPaint = new Paint();
            textPaint.setColor(Color.parseColor("#ffffff"));
            textPaint.setTextSize(ScreenUtils.dpToPx(16f));

            Paint.FontMetrics fm = textPaint.getFontMetrics();
            // Adding half the font box height minus fm.bottom to a center line gives the baseline
            // that centers the text on it. Here the center line is 28dp below the bounds' bottom.
            float textY = (fm.bottom - fm.top) / 2f - fm.bottom + bounds.bottom + ScreenUtils.dpToPx(28f);

            float textWidth = textPaint.measureText(text);

            c.drawText(text, anchor.x - textWidth / 2f, textY, textPaint);
        }
    }

    @Override
    public int getOpacity() {
        return drawable.getOpacity();
    }

    @Override
    public void setAlpha(int alpha) {
        // Only the wrapped drawable's alpha changes; the arrow and text are drawn without it.
        drawable.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        drawable.setColorFilter(colorFilter);
    }
}
