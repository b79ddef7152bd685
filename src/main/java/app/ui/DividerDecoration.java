/*
 * Adds spacing and draws bars between RecyclerView items in one of three modes: 0 gives each item
 * a bottom gap and draws horizontal bars, 1 gives a right gap and draws vertical bars, and 2
 * handles grids with both. getItemOffsets reserves the space for each item, then onDraw paints
 * bars into it for the attached children, using mDividerHeight and the fill paint. In grid mode
 * the offsets depend on whether an item sits in the last line or last span, worked out from the
 * span count and the layout manager's orientation.
 */
package app.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.bitmap.ScreenUtils;

/**
 * RecyclerView分割线，支持垂直水平以及网格布局模式
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {

  /**
   * When true, grid items in the last line get an extra bottom offset of ScreenUtils.dpToPx(90) on
   * top of their right gap.
   */
  public boolean hasFooter;
  public int mDividerHeight = 2;
  public int mOrientation;
  /**
   * Drawn into each bar rect only when non-null; the constructor leaves it null, so it takes
   * effect only if assigned from outside.
   */
  public Drawable mDivider;
  public Paint mPaint;

  private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

  /**
   * @param orientation 分割线方向（0、1 或 2）
   * @param dividerHeight 分割线大小(px)
   * @param drawableRes 分割线颜色
   */
  public DividerDecoration(int orientation, int dividerHeight, int drawableRes) {
    // Only 0, 1 and 2 are accepted; any other value throws here.
    if (orientation < 0 || orientation > 2) {
      throw new IllegalArgumentException("invalid orientation");
    }
    mOrientation = orientation;
    mDividerHeight = dividerHeight;
    Log.e("mDividerHeight", mDividerHeight + "===================");
    mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // The third argument goes straight to setColor, so it is taken as an ARGB color int, not
    // looked up as a resource.
    mPaint.setColor(drawableRes);
    mPaint.setStyle(Paint.Style.FILL);
  }

  /**
   * 获取偏移（每个元素的四个方向的偏移）
   */
  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    super.getItemOffsets(outRect, view, parent, state);
    // Uses the layout position and the adapter's item count, so an adapter must be set; in modes 0
    // and 1 the last item gets no trailing gap.
    int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
    int childCount = parent.getAdapter().getItemCount();
    switch (mOrientation) {
      case 0:
        //只有水平偏移
        outRect.set(0, 0, 0,
            position != childCount - 1 ? mDividerHeight : 0);
        break;
      case 1:
        //只有垂直偏移
        outRect.set(0, 0, position != childCount - 1 ? mDividerHeight : 0, 0);
        break;
      case 2: {
        // Stays -1 only for non-grid managers, and those reach the lastLine = false and lastSpan =
        // false branches, so no modulo ever uses it.
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
          spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
          spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        // 竖向时为最后一行，横向时为最后一列
        boolean lastLine;
        RecyclerView.LayoutManager lineLayoutManager = parent.getLayoutManager();
        if (lineLayoutManager instanceof GridLayoutManager) {
          int lastItemIndex = childCount - 1;
          if (((GridLayoutManager) lineLayoutManager).getOrientation() == 1) {
            // In a vertical grid the last row starts at lastItemIndex rounded down to a multiple
            // of spanCount: with 3 spans and 7 items, 6 - 6 % 3 = 6, so only position 6 qualifies.
            lastLine = position >= lastItemIndex - lastItemIndex % spanCount;
          } else {
            // In a horizontal grid every spanCount-th item counts, e.g. positions 2, 5 and 8 with
            // 3 spans.
            lastLine = (position + 1) % spanCount == 0;
          }
        } else if (lineLayoutManager instanceof StaggeredGridLayoutManager) {
          if (((StaggeredGridLayoutManager) lineLayoutManager).getOrientation() == 1) {
            lastLine = position >= (childCount - 1) - (childCount - 1) % spanCount;
          } else {
            lastLine = (position + 1) % spanCount == 0;
          }
        } else {
          lastLine = false;
        }
        // Last-line items get only a right gap, with room below them only when hasFooter is set.
        if (lastLine) {
          if (hasFooter) {
            outRect.set(0, 0, mDividerHeight, ScreenUtils.dpToPx(90.0F));
          } else {
            outRect.set(0, 0, mDividerHeight, 0);
          }
        } else {
          // 竖向时为最后一列，横向时为最后一行
          boolean lastSpan;
          RecyclerView.LayoutManager spanLayoutManager = parent.getLayoutManager();
          if (spanLayoutManager instanceof GridLayoutManager) {
            if (((GridLayoutManager) spanLayoutManager).getOrientation() == 1) {
              lastSpan = (position + 1) % spanCount == 0;
            } else {
              lastSpan = position >= childCount - childCount % spanCount;
            }
          } else if (spanLayoutManager instanceof StaggeredGridLayoutManager) {
            if (((StaggeredGridLayoutManager) spanLayoutManager).getOrientation() == 1) {
              lastSpan = (position + 1) % spanCount == 0;
            } else {
              lastSpan = position >= childCount - childCount % spanCount;
            }
          } else {
            lastSpan = false;
          }
          if (lastSpan) {
            //最后一排只有垂直
            outRect.set(0, 0, 0, mDividerHeight);
          } else {
            // Interior items get both a right and a bottom gap, which both draw passes fill in
            // grid mode.
            outRect.set(0, 0, mDividerHeight, mDividerHeight);
          }
        }
        break;
      }
      default:
        break;
    }
  }

  /**
   * 绘制偏移
   */
  @Override
  public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
    super.onDraw(c, parent, state);
    switch (mOrientation) {
      case 1:
        drawVertical(c, parent);
        break;
      case 0:
        drawHorizontal(c, parent);
        break;
      default:
        drawHorizontal(c, parent);
        drawVertical(c, parent);
        break;
    }
  }

  /**
   * Draws a bar mDividerHeight wide just right of each attached child's right margin, spanning the
   * parent's height inside its padding. When both are set, the paint fill goes over the drawable.
   */
  public final void drawVertical(Canvas c, RecyclerView parent) {
    int top = parent.getPaddingTop();
    int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
    final int childCount = parent.getChildCount();
    for (int i = 0; i < childCount; i++) {
      final View child = parent.getChildAt(i);
      final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
      final int left = child.getRight() + params.rightMargin;
      final int right = left + mDividerHeight;
      if (mDivider != null) {
        mDivider.setBounds(left, top, right, bottom);
        mDivider.draw(c);
      }
      if (mPaint != null) {
        c.drawRect(left, top, right, bottom, mPaint);
      }
    }
  }

  /**
   * Draws a bar mDividerHeight tall just below each attached child's bottom margin, spanning the
   * parent's width inside its padding.
   */
  public final void drawHorizontal(Canvas c, RecyclerView parent) {
    int left = parent.getPaddingLeft();
    int right = parent.getMeasuredWidth() - parent.getPaddingRight();
    final int childCount = parent.getChildCount();
    for (int i = 0; i < childCount; i++) {
      final View child = parent.getChildAt(i);
      final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
      final int top = child.getBottom() + params.bottomMargin;
      final int bottom = top + mDividerHeight;
      Log.e("height", bottom + "===================");
      if (mDivider != null) {
        mDivider.setBounds(left, top, right, bottom);
        mDivider.draw(c);
      }
      if (mPaint != null) {
        c.drawRect(left, top, right, bottom, mPaint);
      }
    }
  }
}
