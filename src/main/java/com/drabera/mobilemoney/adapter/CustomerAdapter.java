/*
 * Displays customers in a RecyclerView with a business-name search and tap selection. Both
 * listeners arrive through setListeners after construction. The filter publishes a new visible
 * list and then passes the keyword to the search listener, and a tap hands the visible row's
 * customer to the select listener. The full list and the visible list start as the same object.
 */
package com.drabera.mobilemoney.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drabera.mobilemoney.model.Customer;
import com.lorratro.wc.salesman.R;

import java.util.ArrayList;
import java.util.List;

public class CustomerAdapter extends RecyclerView.Adapter<CustomerAdapter.CustomerViewHolder> implements Filterable {

    private CustomerSelectListener selectListener;
    private CustomerSearchListener searchListener;
    private List<Customer> customers;
    private List<Customer> filteredCustomers;
    private LayoutInflater inflater;

    public CustomerAdapter(Context mContext, List<Customer> customers) {
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.customers = customers;
        this.filteredCustomers = customers;
    }

    @Override
    public int getItemCount() {
        return filteredCustomers == null ? 0 : filteredCustomers.size();
    }

    @Override
    public void onBindViewHolder(CustomerViewHolder customerViewHolder, int i) {
        customerViewHolder.bind(filteredCustomers.get(i));
    }

    /**
     * Must be called before any filter result is published, because publishResults calls
     * searchListener without a null check.
     */
    public void setListeners(CustomerSelectListener selectListener, CustomerSearchListener searchListener) {
        this.selectListener = selectListener;
        this.searchListener = searchListener;
    }

    @Override
    public CustomerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.list_item_customer, viewGroup, false);
        return new CustomerViewHolder(view);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String keyword = charSequence.toString();

                List<Customer> matches;
                if (keyword.isEmpty()) {
                    // An empty keyword brings back the full list object rather than a copy.
                    matches = customers;
                } else {
                    List<Customer> filterResults = new ArrayList<>();

                    for (Customer p : customers) {
                        // Only the business name is searched, case-insensitively; address and city
                        // are not.
                        if (p.getBusinessName().toLowerCase().contains(keyword.toLowerCase())) {
                            filterResults.add(p);
                        }
                    }

                    matches = filterResults;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = matches;

                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults results) {
                filteredCustomers = (List<Customer>) results.values;
                notifyDataSetChanged();
                // Runs after the list swap, so the listener hears the keyword of the list now
                // shown.
                searchListener.onSearchChanged(charSequence.toString());
            }
        };
    }

    public class CustomerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView businessNameTv;
        private TextView addressTv;
        private TextView cityTv;
        private TextView createdByTv;

        public CustomerViewHolder(View itemView) {
            super(itemView);
            businessNameTv = itemView.findViewById(R.id.customer_business_tv);
            addressTv = itemView.findViewById(R.id.customer_address_tv);
            cityTv = itemView.findViewById(R.id.customer_city_tv);
            createdByTv = itemView.findViewById(R.id.customer_created_by_tv);
            itemView.setOnClickListener(this);
        }

        public void bind(Customer customer) {
            String name = customer.getBusinessName();
            String address = customer.getAddress();
            String city = customer.getCity();
            long zipCode = customer.getZipCode();
            // The leading space is kept in the displayed text.
            String creator = " " + customer.getCreatedBy();
            String creatorId = customer.getCreatorId();

            // Name and creator lines always show text, using "--" as filler, while the address and
            // city lines below are hidden when empty.
            if ( !TextUtils.isEmpty(name) ) {
                businessNameTv.setText(name);
            } else {
                businessNameTv.setText("--");
            }

            if ( !TextUtils.isEmpty(address) ) {
                addressTv.setText(address);
                addressTv.setVisibility(View.VISIBLE);
            } else {
                addressTv.setVisibility(View.GONE);
            }

            if ( !TextUtils.isEmpty(city) ) {
                // A zip code of 0 counts as absent. City Springfield with zip 62701 shows
                // "Springfield - 62701"; with 0 it shows just "Springfield".
                city = 0 != zipCode ? city + " - " + zipCode : city;
                cityTv.setText(city);
                cityTv.setVisibility(View.VISIBLE);
            } else {
                cityTv.setVisibility(View.GONE);
            }

            if ( !TextUtils.isEmpty(creator) ) {
                // Example: created-by Admin with creator id 17 gives " Admin - #17", and an empty
                // id leaves " Admin".
                creator = !TextUtils.isEmpty(creatorId) ? creator + " - #" + creatorId : creator;
                createdByTv.setText(creator);
            } else {
                createdByTv.setText("--");
            }
        }

        @Override
        public void onClick(View view) {
            if (selectListener != null) {
                int position = getAdapterPosition();
                // Negative values from getAdapterPosition() are skipped and nothing is selected.
                if (position > -1) {
                    selectListener.onCustomerSelected(filteredCustomers.get(position));
                }
            }
        }

    }

    public interface CustomerSelectListener {
        void onCustomerSelected(Customer selectedCustomer);
    }

    public interface CustomerSearchListener {
        void onSearchChanged(String keyword);
    }

}
