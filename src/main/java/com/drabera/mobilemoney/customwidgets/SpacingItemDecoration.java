package com.drabera.mobilemoney.customwidgets;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Pads every item by 16 px left and right and 8 px top and bottom, giving the first item 16 px on
 * top instead. Two neighbouring items therefore sit 16 px apart. The values are raw pixels, not
 * dp.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State ignoredState) {

        final int itemPosition = parent.getChildAdapterPosition(view);

        outRect.top = 8;

        if (itemPosition == 0) {
            outRect.top = 16;
        }

        outRect.right = 16;
        outRect.left = 16;

        outRect.bottom = 8;

    }
}
