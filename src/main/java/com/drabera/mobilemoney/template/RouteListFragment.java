/*
 * Loads the salesman's check-in routes from the server and lists them, then opens the retailer
 * list for a tapped route. onViewCreated sends one request through ActionHandler with a
 * CheckInRouteParser, and the reply comes back to this fragment as a HeartbeatListener. onSuccess
 * fills the RecyclerView or shows a no-routes message, while onError and onFailure show a toast. A
 * row click comes back through onRouteClick, which passes ActionHandler a bundle that carries the
 * chosen route's ID.
 */
package com.drabera.mobilemoney.template;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabera.mobilemoney.ActionBarConfigurer;
import com.drabera.mobilemoney.adapter.RouteListAdapter;
import com.drabera.mobilemoney.callbacks.HeartbeatListener;
import com.drabera.mobilemoney.model.CheckInRouteResponse;
import com.drabera.mobilemoney.model.Route;
import com.drabera.mobilemoney.navigation.ActionHandler;
import com.drabera.mobilemoney.parser.CheckInRouteParser;
import com.drabera.mobilemoney.payment.ResponseCallback;
import com.drabera.mobilemoney.payment.TransactionResponse;
import com.drabera.mobilemoney.utils.AppUtils;
import com.lorratro.wc.salesman.R;

public class RouteListFragment extends ActionBarConfigurer
    implements HeartbeatListener, RouteListAdapter.OnRouteClickListener {

  /**
   * Set in onViewCreated and read in onSuccess, which toggles this list and helperText so that
   * only one of them is visible.
   */
  private RecyclerView routeRecyclerView;
  private TextView helperText;

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_recycler_list, container, false);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    routeRecyclerView = view.findViewById(R.id.recyclerView);
    helperText = view.findViewById(R.id.recycler_helper_text);

    view.findViewById(R.id.filter_status_tv).setVisibility(View.GONE);

    // The layout manager is set before any reply arrives, while the adapter is attached only once
    // routes come back.
    routeRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

    Bundle data = new Bundle();
    data.putString("ProcessorCode", "0313");
    data.putString("transactionType", "318");

    // The request goes out with the same processor code as the bundle, and this fragment is passed
    // as the listener for the parsed reply.
    ActionHandler.submitWithConnectivityCheck("0313", data, getContext(),
        new CheckInRouteParser(), this);
  }

  @Override
  public void onSuccess(ResponseCallback result) {
    if (result instanceof CheckInRouteResponse) {
      // A reply that arrives after the screen is left finds no activity and is dropped.
      if (getActivity() == null) {
        return;
      }
      CheckInRouteResponse response = (CheckInRouteResponse) result;
      // A null routes list counts as empty, so it shows the no-routes message instead of throwing.
      int routesCount = (response.routes == null) ? 0 : response.routes.size();
      if (routesCount == 0) {
        routeRecyclerView.setVisibility(View.GONE);
        helperText.setVisibility(View.VISIBLE);
        helperText.setText(getString(R.string.no_routes_found));
      } else {
        routeRecyclerView.setVisibility(View.VISIBLE);
        helperText.setVisibility(View.GONE);
        // The divider is built from the activity.
        routeRecyclerView.setAdapter(new RouteListAdapter(getContext(), response.routes, this));
        FragmentActivity activity = getActivity();
        DividerItemDecoration divider =
            new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(activity, R.drawable.recycler_view_divider));
        routeRecyclerView.addItemDecoration(divider);
      }
    }
  }

  @Override
  public void onError(TransactionResponse response) {
    // A null response shows nothing; otherwise its transaction type string is shown as a short
    // toast.
    if (response != null) {
      String errorMsg = response.getTransactionType();
      AppUtils.showShortToast(getContext(), errorMsg);
    }
  }

  @Override
  public void onFailure(String einputinfo, String requestTag, String message) {
    AppUtils.showShortToast(getContext(), message);
  }

  @Override
  public void onRouteClick(Route route) {
    FragmentActivity activity = getActivity();
    Bundle data = new Bundle();
    data.putString("current_fragment", RetailerListFragment.TAG);
    data.putString("PROPERTIES_FILE_NAME", "Company_Salesman_AgentList_ParentTemplate10.properties");
    data.putString("nextTempalteName", "ParentTemplate10");
    data.putString("route_id", route.routeID);

    // Navigation runs only while an activity is attached, so a click after detaching does nothing.
    // The bundle names RetailerListFragment as the current fragment and passes the tapped route's
    // routeID.
    if (activity != null) {
      ActionHandler.handleButtonAction("8", data, null, null, null, null, null,
          R.id.navigation_template_content_framelayout, activity, null, null, null, null, null,
          null, activity.getSupportFragmentManager());
    }
  }
  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The options-menu flag is set before super.onCreate, so the fragment takes part in the menu
    // from its creation.
    setHasOptionsMenu(true);
    super.onCreate(savedInstanceState);
  }
}
