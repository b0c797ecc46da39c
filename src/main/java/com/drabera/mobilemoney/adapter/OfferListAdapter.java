/*
 * Shows a list of Scheme objects in a RecyclerView, one row per scheme, each row displaying the
 * scheme's description. Rows are inflated from item_offer with the inflater obtained in the
 * constructor, and each holder looks up its text view once, so binding only has to set the text.
 */
package com.drabera.mobilemoney.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drabera.mobilemoney.model.Scheme;
import com.lorratro.wc.salesman.R;

import java.util.List;

public class OfferListAdapter extends RecyclerView.Adapter<OfferListAdapter.OfferViewHolder> {

    private List<Scheme> schemes;
    private LayoutInflater inflater;

    /**
     * The list reference is stored as passed, not copied, so later changes to it appear only after
     * the caller notifies the adapter.
     */
    public OfferListAdapter(Context context, List<Scheme> schemes) {
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.schemes = schemes;
    }

    @Override
    public int getItemCount() {
        return schemes.size();
    }

    @Override
    public void onBindViewHolder(@NonNull OfferViewHolder holder, int position) {
        holder.bind(schemes.get(position));
    }

    @NonNull
    @Override
    public OfferViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_offer, parent, false);
        return new OfferViewHolder(view);
    }

    public class OfferViewHolder extends RecyclerView.ViewHolder {

        private TextView offerTextView;

        public OfferViewHolder(@NonNull View itemView) {
            super(itemView);
            offerTextView = itemView.findViewById(R.id.offers_tv);
        }

        public void bind(Scheme scheme) {
            offerTextView.setText(scheme.description);
        }
    }
}
