/*
 * Lists Route objects in a RecyclerView, showing each route's name, and reports a tapped route to
 * the OnRouteClickListener given to the constructor. Each holder registers itself as its row's
 * click handler. On a click, it looks the route up by its current adapter position in the shared
 * routes list.
 */
package com.drabera.mobilemoney.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drabera.mobilemoney.model.Route;
import com.lorratro.wc.salesman.R;

import java.util.List;

public class RouteListAdapter extends RecyclerView.Adapter<RouteListAdapter.RouteViewHolder>  {

    private List<Route> routes;
    private LayoutInflater inflater;
    private OnRouteClickListener listener;

    @Override
    public int getItemCount() {
        return routes == null ? 0 : routes.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RouteViewHolder holder, int position) {
        holder.bind(routes.get(position));
    }

    @NonNull
    @Override
    public RouteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_route, parent, false);
        return new RouteViewHolder(view);
    }

    class RouteViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView routeNameView;

        public RouteViewHolder(@NonNull View itemView) {
            super(itemView);
            routeNameView = itemView.findViewById(R.id.route_name_tv);
            itemView.setOnClickListener(this);
        }

        public void bind(Route route) {
            routeNameView.setText(route.routeName);
        }

        @Override
        public void onClick(View view) {
            if(listener != null) {
                // The position is read at click time rather than stored at bind time, so it
                // reflects insertions or removals since binding; clicks that arrive while the
                // position is NO_POSITION are ignored.
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    listener.onRouteClick(routes.get(position));
                }
            }
        }
    }

    /**
     * Callers implement this to react to a tap; it receives the Route object taken from the
     * adapter's list.
     */
    public interface OnRouteClickListener {
        void onRouteClick(Route route);
    }

    public RouteListAdapter(Context context, List<Route> routes, OnRouteClickListener listener) {
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.routes = routes;
        this.listener = listener;
    }
}
