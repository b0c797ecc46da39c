/*
 * Shows a searchable list of products using only the product rows of the order adapter it extends.
 * The item count is the filtered list's size, so the add row and the three totals rows of the base
 * layout never appear. Row binding and quantity editing come from the inherited holder, while the
 * filter swaps the list the base class reads.
 */
package com.drabera.mobilemoney.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import com.drabera.mobilemoney.model.Product;
import com.lorratro.wc.salesman.R;

import java.util.ArrayList;
import java.util.List;

public class AddProductAdapter extends RaiseOrderAdapter implements Filterable {

    public AddProductAdapter(Context context, List<Product> products, View.OnClickListener listener) {
        super(context, products, null);
    }

    @Override
    public int getItemCount() {
        // Without the base class's four extra positions, every position is below
        // filteredProducts.size(), so the inherited getItemViewType always returns the product-row
        // type.
        return filteredProducts == null ? 0 : filteredProducts.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored because only product rows exist here.
        View view = inflater.inflate(R.layout.item_raise_order_add_product, parent, false);
        return new AddProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    @Override
    public List<Product> getSelectedProducts() {
        return super.getSelectedProducts();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String keyword = charSequence.toString();

                List<Product> matched;
                // An empty keyword publishes the products list object itself, so removals made
                // through the row holders then change products too.
                if ( keyword.isEmpty() ) {
                    matched = products;
                } else {
                    List<Product> filterResults = new ArrayList<>();

                    for ( Product p : products ) {
                        // Case-insensitive substring test on name or price text; keyword "12"
                        // matches a price of "120.00".
                        if ( p.getName().toLowerCase().contains(keyword.toLowerCase())
                                || p.getPrice().toLowerCase().contains(keyword.toLowerCase()) ) {
                            filterResults.add(p);
                        }
                    }

                    matched = filterResults;
                }
    
                FilterResults filterResults = new FilterResults();
                filterResults.values = matched;
                
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults results) {
                // Only the visible list changes: totals are not recomputed here, and
                // getSelectedProducts still reads the full products list.
                filteredProducts = (List<Product>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    class AddProductViewHolder extends ProductRowViewHolder {

        public AddProductViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(int position) {
            super.bind(position);
        }

    }

}
