/*
 * Draws a section header pinned over the top of a RecyclerView. On each draw, the callback says
 * which header position owns the first visible item, and a fresh header view is inflated, bound,
 * then measured and laid out to the list width. The child under the header's bottom edge is then
 * checked. If that child is itself a header, the current header is drawn shifted up so the
 * incoming one pushes it off; otherwise it is drawn at the top. measureAndLayout writes
 * headerHeight and findChildUnderHeader reads it, so measuring must come first.
 */
package com.drabera.mobilemoney.customwidgets;

import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {

    private StickyHeaderCallback callback;
    /**
     * Height of the last measured header; 0 before the first draw.
     */
    private int headerHeight;

    public StickyHeaderDecoration(StickyHeaderCallback callback) {

        this.callback = callback;
    }

    private View getHeaderView(int position, RecyclerView parent) {

        final int layout = callback.getHeaderLayout(position);
        // A new header view is inflated and bound on every draw pass.
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        callback.bindHeaderView(view, position);
        return view;
    }

    /**
     * Returns the first child whose vertical span crosses headerBottomY, or null if none does.
     */
    private View findChildUnderHeader(RecyclerView parent, int headerBottomY, int headerPosition) {

        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);

            int correctedHeaderBottom = 0;
            if (headerPosition != i && callback.isHeader(parent.getChildAdapterPosition(child))) {
                // For another header child, the gap between the sticky header's height and the
                // child's height is added to its bottom when its top is above 0. For example, a
                // sticky header of 48 and a child of 40 give 8, so a child spanning 10 to 50
                // counts as reaching 58.
                correctedHeaderBottom = headerHeight - child.getHeight();
            }

            int childBottom = child.getBottom();
            if (child.getTop() > 0) {
                childBottom += correctedHeaderBottom;
            }

            // A child counts when it starts at or above the header's bottom and ends below it;
            // with headerBottomY 48, a child spanning 40 to 100 matches.
            if ((childBottom > headerBottomY) && (child.getTop() <= headerBottomY)) {
                return child;
            }
        }
        return null;
    }

    private void drawHeader(Canvas c, View header) {

        c.save();
        c.translate(0, 0);
        header.draw(c);
        c.restore();
    }

    private void drawPushedHeader(Canvas c, View currentHeader, View nextHeader) {

        c.save();
        // Shifts the header up by as much as the next header has climbed into it: a height of 48
        // and a next-header top of 30 give an offset of -18.
        c.translate(0, nextHeader.getTop() - currentHeader.getHeight());
        currentHeader.draw(c);
        c.restore();
    }

    private void measureAndLayout(ViewGroup parent, View header) {

        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        // An UNSPECIFIED height lets the header take its natural height, while the width is fixed
        // to the parent's width minus its horizontal padding.
        int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);

        int childWidth = ViewGroup.getChildMeasureSpec(widthSpec, parent.getPaddingLeft() + parent.getPaddingRight(), header.getLayoutParams().width);
        int childHeight = ViewGroup.getChildMeasureSpec(heightSpec, parent.getPaddingTop() + parent.getPaddingBottom(), header.getLayoutParams().height);

        header.measure(childWidth, childHeight);
        // The assignment inside the call stores the measured height in headerHeight for
        // findChildUnderHeader.
        header.layout(0, 0, header.getMeasuredWidth(), headerHeight = header.getMeasuredHeight());
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {

        super.onDrawOver(c, parent, state);
        // The first attached child is taken as the topmost item; an empty list draws no header.
        final View topChild = parent.getChildAt(0);
        if (topChild == null) {
            return;
        }
        final int topChildPosition = parent.getChildAdapterPosition(topChild);
        // -1: the child has no adapter position
        if (topChildPosition == -1) {
            return;
        }
        final int headerPosition = callback.getHeaderPosition(topChildPosition);
        final View currentHeader = getHeaderView(headerPosition, parent);
        measureAndLayout(parent, currentHeader);
        final View childInContact = findChildUnderHeader(parent, currentHeader.getBottom(), headerPosition);
        // Only a header reaching the bottom edge pushes the current one up; an ordinary item does
        // not.
        if (childInContact != null && callback.isHeader(parent.getChildAdapterPosition(childInContact))) {
            drawPushedHeader(c, currentHeader, childInContact);
            return;
        }
        drawHeader(c, currentHeader);
    }

    public interface StickyHeaderCallback {

        boolean isHeader(int itemPosition);

        int getHeaderPosition(int itemPosition);

        int getHeaderLayout(int headerPosition);

        void bindHeaderView(View header, int headerPosition);

    }
}
