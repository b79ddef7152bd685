/*
 * Draws a horizontal angle ruler whose ticks slide under a fixed centre marker as the user drags,
 * and reports the resulting value. Touch moves change scrollOffset; onDraw and onTouchEvent both
 * turn that offset into a value by multiplying by tickCount/drawWidth, so one tick pitch equals
 * one unit. Dragging is clamped to minValue..maxValue, and each move sends the listener a value
 * step plus the rounded current value, between start and finish events. drawWidth and drawHeight
 * come from onSizeChanged, so drawing and touch handling rely on the view having been sized.
 */
package com.elmerio.photoeditor.edit.ui.crop.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import photoeditor.collage.maker.photo.editor.R;
import app.bitmap.ScreenUtils;

public class RulerView extends View {

    /**
     * onScrolled gets the value change for one move event and the rounded current value;
     * onScrollFinished gets the rounded value when the finger lifts or the gesture is cancelled.
     */
    public interface ScrollChangeListener {
        void onScrolled(float deltaAngle, float rotateAngle);
        void onScrollStarted();
        void onScrollFinished(int angleToSet);
    }

    public Paint tickPaint;
    public Paint arrowPaint;
    public Paint centerPaint;
    public Paint textPaint;
    public Paint indicatorPaint;
    public Path arrowPath;

    public int arrowHeight = 16;
    public int circleOffset = 42;
    public int lineColor = Color.BLACK;
    public int drawWidth, drawHeight;

    public int indicatorHalfWidth;
    public int indicatorPadding;
    public float indicatorRadius;
    public float indicatorOffset;

    public float bottomPadding;

    /**
     * Value under the centre marker, scrollOffset times tickCount/drawWidth, recomputed in onDraw
     * and on every move event.
     */
    public float currentValue;
    public float maxValue = 100f;
    public float minValue = -100f;
    public float tickCount = 36f;

    public float tickSpacing;
    public float tickPosition;
    public float padding = ScreenUtils.dpToPx(20);
    public int tickBottomOffset = ScreenUtils.dpToPx(14);
    /**
     * Drag distance in pixels, growing when the finger moves left; move events keep it between
     * minValue and maxValue once converted to units.
     */
    public float scrollOffset;
    public float lineWidth = ScreenUtils.dpToPx(1.5f);
    public float longTickLength = ScreenUtils.dpToPx(16);
    public float mediumTickLength = ScreenUtils.dpToPx(12);
    public float shortTickLength = ScreenUtils.dpToPx(8);
    public int arrowHalfWidth = ScreenUtils.dpToPx(4);
    public int arrowBottomOffset = ScreenUtils.dpToPx(4);
    public float centerDotRadius = 4f;
    public float lastTouchX = 0; // Keep track of the last touch position

    public ScrollChangeListener scrollListener; // Listener for scroll events

    public float accumulatedDelta = 0; // Sum of the deltas reported to the listener

    public RulerView(Context context) {
        this(context, null);
    }

    public RulerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RulerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        arrowHeight = ScreenUtils.dpToPx(10);
        circleOffset = ScreenUtils.dpToPx(20);
        indicatorHalfWidth = ScreenUtils.dpToPx(28);
        indicatorPadding = ScreenUtils.dpToPx(10);
        indicatorRadius = ScreenUtils.dpToPx(25);
        indicatorOffset = ScreenUtils.dpToPx(4);
        bottomPadding = ScreenUtils.dpToPx(16);

        // Read by index, so 0, 1 and 2 follow the order of the RulerView styleable entries;
        // missing attributes keep the defaults of -100 to 100 and black.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.RulerView);
        maxValue = attributes.getFloat(0, maxValue);
        minValue = attributes.getFloat(1, minValue);
        lineColor = attributes.getColor(2, lineColor);

        tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tickPaint.setStrokeWidth(lineWidth);
        tickPaint.setColor(lineColor);

        arrowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arrowPaint.setStyle(Paint.Style.FILL);
        arrowPaint.setStrokeWidth(lineWidth);
        arrowPaint.setColor(lineColor);

        centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        centerPaint.setStrokeWidth(centerDotRadius);
        centerPaint.setColor(lineColor);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStrokeWidth(3);
        textPaint.setTextSize(ScreenUtils.dpToPx(14));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);

        indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        indicatorPaint.setStyle(Paint.Style.FILL);
        indicatorPaint.setColor(Color.BLACK);
        indicatorPaint.setAlpha(204);

        arrowPath = new Path();

        attributes.recycle();
    }

    private int getValue() {
        return (int) currentValue;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Units per pixel. Ticks sit drawWidth/tickCount apart, so one tick pitch is worth exactly
        // one unit; with drawWidth 960 and 36 ticks this is 0.0375.
        float sensitivity = 1f * tickCount / drawWidth;
        tickSpacing = drawWidth / tickCount - lineWidth; // gap between neighbouring ticks, without the tick line width
        // Works out to padding + drawWidth/2, the middle of the ruler, where the marker box, text
        // and arrow are drawn.
        float indicatorX = padding + tickCount / 2f * (tickSpacing + lineWidth);
        // Only the remainder of the offset within one pitch moves the ticks, so the same ticks are
        // redrawn sliding and wrapping: an offset of 40 px with a 26.67 px pitch shifts them 13.33
        // px.
        float tickShift = scrollOffset % (tickSpacing + lineWidth);
        currentValue = scrollOffset * sensitivity;
        for (int i = 0; i <= tickCount; i++) {
            float tickX = padding + tickSpacing * i - tickShift + lineWidth * i;
            // A tick's value is its screen position converted to units plus the current value;
            // with scrollOffset 0 and 36 ticks, tick 18 at the centre is worth 18 +
            // padding*sensitivity.
            tickPosition = tickX * sensitivity + currentValue;
            int tickValue = Math.round(tickPosition);
            // Every tenth value gets a long tick, every fifth a medium one, the rest short.
            float tickHeight = tickValue % 10 == 0 ? longTickLength : tickValue % 5 == 0 ? mediumTickLength : shortTickLength;
            // The two outermost ticks on each side are drawn at alpha 77 and 153 of 255, so the
            // ruler fades toward its edges.
            if (i == 0 || i == tickCount) {
                tickPaint.setAlpha(77);
            } else {
                if (i == 1 || i == tickCount - 1) {
                    tickPaint.setAlpha(153);
                } else {
                    tickPaint.setAlpha(255);
                }
            }
            // Values are shifted by 20 before the range test, so a tick is drawn only while
            // tickValue - 20 lies within minValue..maxValue; beyond that the ruler shows blank
            // space.
            float range = tickValue - 20;
            if (range <= maxValue && range >= minValue) {
                canvas.drawLine(tickX, drawHeight - tickBottomOffset, tickX, drawHeight - tickHeight - tickBottomOffset, tickPaint);
            }
            // A dot marks the tick whose rounded value is 20, the point the shift above maps to
            // zero.
            if (tickValue == 20) {
                canvas.drawCircle(tickX, drawHeight - longTickLength - circleOffset, centerDotRadius, centerPaint);
            }
        }

        // Dark box behind the angle text, centred on the marker, spanning vertically between
        // (drawHeight/3 - indicatorPadding)/2 and (2*drawHeight/3 + indicatorPadding)/2, both
        // raised by indicatorOffset.
        canvas.drawRoundRect(indicatorX - indicatorHalfWidth,
                (drawHeight - drawHeight * 1f / 3 + indicatorPadding) / 2 - indicatorOffset,
                indicatorX + indicatorHalfWidth,
                (drawHeight - drawHeight * 2f / 3 - indicatorPadding) / 2 - indicatorOffset,
                indicatorRadius, indicatorRadius, indicatorPaint);

        // The value is rounded for display and gets a plus sign only when positive, so 0.3 shows
        // as +0° while exactly 0 shows 0°.
        if (currentValue < 0) {
            canvas.drawText(Math.round(currentValue) + "°", indicatorX, drawHeight - drawHeight * 2f / 3 - indicatorOffset, textPaint);
        } else if (currentValue > 0) {
            canvas.drawText("+" + Math.round(currentValue) + "°", indicatorX, drawHeight - drawHeight * 2f / 3 - indicatorOffset, textPaint);
        }  else {
            canvas.drawText("0°", indicatorX, drawHeight - drawHeight * 2f / 3 - indicatorOffset, textPaint);
        }

        // Filled triangle under the marker pointing up, its base arrowBottomOffset above
        // drawHeight and its tip arrowHeight above drawHeight.
        arrowPath.reset();
        arrowPath.moveTo(indicatorX - arrowHalfWidth, drawHeight - arrowBottomOffset);
        arrowPath.lineTo(indicatorX + arrowHalfWidth, drawHeight - arrowBottomOffset);
        arrowPath.lineTo(indicatorX, drawHeight - arrowHeight);
        arrowPath.close();
        canvas.drawPath(arrowPath, arrowPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height ignores the spec: four long-tick lengths plus bottomPadding, 80 dp with the
        // default sizes; width takes what the parent offers.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), (int) (4 * longTickLength + bottomPadding));
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            // Drawing space excludes padding on both sides and bottomPadding below; zero sizes are
            // skipped so the earlier values stay.
            this.drawWidth = (int) (w - padding * 2);
            this.drawHeight = (int) (h - bottomPadding);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Touches starting above the bottom 2.5 long-tick lengths (40 dp by default) are
                // refused, and returning false on a down event means this view gets no more events
                // from that gesture.
                if (event.getY() < getHeight() - 2.5 * longTickLength) {
                    return false;
                }
                lastTouchX = event.getX();
                if (scrollListener != null) {
                    scrollListener.onScrollStarted();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaX = event.getX() - lastTouchX;
                scrollOffset -= deltaX; // Move ticks in the opposite direction of touch movement
                float sensitivity = 1f * tickCount / drawWidth;

                // Pixel offsets matching the value limits; with a range of ±100 and sensitivity
                // 0.0375 they are about ±2666.7 px.
                float maxLimit = maxValue / sensitivity;
                float minLimit = minValue / sensitivity;
                float correctedDelta;
                // At a limit the offset is pinned and the step reported is whatever brings
                // accumulatedDelta exactly to that limit, so the steps the listener has received
                // add up to the limit value.
                if (maxLimit <= scrollOffset) {
                    correctedDelta = maxValue - accumulatedDelta; // Prevent scrolling past the maximum value
                    scrollOffset = maxLimit;
                } else if (minLimit >= scrollOffset) {
                    correctedDelta = minValue - accumulatedDelta; // Prevent scrolling past the minimum value
                    scrollOffset = minLimit;
                } else {
                    // Inside the range the step is the drag in units: moving the finger 40 px left
                    // gives deltaX -40 and a step of +1.5 at sensitivity 0.0375.
                    correctedDelta = sensitivity * -deltaX;
                }
                // Updated even when clamped, so dragging back takes effect from the finger's
                // current position rather than from where the limit was reached.
                lastTouchX = event.getX();
                accumulatedDelta += correctedDelta;
                currentValue = scrollOffset * sensitivity;
                if (scrollListener != null) {
                    // The angle passed here is currentValue from the current offset, rounded the
                    // same way as the shown angle.
                    scrollListener.onScrolled(correctedDelta, Math.round(currentValue));
                }
                postInvalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (scrollListener != null) {
                    // ACTION_UP and ACTION_CANCEL report the end of a scroll. Every other action
                    // falls through to default.
                    scrollListener.onScrollFinished(Math.round(currentValue));
                }
                break;
            default:
                break;
        }
        // Handled gestures return true so later move and up events keep arriving.
        return true;
    }

    public void setOnScrollChangeListener(ScrollChangeListener listener) {
        scrollListener = listener;
    }

}
