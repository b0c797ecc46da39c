/*
 * Stand-in for the SwipeMenuListView library's list (no registry serves that library): a ListView
 * whose rows show, at their end, the menu items that the SwipeMenuCreator builds for the row's view
 * type; a tap on one reports the row's position and the item's index to the
 * OnMenuItemClickListener. Without a creator it is a plain ListView.
 */
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Menu items stay in view beside every row for which the creator adds any, where the library hides
 * them until the row is swiped. Each row is built anew on every getView call, with no old row view
 * reused.
 */
public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener menuItemClickListener;

    public SwipeMenuListView(Context context) {
        super(context);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
        ListAdapter adapter = getAdapter();
        if (adapter instanceof MenuAdapter) {
            ((MenuAdapter) adapter).notifyDataSetChanged();
        }
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.menuItemClickListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    /** Puts each row of the app's adapter beside the menu items of its view type. */
    private class MenuAdapter extends BaseAdapter {

        private final ListAdapter inner;

        MenuAdapter(ListAdapter inner) {
            this.inner = inner;
            inner.registerDataSetObserver(new android.database.DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            });
        }

        @Override
        public int getCount() {
            return inner.getCount();
        }

        @Override
        public Object getItem(int position) {
            return inner.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return inner.getItemId(position);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            LinearLayout row = new LinearLayout(getContext());
            row.setOrientation(LinearLayout.HORIZONTAL);
            View content = inner.getView(position, null, row);
            row.addView(content, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            if (menuCreator != null) {
                final SwipeMenu menu = new SwipeMenu(getContext(), inner.getItemViewType(position));
                menuCreator.create(menu);
                for (int i = 0; i < menu.getMenuItems().size(); i++) {
                    SwipeMenuItem item = menu.getMenuItems().get(i);
                    ImageView view = new ImageView(getContext());
                    view.setBackground(item.getBackground());
                    if (item.getIcon() != 0) {
                        view.setImageResource(item.getIcon());
                    }
                    view.setScaleType(ImageView.ScaleType.CENTER);
                    final int index = i;
                    view.setOnClickListener(v -> {
                        if (menuItemClickListener != null) {
                            // The boolean the listener returns is ignored in this stub; in the
                            // library, false closes the open menu and true keeps it open.
                            menuItemClickListener.onMenuItemClick(position, menu, index);
                        }
                    });
                    row.addView(view, new LinearLayout.LayoutParams(item.getWidth(), ViewGroup.LayoutParams.MATCH_PARENT));
                }
            }
            return row;
        }
    }
}
