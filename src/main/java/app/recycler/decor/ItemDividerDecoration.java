/*
 * Adds spacing around RecyclerView items and can draw a Drawable divider after each item.
 * getItemOffsets chooses a Spacing for the item's view type, or a uniform one built from spacing
 * when none is usable. It then reads the grid span geometry and splits the side spacing across
 * spans so every column loses the same width. It applies the spacing between rows, and at a run's
 * outer edges only when the include flags are set. With a SectionedAdapter it adds footerSize
 * before a section header and after the last footerCount items. Either onDraw or onDrawOver,
 * chosen by drawOver, calls drawDividers, which draws only for the view types that isDividerType
 * accepts.
 */
package app.recycler.decor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import app.recycler.SectionedAdapter;

import java.util.List;

/**
 * A {@link RecyclerView.ItemDecoration} that sets item offsets from a spacing per view type
 * and can draw a divider between the items in the {@link RecyclerView}.
 */
public class ItemDividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * Number of children at the end of the parent's child list that get no divider. drawDividers
     * loops up to childCount - trailingCount, so the default 1 skips the last laid-out child, and
     * a value at or above childCount draws none.
     */
    public int trailingCount = 1;
    /**
     * Adapter positions at or after itemCount - footerCount get footerSize added in
     * getItemOffsets; with 10 items and the default 1, only position 9 does.
     */
    public int footerCount = 1;

    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    /**
     * While null, onDraw and onDrawOver draw nothing. Its intrinsic height in vertical layouts, or
     * intrinsic width in horizontal ones, sets the divider thickness.
     */
    public Drawable divider;
    /**
     * Scratch rectangle reused for each child's decorated bounds during drawing, so its contents
     * mean something only within one drawDividers pass.
     */
    public final Rect bounds = new Rect();

    /**
     * In vertical layouts includeLeft and includeRight add outer spacing to the first and last
     * spans, and includeTop and includeBottom add spacing above a run's first row and below its
     * last. In horizontal layouts the two pairs swap roles.
     */
    public boolean includeLeft;
    public boolean includeTop;
    public boolean includeRight;
    public boolean includeBottom;
    public Context context;

    /**
     * View types that get a divider; null or empty means every type does.
     */
    public List<Integer> dividerTypes;

    /**
     * Uniform spacing in pixels, used for any view type whose Spacing has all four sides negative.
     */
    public int spacing;
    /**
     * Spacing per view type, looked up by getItemOffsets; a type absent here uses defaultSpacing.
     */
    public SparseArray<Spacing> typeSpacings;

    /**
     * All sides are -1, so getItemOffsets always replaces it with a uniform Spacing built from
     * spacing.
     */
    public final Spacing defaultSpacing = new Spacing(-1);

    public ItemDividerDecoration(Context context) {
        this.context = context;
    }

    /**
     * Converts the density-independent value to pixels, truncating toward zero: 8 at density 2.75
     * gives 22. Returns this for chaining.
     */
    public ItemDividerDecoration setSpacing(int spacing) {
        this.spacing = (int) (spacing * context.getResources().getDisplayMetrics().density);
        return this;
    }

    /**
     * Creates the map on first use and stores, for the type, a Spacing with each side equal to
     * -density truncated to int. At density 1 or more every side is negative, so getItemOffsets
     * falls back to spacing for that type. A later call for the same type replaces the entry.
     */
    public ItemDividerDecoration setSpacingForType(int type){
        if (typeSpacings == null) {
            typeSpacings = new SparseArray<>();
        }

        typeSpacings.put(type, new Spacing(
                (int)(-1 * context.getResources().getDisplayMetrics().density),
                (int)(-1 * context.getResources().getDisplayMetrics().density),
                (int)(-1 * context.getResources().getDisplayMetrics().density),
                (int)(-1 * context.getResources().getDisplayMetrics().density)
        ));
        return this;
    }

    /**
     * Spacing in pixels for each side; a negative side marks it as unset.
     */
    public static class Spacing {

        public int left;
        public int top;
        public int right;
        public int bottom;

        public Spacing(){
            this(-1);
        }

        public Spacing(int width){
            this.left = this.top = this.right = this.bottom = width;
        }

        public Spacing(int left, int top, int right, int bottom){
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }
    }



    /**
     * Extra pixels added below an item in vertical layouts, or to its right in horizontal ones.
     * The item must come just before a section header or be among the last footerCount items. The
     * value 0, or an adapter that is not a SectionedAdapter, turns this off.
     */
    public int footerSize;

    /**
     * True draws dividers in onDrawOver above the items; false draws them in onDraw beneath them.
     */
    public boolean drawOver;

    /**
     * Draws the divider across the cross axis at the trailing edge of each qualifying child's
     * decorated bounds. divider must be non-null, which onDraw and onDrawOver check. A layout
     * manager that is not a StaggeredGridLayoutManager must be a LinearLayoutManager, as
     * GridLayoutManager is, for the cast to succeed.
     */
    public void drawDividers(@NonNull Canvas canvas, @NonNull RecyclerView parent) {
        if (parent.getLayoutManager() == null) {
            return;
        }

        final int orientation = parent.getLayoutManager() instanceof StaggeredGridLayoutManager
                ? ((StaggeredGridLayoutManager) parent.getLayoutManager()).getOrientation()
                : ((LinearLayoutManager) parent.getLayoutManager()).getOrientation();

        if (orientation == RecyclerView.VERTICAL) {
            final int left;
            final int right;

            // save and restore bracket the padding clip so it does not carry over to later drawing
            // on the same canvas.
            canvas.save();
            // With clipToPadding the divider spans only the padded content width and is clipped
            // out of the padding; otherwise it spans the full view width.
            if (parent.getClipToPadding()) {
                left = parent.getPaddingLeft();
                right = parent.getWidth() - parent.getPaddingRight();
                canvas.clipRect(left, parent.getPaddingTop(), right, parent.getHeight() - parent.getPaddingBottom());
            } else {
                left = 0;
                right = parent.getWidth();
            }

            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount - trailingCount; i++) {

                final View child = parent.getChildAt(i);
                if(isDividerType(parent.getChildViewHolder(child))){
                    parent.getDecoratedBoundsWithMargins(child, bounds);
                    // Adding translationY keeps the divider on a child that is being animated. The
                    // divider fills the last intrinsicHeight pixels of the decorated bounds, which
                    // include the bottom offset set by getItemOffsets.
                    final int bottom = bounds.bottom + Math.round(child.getTranslationY());
                    final int top = bottom - divider.getIntrinsicHeight();
                    divider.setBounds(left, top, right, bottom);
                    divider.draw(canvas);
                }
            }
            canvas.restore();
        } else {
            final int top;
            final int bottom;

            canvas.save();
            if (parent.getClipToPadding()) {
                top = parent.getPaddingTop();
                bottom = parent.getHeight() - parent.getPaddingBottom();
                canvas.clipRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), bottom);
            } else {
                top = 0;
                bottom = parent.getHeight();
            }

            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount - trailingCount; i++) {

                final View child = parent.getChildAt(i);
                if(isDividerType(parent.getChildViewHolder(child))){
                    // Mirrors the vertical branch: the divider fills the last intrinsicWidth
                    // pixels before the decorated right edge, shifted by translationX.
                    parent.getLayoutManager().getDecoratedBoundsWithMargins(child, bounds);
                    final int right = bounds.right + Math.round(child.getTranslationX());
                    final int left = right - divider.getIntrinsicWidth();
                    divider.setBounds(left, top, right, bottom);
                    divider.draw(canvas);
                }
            }
            canvas.restore();
        }
    }

    public boolean isDividerType(RecyclerView.ViewHolder vh){
        return dividerTypes == null || dividerTypes.isEmpty() || dividerTypes.contains(vh.getItemViewType());
    }

    /**
     * Picks a Spacing, reads the span geometry and decides whether the item starts or ends a run
     * of same-type rows. It then splits the spacing across spans and finally adds footer space.
     */
    @Override public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

        int position = parent.getChildAdapterPosition(view);

        RecyclerView.Adapter adapter = parent.getAdapter();
        // A view with no adapter position keeps view type 0.
        int childViewType = 0;

        if(position != RecyclerView.NO_POSITION)
            childViewType = adapter.getItemViewType(position);

        Spacing mSpacing;
        if(typeSpacings != null)
            mSpacing = typeSpacings.get(childViewType);
        else
            mSpacing = null;
        if(mSpacing == null)
            mSpacing = defaultSpacing;

        // Only a Spacing with all four sides negative is replaced with a uniform one; a Spacing
        // with only some negative sides is used as is.
        boolean validSpacing = true;
        if(mSpacing.top < 0 && mSpacing.left < 0 && mSpacing.right < 0 && mSpacing.bottom < 0)
            validSpacing = false;
        if(!validSpacing)
            mSpacing = new Spacing(spacing);

        // These defaults describe a single span and apply to any manager that is not a grid.
        // orientation 1 is the value of VERTICAL, and only the grid branches overwrite it.
        int spanCount = 1;
        int spanSize = 1;
        int spanIndex = 0;
        int orientation = 1;

        if(parent.getLayoutManager() instanceof GridLayoutManager){

            GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) view.getLayoutParams();

            spanIndex = layoutParams.getSpanIndex();
            spanSize = layoutParams.getSpanSize();

            spanCount = ((GridLayoutManager)parent.getLayoutManager()).getSpanCount();
            orientation = ((GridLayoutManager)parent.getLayoutManager()).getOrientation();

        }else if(parent.getLayoutManager() instanceof StaggeredGridLayoutManager){

            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            spanIndex = layoutParams.getSpanIndex();

            spanCount = ((StaggeredGridLayoutManager)parent.getLayoutManager()).getSpanCount();
            orientation = ((StaggeredGridLayoutManager)parent.getLayoutManager()).getOrientation();

            // In both orientations a full-span item covers spanCount spans, and any other item
            // covers the single span it started with.
            if(orientation == StaggeredGridLayoutManager.HORIZONTAL){

                if(layoutParams.isFullSpan()){
                    spanSize = spanCount;
                }

            }else{

                spanSize = layoutParams.isFullSpan() ? spanCount:1;
            }
        }


        int prevPosition = position > 0 ? position - 1 : RecyclerView.NO_POSITION;
        // The item just before this row's first span: spanIndex 1 at position 7 gives 5. A
        // position at or below spanIndex lies in the first row and gets NO_POSITION.
        int prevRowPosition = position > spanIndex ? position - (spanIndex + 1) : RecyclerView.NO_POSITION;

        // True when the item begins a run: position 0, or the previous item or the item before
        // this row has another view type. The checks for NO_POSITION come before each
        // getItemViewType call, so short-circuiting never passes it -1.
        boolean isFirstColumn = (position == 0) || (prevPosition == RecyclerView.NO_POSITION) || (childViewType != adapter.getItemViewType(prevPosition)) || (prevRowPosition == RecyclerView.NO_POSITION) || (childViewType != adapter.getItemViewType(prevRowPosition));

        int itemCount = adapter.getItemCount();
        int nextPosition = position < itemCount - 1 ? position + 1 : RecyclerView.NO_POSITION;
        // spanCount / spanSize - spanIndex, using integer division, is the distance to the next
        // row. With spanCount 3, spanSize 1 and spanIndex 1, position 4 gives 6 once itemCount
        // exceeds 6. A full-span item (spanSize 3, index 0) gives position + 1. When too few items
        // remain, the result is NO_POSITION.
        int nextRowPosition = (itemCount - (spanCount / spanSize - spanIndex)) > position ? position + (spanCount / spanSize) - spanIndex : RecyclerView.NO_POSITION;

        // True when the item ends a run: it is the last item, there is no next row, or the next
        // item or the next-row item has another view type.
        boolean isLastColumn = (position == itemCount - 1) || (nextPosition == RecyclerView.NO_POSITION) || (childViewType != adapter.getItemViewType(nextPosition)) || (nextRowPosition == RecyclerView.NO_POSITION) || (childViewType != adapter.getItemViewType(nextRowPosition));

        int l,t,r,b;

        if (orientation == StaggeredGridLayoutManager.VERTICAL) {

            int s;
            // Splits left and right so each column loses the same width. With spanCount 3 and
            // 30px, spans 0, 1 and 2 get left/right 0/20, 10/10 and 20/0, leaving 30px gaps. With
            // includeLeft and includeRight they get 30/10, 20/20 and 10/30, adding 30px outer
            // edges.
            s = includeLeft ? spanCount - spanIndex : spanIndex;
            l = mSpacing.left * s / spanCount;

            s = spanIndex + spanSize;
            s = includeRight ? s : spanCount - s  - 1 + 1;
            r = mSpacing.right * s / spanCount;

            // The top side appears only on a run's first row with includeTop; between rows the gap
            // comes from the row above's bottom.
            t = isFirstColumn && includeTop ? mSpacing.top : 0;

            if(isLastColumn){
                b = includeBottom ? mSpacing.bottom : 0;
            }else{
                b = mSpacing.bottom;
            }

        }else{

            // Horizontal mirror: top and bottom are split across spans the way left and right are
            // above, and left and right take the row roles.
            int s;
            s = includeTop ? spanCount - spanIndex : spanIndex;
            t = mSpacing.top * s / spanCount;

            s = spanIndex + spanSize;
            s = includeBottom ? s : spanCount - s - 1 + 1;
            b = mSpacing.bottom * s / spanCount;

            l = isFirstColumn && includeLeft ? mSpacing.left : 0;

            if(isLastColumn){
                r = includeRight ? mSpacing.right : 0;
            }else{
                r = mSpacing.right;
            }
        }

        outRect.set(l,t,r,b);

        if(footerSize > 0 && adapter instanceof SectionedAdapter){

            SectionedAdapter spAdapter = (SectionedAdapter) adapter;

            // An item whose next entry is a section header gets footerSize after it, ending its
            // section.
            if(spAdapter.isSectionHeader(spAdapter.getEntryAt(position + 1))){

                if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                    outRect.bottom += footerSize;
                }else{
                    outRect.right += footerSize;
                }
            }

            // This check is separate from the one above, so an item that meets both conditions
            // gets footerSize twice.
            if(position >= adapter.getItemCount() - footerCount){

                if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                    outRect.bottom += footerSize;
                }else{
                    outRect.right += footerSize;
                }
            }
        }

    }

    /**
     * Runs before the children are drawn, so dividers drawn here sit beneath the items.
     */
    @Override public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (divider != null && !drawOver) {
            drawDividers(c, parent);
        }
    }

    /**
     * Runs after the children are drawn, so dividers drawn here overlay the items.
     */
    @Override public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (divider != null && drawOver) {
            drawDividers(c, parent);
        }
    }
}
