/*
 * Builds an order screen with one row per product carrying quantity controls, followed by an add
 * row and three rows for net amount, total tax and grand total. Positions are derived from the
 * size n of filteredProducts: products fill 0 to n-1, the add row is n, and the totals are n+1 to
 * n+3. Row holders change Product quantities in place. Each change or removal calls refreshRows,
 * which recomputes the three total fields before redrawing the totals rows. getSelectedProducts
 * scans the full products list for positive quantities.
 */
package com.drabera.mobilemoney.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drabera.mobilemoney.model.Product;
import com.drabera.mobilemoney.utils.AppUtils;
import com.lorratro.wc.salesman.R;

import java.util.ArrayList;
import java.util.List;

public class RaiseOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Handed to the add row's image in each AddRowViewHolder.
     */
    private View.OnClickListener clickListener;
    protected LayoutInflater inflater;

    protected List<Product> products;
    /**
     * Starts as the same object as products, so edits and removals through the holders reach
     * products until a filter publishes a separate list.
     */
    protected List<Product> filteredProducts;

    /**
     * Sums over the visible products, rebuilt from zero by recalculateTotals and read only by the
     * totals rows.
     */
    private double netAmount = 0d;
    private double totalTax = 0d;
    private double grandTotal = 0d;

    public RaiseOrderAdapter(Context context, List<Product> products, View.OnClickListener listener) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        clickListener = listener;
        // A null list becomes an empty one so the size-based position checks and recalculateTotals
        // can run.
        this.products = products == null ? new ArrayList<>() : products;
        this.filteredProducts = this.products;

        recalculateTotals();
    }

    /**
     * Returns a line total as a String. Each positive tax rate is a percent of the unit price;
     * these are summed, added to the price, and multiplied by quantity. Example: price 100, tax1
     * 5, tax2 12.5 and qty 3 give tax 17.5 and "352.5". Empty quantity or price count as 0, but
     * the four tax strings are parsed as given, so each must hold a number.
     */
    private String calculateLineTotal(Product p) {
        String quantity = p.getQty();
        String amount = p.getPrice();
        String tax1 = p.getTax1();
        String tax2 = p.getTax2();
        String tax3 = p.getTax3();
        String tax4 = p.getTax4();
        quantity = TextUtils.isEmpty(quantity) ? "0" : quantity;
        amount = TextUtils.isEmpty(amount) ? "0" : amount;
        int quantityInInt = Integer.parseInt(quantity);
        double amountInDouble = Double.parseDouble(amount);
        double tax1Double = Double.parseDouble(tax1);
        double tax2Double = Double.parseDouble(tax2);
        double tax3Double = Double.parseDouble(tax3);
        double tax4Double = Double.parseDouble(tax4);
        double taxAmt = 0;
        // Rates of zero or below add nothing.
        if (tax1Double > 0) {
            taxAmt += (amountInDouble * tax1Double) / 100.0;
        }
        if (tax2Double > 0) {
            taxAmt += (amountInDouble * tax2Double) / 100.0;
        }
        if (tax3Double > 0) {
            taxAmt += (amountInDouble * tax3Double) / 100.0;
        }
        if (tax4Double > 0) {
            taxAmt += (amountInDouble * tax4Double) / 100.0;
        }
        double subTotal = (amountInDouble + taxAmt) * quantityInInt;
        return String.valueOf(subTotal);
    }

    /**
     * Repeats the line-total arithmetic for each visible product but keeps net (price times
     * quantity) apart from tax (tax per unit times quantity). Example: price 100, one 5 percent
     * tax and qty 2 add 200 net, 10 tax and 210 to the grand total. Products hidden by a search
     * are left out of all three sums.
     */
    private void recalculateTotals() {
        netAmount = 0;
        totalTax = 0;
        grandTotal = 0;
        if (!filteredProducts.isEmpty()) {
            for ( Product p : filteredProducts ) {
                String quantity = p.getQty();
                String amount = p.getPrice();
                String tax1 = p.getTax1();
                String tax2 = p.getTax2();
                String tax3 = p.getTax3();
                String tax4 = p.getTax4();
                quantity = TextUtils.isEmpty(quantity) ? "0" : quantity;
                amount = TextUtils.isEmpty(amount) ? "0" : amount;
                int quantityInInt = Integer.parseInt(quantity);
                double amountInDouble = Double.parseDouble(amount);
                double tax1Double = Double.parseDouble(tax1);
                double tax2Double = Double.parseDouble(tax2);
                double tax3Double = Double.parseDouble(tax3);
                double tax4Double = Double.parseDouble(tax4);
                double taxAmt = 0;
                if (tax1Double > 0) {
                    taxAmt += (amountInDouble * tax1Double) / 100.0;
                }
                if (tax2Double > 0) {
                    taxAmt += (amountInDouble * tax2Double) / 100.0;
                }
                if (tax3Double > 0) {
                    taxAmt += (amountInDouble * tax3Double) / 100.0;
                }
                if (tax4Double > 0) {
                    taxAmt += (amountInDouble * tax4Double) / 100.0;
                }
                double netAmt = amountInDouble * quantityInInt;
                // These locals shadow the fields, which is why the sums below use this.
                double totalTax =  taxAmt * quantityInInt;
                double grandTotal = netAmt + totalTax;
                this.netAmount += netAmt;
                this.totalTax += totalTax;
                this.grandTotal += grandTotal;
            }
        }
    }

    /**
     * Totals are recomputed first, then the three totals positions (n+1 to n+3) are passed to notifyItemChanged.
     * It reads the current size, so it must run after a row is removed.
     */
    private void refreshRows() {
        recalculateTotals();
        for ( int item = 1; item < 4; item++ ) {
            notifyItemChanged(filteredProducts.size() + item);
        }
    }

    /**
     * The row tests compare against the current size, so a position changes meaning when a product
     * is removed or the filter swaps the list.
     */
    private boolean isAddRow(int position) {
        return  position == filteredProducts.size();
    }

    private boolean isNetAmountRow(int position) {
        return  position == filteredProducts.size() + 1;
    }

    private boolean isTaxRow(int position) {
        return  position == filteredProducts.size() + 2;
    }

    private boolean isTotalRow(int position) {
        return  position == filteredProducts.size() + 3;
    }

    @Override
    public int getItemCount() {
        // Four fixed rows follow the products: add, net amount, tax and total.
        return filteredProducts == null ? 4 : filteredProducts.size() + 4;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_add_layout, parent, false);
        // The first inflation is kept only for the add row (type 1). Type 0 is a product row, and
        // types 2 to 4 share one totals layout and holder, whose label and value come from the
        // position at bind time.
        if ( viewType == 1 ) {
            return new AddRowViewHolder(view);
        } else if ( viewType == 0 ) {
            view = inflater.inflate(R.layout.item_raise_order_confirm_product, parent, false);
            return new ProductRowViewHolder(view);
        } else {
            view = inflater.inflate(R.layout.item_order_amount_layout, parent, false);
            return new TotalsViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Subclasses of ProductRowViewHolder also match this first branch and are bound as product
        // rows.
        if ( holder instanceof ProductRowViewHolder ) {
            ((ProductRowViewHolder) holder).bind(position);
        } else if ( holder instanceof AddRowViewHolder ) {
            ((AddRowViewHolder)holder).bind();
        } else if ( holder instanceof TotalsViewHolder) {
            ((TotalsViewHolder) holder).bind(position);
        }
    }

    /**
     * Returns a new list of the same Product objects whose quantity is above 0. It reads the full
     * list, so products hidden by a search still count. An empty quantity counts as 0, while a
     * non-numeric one makes parseInt throw.
     */
    public List<Product> getSelectedProducts() {
        List<Product> selectedProducts = new ArrayList<>();

        if ( products == null || products.size() == 0 ) {
            return selectedProducts;
        }

        for ( Product p : products ) {
            String qty = p.getQty();
            qty = !TextUtils.isEmpty(qty) ? qty : "0";
            int quantity = Integer.parseInt(qty);
            if ( quantity > 0 ) {
                selectedProducts.add(p);
            }
        }

        return selectedProducts;
    }

    @Override
    public int getItemViewType(int position) {
        // The type numbers returned here must match the branches in onCreateViewHolder.
        if ( isNetAmountRow(position) ) {
            return 2;
        } else if ( isTaxRow(position) ) {
            return 3;
        } else if ( isTotalRow(position) ) {
            return 4;
        } else if ( isAddRow(position) ) {
            return  1;
        } else {
            return 0;
        }
    }

    protected class AddRowViewHolder extends RecyclerView.ViewHolder {

        private ImageView addImage;

        public AddRowViewHolder(View itemView) {
            super(itemView);
            addImage = itemView.findViewById(R.id.add_img);
            addImage.setOnClickListener(clickListener);
        }

        /**
         * The add row shows no data, so there is nothing to refresh; its click listener is set
         * once in the constructor.
         */
        public void bind() {

        }

    }

    /**
     * Plus and minus buttons and direct typing all write the quantity into the shared Product and
     * refresh the totals, and the optional remove icon deletes the row.
     */
    protected class ProductRowViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, TextWatcher {

        private TextView nameTv;
        private TextView stockTv;
        private TextView mrpTv;
        private TextView subtotalTv;
        private EditText qtyEdit;

        private ImageView incrementImg;
        private ImageView decrementImg;
        private ImageView removeImg;

        public ProductRowViewHolder(View itemView) {
            super(itemView);

            nameTv = itemView.findViewById(R.id.product_name_tv);
            mrpTv = itemView.findViewById(R.id.product_mrp_tv);
            stockTv = itemView.findViewById(R.id.product_dt_qty_tv);
            qtyEdit = itemView.findViewById(R.id.raise_order_edt);
            subtotalTv = itemView.findViewById(R.id.item_subtotal_tv);
            qtyEdit = itemView.findViewById(R.id.raise_order_edt);
            incrementImg = itemView.findViewById(R.id.increment_img);
            decrementImg = itemView.findViewById(R.id.decrement_img);
            removeImg = itemView.findViewById(R.id.remove_img);

            qtyEdit.addTextChangedListener(this);
            incrementImg.setOnClickListener(this);
            decrementImg.setOnClickListener(this);
            // findViewById returns null when the layout has no remove icon, so the listener is
            // attached only where the icon exists.
            if ( removeImg != null ) {
                removeImg.setOnClickListener(this);
            }

            qtyEdit.setBackground(itemView.getContext().getResources().getDrawable(R.drawable.edittext_black_border));
        }

        /**
         * Rebinding this row shows the new quantity and subtotal; refreshRows then updates the
         * totals rows.
         */
        private void setQuantity(int position, int qty) {
            Product p = filteredProducts.get(position);
            p.setQty(String.valueOf(qty));
            filteredProducts.set(position, p);
            RaiseOrderAdapter.this.notifyItemChanged(position);
            refreshRows();
        }

        private void removeProduct(int position) {
            // While no separate filter list is published, this also removes the product from
            // products, because both fields hold the same list.
            filteredProducts.remove(position);
            RaiseOrderAdapter.this.notifyItemRemoved(position);
            refreshRows();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) { }

        @Override
        public void afterTextChanged(Editable s) {
            // Fires on typing and also on the setText in bind. An empty field is stored as
            // quantity 0, and only the subtotal text is redrawn, not the whole row.
            Product p = filteredProducts.get(getAdapterPosition());
            String text = s.toString();
            int quantity = Integer.parseInt(TextUtils.isEmpty(text) ? "0" : text);
            p.setQty(String.valueOf(quantity));
            filteredProducts.set(getAdapterPosition(), p);
            subtotalTv.setText(AppUtils.formatTwoDecimals(calculateLineTotal(p)));
            // refreshRows is posted to this thread's looper rather than called here. Its
            // notifyItemChanged calls then run after the current callback, including a bind in
            // progress, and RecyclerView throws on change notifications made during a layout pass.
            Handler handler = new Handler();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    refreshRows();
                }
            });
        }

        public void bind(int position) {
            Product product = filteredProducts.get(position);
            nameTv.setText(product.getName());
            stockTv.setText(product.getStockOnHand());
            mrpTv.setText(AppUtils.formatTwoDecimals(product.getPrice()));
            String qty = product.getQty();
            // A null or empty quantity shows an empty field instead of 0.
            qty = TextUtils.isEmpty(qty) ? "" : qty;
            qtyEdit.setText(qty);
            String lineTotal = calculateLineTotal(product);
            subtotalTv.setText(AppUtils.formatTwoDecimals(lineTotal));
        }

        @Override
        public void onClick(View view) {
            // NO_POSITION means the holder is not tied to a row at the moment, so the tap is
            // dropped.
            if ( getAdapterPosition() == RecyclerView.NO_POSITION ) {
                return;
            }
            Product product = filteredProducts.get(getAdapterPosition());
            String qtyStr = product.getQty();
            int quantity = Integer.parseInt(TextUtils.isEmpty(qtyStr) ? "0" : qtyStr);
            switch ( view.getId() ) {
                case R.id.increment_img:
                    quantity++;
                    setQuantity(getAdapterPosition(), quantity);
                    break;
                case R.id.decrement_img:
                    quantity--;
                    // Pressing minus at 0 keeps the quantity at 0.
                    if ( quantity < 0 ) {
                        quantity = 0;
                    }
                    setQuantity(getAdapterPosition(), quantity);
                    break;
                case R.id.remove_img:
                    removeProduct(getAdapterPosition());
                    break;
            }
        }

    }

    protected class TotalsViewHolder extends RecyclerView.ViewHolder {

        private TextView labelTv;
        private TextView valueTv;

        public TotalsViewHolder(View itemView) {
            super(itemView);
            labelTv = itemView.findViewById(R.id.item_label_tv);
            valueTv = itemView.findViewById(R.id.item_value_tv);
        }

        /**
         * Label and value depend only on how the position compares with the current size. The
         * fallbacks cover positions outside the three totals rows.
         */
        private String getLabel(int row) {
            if ( isNetAmountRow(row) ) {
                return "Net amount";
            } else if ( isTaxRow(row) ) {
                return "Total tax";
            } else if ( isTotalRow(row) ) {
                return "Total";
            } else {
                return "";
            }
        }

        private String getValue(int row) {
            if ( isNetAmountRow(row) ) {
                return AppUtils.formatTwoDecimals(String.valueOf(netAmount));
            } else if ( isTaxRow(row) ) {
                return AppUtils.formatTwoDecimals(String.valueOf(totalTax));
            } else if ( isTotalRow(row) ) {
                return AppUtils.formatTwoDecimals(String.valueOf(grandTotal));
            } else {
                return "0.0";
            }
        }

        public void bind(int position) {
            labelTv.setText(getLabel(position));
            valueTv.setText(getValue(position));
        }

    }

}
